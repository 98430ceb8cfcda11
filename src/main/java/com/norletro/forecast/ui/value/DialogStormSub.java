/*
 * Shows a modal offer dialog over a host activity with three exits: close it, start a purchase, or
 * hand control back through the caller's unlock callback. showStormDialog inflates the view
 * binding, creates and shows the dialog, and wires each view to one of the static click handlers.
 * It then hides the radar row when remote config turns it off, and sets the content view and
 * window size. Each handler logs an analytics event before acting. A lifecycle observer on the
 * host activity dismisses the dialog when that activity is destroyed.
 */
package com.norletro.forecast.ui.value;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torvavel.weather.AdUnlockCallback;
import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.BillingUtil;
import com.torvavel.weather.DialogStormSubBinding;
import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.HostActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import com.torvavel.weather.RemoteConfig;
import com.torvavel.weather.ToastUtil;
import com.norletro.forecast.R;

public class DialogStormSub {

  public static void onCloseClick(Dialog dialog, View view) {
    Analytics.getInstance().trackEvent("WIND_ALTER_CLICK_CLOSE", AnalyticsSource.APP_IN);
    dialog.dismiss();
  }

  /**
   * Does not dismiss the dialog; it stays up behind the billing flow.
   */
  public static void onTryClick(HostActivity activity, View view) {
    Analytics.getInstance().trackEvent("WIND_ALTER_CLICK_TRY", AnalyticsSource.APP_IN);
    ensureAdUnlocked(activity);
  }

  /**
   * Dismisses first, then notifies the caller. With a null callback this behaves like a plain
   * close.
   */
  public static void onWatchAdClick(Dialog dialog, AdUnlockCallback callback, View view) {
    Analytics.getInstance().trackEvent("WIND_ALTER_CLICK_WATCHAD", AnalyticsSource.APP_IN);
    dialog.dismiss();
    if (callback != null) {
      callback.onUnlocked();
    }
  }

  /**
   * launchPurchase returns false when the billing flow could not be started, and the user then
   * gets a toast instead of no response. SignAct.checkAdPurchase launches the same index 4.
   */
  public static void ensureAdUnlocked(Activity activity) {
    boolean launched = BillingUtil.launchPurchase(activity, 4);
    if (!launched) {
      ToastUtil.show(R.string.open_purchase_failed);
    }
  }

  public static void showStormDialog(HostActivity activity, AdUnlockCallback callback) {
    // A null or finishing activity gets no dialog, because a window cannot be shown on an activity
    // that is going away.
    if (activity == null || activity.isFinishing()) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // The builder and the dialog are both marked non-cancelable, so back presses and outside taps
    // do nothing. Only the close icon, the watch view or the activity's destruction dismisses it.
    builder.setCancelable(false);
    DialogStormSubBinding binding = DialogStormSubBinding.inflate(activity.getLayoutInflater());
    Dialog dialog = builder.create();
    dialog.setCancelable(false);
    dialog.show();

    // The lambdas capture this dialog and activity, so the handlers act on this instance only.
    binding.closeIcon.setOnClickListener(v -> onCloseClick(dialog, v));
    binding.tvPurchase.setOnClickListener(v -> onTryClick(activity, v));
    binding.layoutWatch.setOnClickListener(v -> onWatchAdClick(dialog, callback, v));

    // 是否显示雷达按钮
    if (!RemoteConfig.isRadarStatus()) {
      binding.radarIcon.setVisibility(View.GONE);
      binding.radarText.setVisibility(View.GONE);
    }

    // Only onDestroy adds behaviour; it dismisses the dialog so no window outlives its activity.
    // The other overrides just delegate to the interface defaults.
    activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
      @Override
      public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
      }

      @Override
      public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
      }

      @Override
      public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
      }

      @Override
      public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        dialog.dismiss();
      }

      @Override
      public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
      }

      @Override
      public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
      }
    });

    // The content is attached after show(). The default ColorDrawable is transparent, so only the
    // inflated layout draws a background. Width is fixed at 320 dp converted to pixels, and height
    // wraps the content.
    dialog.setContentView(binding.getRoot());
    Window mWindow = dialog.getWindow();
    if (mWindow != null) {
      mWindow.setBackgroundDrawable(new ColorDrawable());
      mWindow.setLayout(DisplayUtils.dpToPx(320), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }
}
