/*
 * Subscription screen that offers trial, monthly and annual plans, and can only be left by buying
 * or by tapping a delayed overlay. initViews hides banner icons when remote config turns radar
 * off, schedules the overlay fade-in for 3 seconds later and fills the price labels. initData
 * wires the three plan buttons to purchase methods, which launch billing with indices 3, 1 and 2
 * and show a toast on failure. Price text comes from BillingUtil's SKU details for the same
 * indices, with fixed fallback strings when no details are available. The activity registers with
 * EventBus in onCreate and finishes on any PurchaseEvent; onFinishing cancels scheduled work and
 * unregisters.
 */
package com.norletro.forecast.ui.value;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.BillingUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.torvavel.weather.PriceFormatter;
import com.torvavel.weather.PurchaseActBinding;
import com.torvavel.weather.PurchaseEvent;
import com.torvavel.weather.RemoteConfig;
import com.torvavel.weather.Scheduler;
import com.torvavel.weather.ToastUtil;
import com.norletro.forecast.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PurchaseAct extends BaseActivity<PurchaseActBinding> {

  /**
   * Null until the delayed showWithFadeIn runs; logDestroy clears it only while it is still
   * running.
   */
  public ObjectAnimator fadeAnimator;

  @Override
  public PurchaseActBinding createBinding() {
    return PurchaseActBinding.inflate(getLayoutInflater());
  }

  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    // Guarded because EventBus throws when the same subscriber is registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  private void onTrialClicked(View view) {
    purchaseTrial();
  }

  private void onMonthlyClicked(View view) {
    purchaseMonthly();
  }

  private void onAnnualClicked(View view) {
    purchaseAnnually();
  }

  /**
   * Swallowing back leaves two ways out: the overlay after its fade finishes, or a PurchaseEvent.
   */
  @Override
  public void onBackPressed() {
    // 不允许返回
  }

  /**
   * 释放资源
   */
  @Override
  public void logDestroy() {
    super.logDestroy();

    // Cancel stops a fade that is still in progress. Listeners are then removed and the reference
    // dropped, so the overlay listener set in onAnimationEnd is not reached through this animator
    // again.
    if (fadeAnimator != null && fadeAnimator.isRunning()) {
      fadeAnimator.cancel();
      fadeAnimator.removeAllListeners();
      fadeAnimator = null;
    }
  }

  @Override
  public void initViews() {
    // 是否显示雷达按钮
    if (!RemoteConfig.isRadarStatus()) {
      // Both banner icons are hidden together when the radar flag is off.
      binding.banner.content.radarIcon.setVisibility(View.GONE);
      binding.banner.content.stormIcon.setVisibility(View.GONE);
    }
    // 3秒后显示关闭按钮
    Scheduler.postDelayed(() -> showWithFadeIn(), 3000);
    // 更新价格
    updatePrices();
  }

  @Override
  public void initData() {
    binding.prices.trialButton.setOnClickListener(this::onTrialClicked);
    binding.prices.annualButton.setOnClickListener(this::onAnnualClicked);
    binding.prices.monthlyButton.setOnClickListener(this::onMonthlyClicked);
  }

  @Override
  public void onFinishing() {
    super.onFinishing();
    Scheduler.cancelPending();
    // Unregistration is guarded in the same way as registration in onCreate.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @SuppressWarnings("unused")
  @Subscribe
  public void onPurchase(PurchaseEvent event) {
    finish();
  }

  /**
   * Index 3 is also the index updateTrialPrice queries, so the label and the purchase refer to the
   * same product.
   */
  public final void purchaseTrial() {
    boolean launched = BillingUtil.launchPurchase(this, 3);

    if (!launched) {
      ToastUtil.show(R.string.open_purchase_failed);
    }
  }

  public final void purchaseMonthly() {
    boolean launched = BillingUtil.launchPurchase(this, 1);
    if (!launched) {
      ToastUtil.show(R.string.open_purchase_failed);
    }
  }

  public final void purchaseAnnually() {
    boolean launched = BillingUtil.launchPurchase(this, 2);
    if (!launched) {
      ToastUtil.show(R.string.open_purchase_failed);
    }
  }

  /**
   * Each update queries its own SKU and falls back on its own, so a missing product only affects
   * its own labels.
   */
  public final void updatePrices() {
    updateMonthlyPrice();
    updateAnnualPrice();
    updateTrialPrice();
  }

  public final void updateTrialPrice() {
    SkuDetails skuDetails = BillingUtil.querySkuDetails(3);

    // Without SKU details, the format arguments are filled in the order days, duration, cost and
    // period label: "3", the day string, "$0.99" and the week string.
    if (skuDetails == null) {
      String days = "3";
      String weekCost = "$0.99";
      String weekTime = getString(R.string.purchase_price_week);
      String duration = getString(R.string.purchase_price_day);
      String text =
          getString(R.string.purchase_trial_price, days, duration, weekCost, weekTime);
      binding.prices.trialText.setText(text);
    } else {
      // Play Billing reports periods as ISO 8601 strings. For example, a free-trial period "P3D"
      // makes the regex find "3", and "P1W" gives "1". If no digit is found, days keeps its
      // default of "3".
      String cost = skuDetails.getPrice();
      String time = PriceFormatter.format(skuDetails.getSubscriptionPeriod(), 1);
      String period = skuDetails.getFreeTrialPeriod();
      String days = "3";
      Pattern pattern = Pattern.compile("\\d+");
      Matcher matcher = pattern.matcher(period);

      if (matcher.find()) {
        days = matcher.group();
      }

      // The same period string gives both the day count above and the duration label passed to
      // PriceFormatter.
      String duration = PriceFormatter.format(period, 1);
      String text =
          getString(R.string.purchase_trial_price, days, duration, cost, time);
      binding.prices.trialText.setText(text);
    }
  }

  public final void updateMonthlyPrice() {
    SkuDetails skuDetails = BillingUtil.querySkuDetails(1);

    if (skuDetails == null) {
      String title = getString(R.string.purchase_monthly);
      binding.prices.monthlyTitle.setText(
          getString(R.string.purchase_sub_title, title));

      // The fallback pairs a fixed "$1.99" with the month label; the title uses the plain monthly
      // string.
      String cost = "$1.99";
      String time = getString(R.string.purchase_price_month);
      binding.prices.monthlyPrice.setText(
          getString(R.string.purchase_sub_price, cost, time));
    } else {
      String cost = skuDetails.getPrice();
      // The title and the price label both come from the same subscription period, formatted with
      // modes 0 and 1.
      String month = PriceFormatter.format(skuDetails.getSubscriptionPeriod(), 0);
      binding.prices.monthlyTitle.setText(
          getString(R.string.purchase_sub_title, month));

      String time = PriceFormatter.format(skuDetails.getSubscriptionPeriod(), 1);
      binding.prices.monthlyPrice.setText(
          getString(R.string.purchase_sub_price, cost, time));
    }
  }

  public final void updateAnnualPrice() {
    SkuDetails skuDetails = BillingUtil.querySkuDetails(2);

    if (skuDetails == null) {
      String title = getString(R.string.purchase_annually);
      binding.prices.annualTitle.setText(getString(R.string.purchase_sub_title, title));

      // The annual fallback is a fixed "$11.99" with the year label, built the same way as the
      // monthly one.
      String cost = "$11.99";
      String time = getString(R.string.purchase_price_year);
      binding.prices.annualPrice.setText(getString(R.string.purchase_sub_price, cost, time));
    } else {
      String cost = skuDetails.getPrice();
      String year = PriceFormatter.format(skuDetails.getSubscriptionPeriod(), 0);
      binding.prices.annualTitle.setText(getString(R.string.purchase_sub_title, year));

      String time = PriceFormatter.format(skuDetails.getSubscriptionPeriod(), 1);
      binding.prices.annualPrice.setText(getString(R.string.purchase_sub_price, cost, time));
    }
  }

  public final void showWithFadeIn() {
    // Fades the overlay's alpha from 0 to 1 over 1000 ms. Counting the 3000 ms delay, it can close
    // the screen about 4 seconds after initViews.
    fadeAnimator = ObjectAnimator.ofFloat(binding.overlay, "alpha", 0, 1);
    fadeAnimator.setDuration(1000);
    fadeAnimator.addListener(new AnimatorListenerAdapter() {

      private void onOverlayClick(View view) {
        finish();
      }

      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The overlay is made visible at the start so the whole fade is seen.
        binding.overlay.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The click listener is attached only when the fade ends, so a tap during the fade does
        // nothing.
        binding.overlay.setOnClickListener(this::onOverlayClick);
      }
    });
    fadeAnimator.start();
  }
}
