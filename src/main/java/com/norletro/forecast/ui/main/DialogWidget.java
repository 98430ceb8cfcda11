/*
 * Shows a non-cancelable widget prompt dialog over a HostActivity and handles its two buttons.
 * showWidgetDialog builds and shows the dialog, swaps in the inflated layout, and wires cancel and
 * confirm to the static handlers. Both handlers dismiss the dialog and log an analytics event.
 * Confirm also stores a setting and posts a WidgetRefreshEvent on the default EventBus so that
 * subscribers can refresh. A lifecycle observer on the host dismisses the dialog when the host is
 * destroyed.
 */
package com.norletro.forecast.ui.main;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import com.torvavel.weather.HostActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import com.torvavel.weather.WidgetDialogBinding;
import com.torvavel.weather.WidgetRefreshEvent;

public class DialogWidget {

    public static void onConfirmClick(AlertDialog alertDialog, View view) {
        // The flag is saved before the event is posted, so subscribers that react to
        // WidgetRefreshEvent read the new setting.
        alertDialog.dismiss();
        AppSettings.setMainWidgetLayoutState(true);
        EventBus.getDefault().post(new WidgetRefreshEvent());
        Analytics.getInstance().trackEvent("WIDGET_ALTER_CLICK_YES", AnalyticsSource.APP_IN);
    }
    public static void onCancelClick(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        Analytics.getInstance().trackEvent("WIDGET_ALTER_CLICK_CANCEL", AnalyticsSource.APP_IN);
    }

    public static void showWidgetDialog(HostActivity activity) {
        // With no activity, or one that is already finishing, nothing is built, so no window is
        // attached to a screen that is going away.
        if (activity == null || activity.isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Back presses and outside taps cannot close it; only the two buttons or the host's
        // destruction dismiss it.
        builder.setCancelable(false);

        WidgetDialogBinding viewBinding = WidgetDialogBinding.inflate(activity.getLayoutInflater());


        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // This runs after show(), which creates the dialog and its default layout; the binding's
        // root then replaces that content.
        alertDialog.setContentView(viewBinding.getRoot());
        Window window = alertDialog.getWindow();
        if (window != null) {
            // An empty ColorDrawable is transparent, so only the layout's own background shows;
            // the width is fixed at 320 through DisplayUtils.dpToPx and the height follows the
            // content.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setLayout(DisplayUtils.dpToPx(320), ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                alertDialog.dismiss();
            }
        });

        viewBinding.cancelButton.setOnClickListener(view -> {
            onCancelClick(alertDialog, view);
        });
        viewBinding.confirmButton.setOnClickListener(view -> {
            onConfirmClick(alertDialog, view);
        });
    }
}
