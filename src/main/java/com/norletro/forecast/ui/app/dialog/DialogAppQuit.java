/*
 * Shows a quit confirmation dialog tied to a host activity and logs analytics when it is shown,
 * canceled and confirmed. onCreate runs its steps in a fixed order: register a destroy observer,
 * inflate and set the content, initialize the app core, then attach the listeners. setupListeners
 * reads the binding, so it must come after inflation. Confirming only notifies the OnQuitListener
 * given through setQuitListener and leaves dismissing or quitting to that listener.
 */
package com.norletro.forecast.ui.app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.DialogAppQuitBinding;
import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.HostActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import com.norletro.forecast.core.NorleTroApp;

public class DialogAppQuit extends AlertDialog {

    public interface OnQuitListener {

        void onQuit(DialogAppQuit dialog);
    }

    public final HostActivity activity;
    public DialogAppQuitBinding binding;
    public OnQuitListener quitListener;

    public DialogAppQuit(HostActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Static so it can serve as the OnShowListener method reference; the dialog argument is not
     * used.
     */
    public static void trackExitAlertShown(DialogInterface dialog) {
        Analytics.getInstance().logEvent(
                "EXIT_ALTER_SHOW", AnalyticsSource.APP_IN);
    }

    private void handleDismiss(DialogInterface dialog) {
        this.onDismissed();
    }

    private void onCancelClicked(View v) {
        Analytics.getInstance().logEvent(
                "EXIT_ALTER_CANCEL", AnalyticsSource.APP_IN);
        this.dismiss();
    }

    private void onSureClicked(View v) {
        Analytics.getInstance().logEvent(
                "EXIT_ALTER_SURE", AnalyticsSource.APP_IN);
        // With no listener set, the confirm button logs its event and nothing else happens; the
        // dialog stays open.
        if (null != quitListener) {
            quitListener.onQuit(this);
        }
    }

    public final void onDismissed() {
    }

    public final void setupListeners() {
        this.setOnShowListener(DialogAppQuit::trackExitAlertShown);
        // Each dismissal, whether from the cancel button or the destroy observer, goes through
        // handleDismiss to onDismissed.
        this.setOnDismissListener(this::handleDismiss);
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.btnSure.setOnClickListener(this::onSureClicked);
    }

    public final void initAppCore() {
        NorleTroApp.initCore();
    }

    public void setQuitListener(OnQuitListener listener) {
        this.quitListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismissing when the activity is destroyed keeps the dialog from outliving its window.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                DialogAppQuit.this.dismiss();
            }
        });
        this.binding = DialogAppQuitBinding.inflate(LayoutInflater.from(activity));
        this.setContentView(binding.getRoot());
        this.initAppCore();
        this.setupListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background and the 320dp width are applied again each time the dialog
        // starts.
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        this.getWindow().setLayout(DisplayUtils.dpToPx(320f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses and outside taps don't close it, so it ends through its buttons, the quit
        // listener or the destroy observer.
        this.setCancelable(false);
    }

}
