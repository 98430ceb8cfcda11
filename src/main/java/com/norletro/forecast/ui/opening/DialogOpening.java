/*
 * Shows the first-run privacy dialog and opens the terms and privacy pages in WebsiteAct.
 * showPrivacyDialog inflates the layout, fills the title with the app name, attaches the link
 * buttons, and builds a non-cancelable dialog whose dismissal calls the caller's DismissCallback
 * unless the activity is finishing. The agree and browse handlers log analytics events. When
 * RemoteConfig reports enabled, they dismiss at once; otherwise they swap their button for a done
 * view and dismiss later through Scheduler. Agreeing also clears the welcome status that
 * OpeningAct checks before showing this dialog.
 */
package com.norletro.forecast.ui.opening;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.torvavel.weather.ActivityUtils;
import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.DismissCallback;
import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.HostActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import com.torvavel.weather.PrivacyDialogBinding;
import com.torvavel.weather.RemoteConfig;
import com.torvavel.weather.Scheduler;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.web.WebsiteAct;

public class DialogOpening {

    public static void onAgreementClick(HostActivity activity, View view) {
        openWebsite(activity, activity.getString(R.string.activity_title_agreement), "https://www.app-site.example/terms.html");
    }

    public static void onPrivacyClick(HostActivity activity, View view) {
        openWebsite(activity, activity.getString(R.string.activity_title_privacy), "https://www.app-site.example/privacy.html");
    }

    /**
     * Only this handler calls setWelcomeStatus(false); the browse handler leaves the stored status
     * untouched.
     */
    public static void onPrivacyAgreeClick(AlertDialog alert, PrivacyDialogBinding binding, View view) {
        Analytics.getInstance().trackEvent("PRIVACY_ALTER_CLICK_YES", AnalyticsSource.APP_IN);
        AppSettings.setWelcomeStatus(false);
        boolean remoteConfigEnabled = RemoteConfig.isConfigEnabled();
        if (remoteConfigEnabled) {
            alert.dismiss();
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not reflow
            // while the done view shows before the delayed dismiss.
            binding.agreeButton.setVisibility(View.INVISIBLE);
            binding.agreeDoneView.setVisibility(View.VISIBLE);
            Scheduler.postDelayed(alert::dismiss, 2000);
        }
    }

    public static void onPrivacyBrowseClick(AlertDialog alert, PrivacyDialogBinding binding, View view) {
        Analytics.getInstance().trackEvent("PRIVACY_ALTER_CLICK_BROWSE", AnalyticsSource.APP_IN);
        boolean remoteConfigEnabled = RemoteConfig.isConfigEnabled();
        if (remoteConfigEnabled) {
            alert.dismiss();
        } else {
            binding.browseButton.setVisibility(View.INVISIBLE);
            binding.browseDoneView.setVisibility(View.VISIBLE);
            Scheduler.postDelayed(alert::dismiss, 2000);
        }
    }



    public static void onPrivacyDialogDismiss(HostActivity activity, DismissCallback dismissCallback, DialogInterface dialog) {
        // Dismissal also comes from the host's onDestroy observer; when the activity is finishing,
        // the callback is skipped, so the splash flow does not continue on a closing screen.
        if (activity.isFinishing()) return;

        dismissCallback.onDismiss();
    }

    public static void showPrivacyDialog(HostActivity activity, DismissCallback dismissCallback) {
        if (activity == null || activity.isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        PrivacyDialogBinding binding = PrivacyDialogBinding.inflate(activity.getLayoutInflater());

        // The title string resource takes the app name as its format argument.
        binding.titleText.setText(activity.getString(R.string.dialog_splash_title, activity.getString(R.string.app_name)));
        binding.privacyButton.setOnClickListener(v -> onPrivacyClick(activity, v));
        binding.agreementButton.setOnClickListener(v -> onAgreementClick(activity, v));

        // Back presses and outside taps cannot close it; only the agree and browse buttons or the
        // host's destruction dismiss it.
        builder.setCancelable(false);

        AlertDialog alert = builder.create();
        // The listener is registered before show(), so every dismissal, including the lifecycle
        // one below, goes through onPrivacyDialogDismiss.
        alert.setOnDismissListener(dialogInterface -> onPrivacyDialogDismiss(activity, dismissCallback, dialogInterface));

        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                alert.dismiss();
            }
        });

        alert.show();
        // This is set after show(), which creates the default dialog layout that the binding root
        // then replaces.
        alert.setContentView(binding.getRoot());

        Window window = alert.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable());
            window.setLayout(DisplayUtils.dpToPx(320), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // These buttons are wired once the alert exists, because their handlers need it in order
        // to dismiss.
        binding.browseButton.setOnClickListener(v -> onPrivacyBrowseClick(alert, binding, v));
        binding.agreeButton.setOnClickListener(v -> onPrivacyAgreeClick(alert, binding, v));
    }

    public static void openWebsite(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebsiteAct.class);
        // The title and URL travel as extras keyed by WebsiteAct's constants.
        intent.putExtra(WebsiteAct.EXTRA_TITLE, title);
        intent.putExtra(WebsiteAct.EXTRA_URL, url);
        ActivityUtils.startActivity(activity, intent);
    }

}
