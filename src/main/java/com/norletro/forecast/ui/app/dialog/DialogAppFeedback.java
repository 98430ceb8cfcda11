/*
 * Shows a feedback dialog after a city search and, on submit, reports the search key, the typed
 * text and the app language as one JSON analytics event. showFeedbackDialog builds and sizes the
 * dialog and wires the submit button to reportSearchError. That handler needs the same binding and
 * dialog, to read the input and then close the window. A lifecycle observer on the host activity
 * dismisses the dialog when the activity is destroyed.
 */
package com.norletro.forecast.ui.app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.torvavel.weather.AppForeground;
import com.torvavel.weather.DialogAppFeedbackBinding;
import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.HostActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import com.torvavel.weather.RemoteConfig;
import com.torvavel.weather.ToastUtil;
import com.norletro.forecast.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogAppFeedback {

    public static void reportSearchError(DialogAppFeedbackBinding binding,
                                         String searchString,
                                         AlertDialog dialog,
                                         View v) {
        Editable editable = binding.etInput.getText();
        // Null or empty input returns before the toast, so nothing is sent and the dialog stays
        // open.
        if (TextUtils.isEmpty(editable)) {
            return;
        }

        // The toast comes before the payload is built, so it still shows if building fails below.
        ToastUtil.show(R.string.city_search_error_click_toast);

        final String language = AppForeground.getLanguage();

        // Built with JSONObject so that quotes in the user's input are escaped.
        String payload;
        try {
            // String.valueOf turns a null search key or language into the text "null" rather than
            // dropping the field.
            payload = new JSONObject()
                    .put("search", String.valueOf(searchString))
                    .put("input", editable.toString())
                    .put("language", String.valueOf(language))
                    .toString();
        } catch (JSONException e) {
            // On a JSON error nothing is tracked and the dialog is left open.
            return;
        }
        RemoteConfig.trackEvent(
                payload,
                "fun", "SEARCH_ERROR");
        dialog.dismiss();
    }

    public static void showFeedbackDialog(HostActivity activity, String searchKey) {
        if (null == activity || activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        DialogAppFeedbackBinding binding =
                DialogAppFeedbackBinding.inflate(LayoutInflater.from(activity));

        AlertDialog dialog = builder.create();

        // Dismissing on destroy keeps the dialog from outliving its activity's window.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                dialog.dismiss();
            }
        });

        dialog.show();
        // Content is set after show(), once the AlertDialog has installed its own layout, so the
        // binding's root replaces it; the window settings below also follow show().
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (null != window) {
            // A ColorDrawable with no color is transparent, so the layout's own background shows;
            // the width is fixed at 320dp.
            window.setBackgroundDrawable(new ColorDrawable());
            window.setLayout(DisplayUtils.dpToPx(320f), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Lets the input field bring up the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        binding.btnSubmit.setOnClickListener(v -> reportSearchError(binding, searchKey, dialog, v));
    }

}
