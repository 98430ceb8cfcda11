/*
 * Shows a non-cancelable rating prompt with a star bar and later and submit buttons, each of which
 * logs an analytics event before closing. Submitting reads the bar through rateOrFeedback: ratings
 * above 4 open the app's store page, and lower ones compose a feedback e-mail. The star bar is
 * sized from the empty-star bitmap before the dialog is shown. A destroy observer on the host
 * activity dismisses the dialog.
 */
package com.norletro.forecast.ui.app.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppForeground;
import com.torvavel.weather.DialogRateUsBinding;
import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.HostActivity;
import com.torvavel.weather.IntentUtils;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

import java.util.Locale;

public class DialogRateUs {

    public static void onLaterClicked(AlertDialog dialog, View v) {
        Analytics.getInstance().logEvent(
                "RATE_ALTER_CLICK_LATER", AnalyticsSource.APP_IN);
        dialog.dismiss();
    }

    public static void onRateClicked(DialogRateUsBinding binding, AlertDialog dialog, View v) {
        Analytics.getInstance().logEvent(
                "RATE_ALTER_CLICK_RATE", AnalyticsSource.APP_IN);
        // Reads the rating before dismiss, while the binding's views still hold the user's choice.
        rateOrFeedback(binding);
        dialog.dismiss();
    }

    /**
     * Decodes the empty-star drawable only to read its height in pixels, then gives the rating bar
     * that height with wrapped width, so the bar is exactly one star tall.
     */
    public static void adjustRatingBarHeight(Activity contextActivity, DialogRateUsBinding binding) {
        Bitmap starEmptyBmp = BitmapFactory.decodeResource(
                contextActivity.getResources(), R.drawable.star_empty);

        int starHeight = starEmptyBmp.getHeight();
        ViewGroup.LayoutParams layoutParams = binding.ratingBar.getLayoutParams();

        layoutParams.height = starHeight;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.ratingBar.setLayoutParams(layoutParams);
    }

    public static void showRateDialog(HostActivity contextActivity) {
        if (null == contextActivity || contextActivity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(contextActivity);
        builder.setCancelable(false);

        DialogRateUsBinding binding = DialogRateUsBinding
                .inflate(LayoutInflater.from(contextActivity));

        AlertDialog dialog = builder.create();
        contextActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                dialog.dismiss();
            }
        });

        binding.dialogLater.setOnClickListener(v -> onLaterClicked(dialog, v));
        binding.dialogSubmit.setOnClickListener(v -> onRateClicked(binding, dialog, v));
        // Runs before show() so the bar already has its height when the dialog is laid out.
        adjustRatingBarHeight(contextActivity, binding);

        dialog.show();
        // Set after show() so the binding's root replaces the layout the AlertDialog installs on
        // first show.
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable());
            window.setLayout(DisplayUtils.dpToPx(320f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static void rateOrFeedback(DialogRateUsBinding binding) {
        // Example: 4.5 and 5 pass the check below and open the store page; exactly 4, or 0 when no
        // star is set, falls through to the e-mail.
        float rating = binding.ratingBar.getRating();
        // Top ratings go to the store page, all others open a feedback e-mail.
        if (rating > 4f && rating <= 5f) {
            final String uri = "https://play.google.com/store/apps/details?id=com.norletro.forecast";
            IntentUtils.openUrl(binding.getRoot().getContext(), uri);
            return;
        }

        // The subject is read between switchToEnglish and setLocale(Locale.getDefault()), so it
        // comes from the resources switchToEnglish selects, and the default locale is put back
        // before the mail is composed.
        AppForeground.switchToEnglish();
        final String subject = NorleTroApp.getApplication().getString(R.string.app_name);
        AppForeground.setLocale(Locale.getDefault());
        // Uses the application context, not the dialog's, so the mail intent does not depend on
        // the dialog, which is dismissed right after.
        IntentUtils.sendFeedbackEmail(
                NorleTroApp.getApplication(),
                "feedback@weatherapp.example",
                subject,
                "1.0.00"
        );
    }

}
