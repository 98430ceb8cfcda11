/*
 * Shows a non-cancelable prompt whose title reads restart or reload, with dismiss, cancel and
 * confirm buttons. Cancel and confirm first notify the optional DialogActionListener and then
 * dismiss; the dismiss button only dismisses. Every dismissal, including the one made by the
 * destroy observer, reaches the dismiss listener. That listener restarts the app through
 * AppRestarter, so each way out of the dialog ends in a restart.
 */
package com.norletro.forecast.ui.app.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.torvavel.weather.AppRestarter;
import com.torvavel.weather.DialogActionListener;
import com.torvavel.weather.DialogAppSettingsBinding;
import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.HostActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import com.norletro.forecast.R;

public class DialogAppSettings {

    /**
     * Runs on every dismissal, so the restart follows the buttons and the activity's destruction
     * alike.
     */
    public static void onSettingsDismissed(HostActivity activity, DialogInterface dialog) {
        AppRestarter.from(activity).restart();
    }

    public static void dismissClick(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    public static void onCancelClick(DialogActionListener listener, AlertDialog dialog, View v) {
        // The listener runs before dismiss, so its work is done before the dismiss listener starts
        // the restart.
        if (null != listener) {
            listener.onCancel();
        }
        dialog.dismiss();
    }

    public static void onConfirmClick(DialogActionListener listener, AlertDialog dialog, View v) {
        if (null != listener) {
            listener.onConfirm();
        }
        dialog.dismiss();
    }

    public static void showSettingsDialog(HostActivity contextActivity,
                                          boolean isRestartOrReload,
                                          DialogActionListener actionListener) {
        if (null == contextActivity || contextActivity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(contextActivity);
        builder.setCancelable(false);

        DialogAppSettingsBinding binding =
                DialogAppSettingsBinding.inflate(LayoutInflater.from(contextActivity));

        // true picks the restart title, false the reload title.
        binding.tvTitle.setText(isRestartOrReload
                ? R.string.dialog_setting_title_restart
                : R.string.dialog_setting_title_reload);

        AlertDialog dialog = builder.create();
        dialog.show();
        // Content is set after show() so the binding's root replaces the layout the AlertDialog
        // installs when it is first shown.
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable());
            // Transparent background lets the layout draw its own shape; the width is fixed at
            // 320dp.
            window.setLayout(DisplayUtils.dpToPx(320f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        contextActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(dialogInterface -> onSettingsDismissed(contextActivity, dialogInterface));
        binding.btnDismiss.setOnClickListener(v -> dismissClick(dialog, v));
        binding.btnCancel.setOnClickListener(v -> onCancelClick(actionListener, dialog, v));
        binding.btnConfirm.setOnClickListener(v -> onConfirmClick(actionListener, dialog, v));
    }

}
