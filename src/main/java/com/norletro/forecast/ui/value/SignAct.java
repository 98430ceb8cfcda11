/*
 * Daily check-in screen: it shows today's date and weekday, a list of week and extra sign entries,
 * and a sign button usable once per day. A counter kept in AppSettings moves 0, 1, 2 as the user
 * signs, with one dot icon faded per sign. The third sign resets the counter to 0, adds 3 radar
 * free days, clears the app's cached flag, posts a SignEvent and shows the new expiry date. Every
 * sign stores today's index as the sign date, which disables the button until the index changes,
 * and appends it to a list kept in AppSettings. A separate button launches billing index 4, and
 * any PurchaseEvent closes the screen.
 */
package com.norletro.forecast.ui.value;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppForeground;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.BillingUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.torvavel.weather.PurchaseEvent;
import com.torvavel.weather.SignActBinding;
import com.torvavel.weather.SignAdapter;
import com.torvavel.weather.SignEvent;
import com.torvavel.weather.SignType;
import com.torvavel.weather.TimeUtils;
import com.torvavel.weather.ToastUtil;
import com.norletro.common.bean.Sign;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

import java.util.ArrayList;
import java.util.List;

public class SignAct extends BaseActivity<SignActBinding> {

  /**
   * Backing list for signAdapter; loadWeekSigns replaces it before the adapter is created.
   */
  public List<Sign> signs;
  public SignAdapter signAdapter;
  /**
   * Signs so far in the current round of three, from 0 to 2 between sessions.
   */
  public int signedCount;
  public ObjectAnimator pointFadeAnimator;
  public ObjectAnimator resetIconAnimator;

  @Override
  public SignActBinding createBinding() {
    return SignActBinding.inflate(getLayoutInflater());
  }

  @Override
  public void onCreate(Bundle state) {
    // Loaded before super.onCreate, so the value is set before anything the base class does during
    // creation.
    signedCount = AppSettings.getSignCount();
    super.onCreate(state);
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  private void onBackClicked(View view) {
    finish();
  }

  private void onSignClicked(View view) {
    Analytics.getInstance().trackEvent("QIANDAO_CLICK_QD", AnalyticsSource.APP_IN);
    performSign();
  }

  private void onWatchAdClicked(View view) {
    Analytics.getInstance().trackEvent("QIANDAO_CLICK_TRY", AnalyticsSource.APP_IN);
    checkAdPurchase();
  }

  /**
   * 释放资源
   */
  @Override
  public void logDestroy() {
    super.logDestroy();
    // The EventBus registration from onCreate is undone here, guarded in case it was never made.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void initViews() {
    // 标题
    binding.header.title.setText(R.string.activity_title_sign);
    // 副标题
    String date = TimeUtils.getDateText(this);
    int week = TimeUtils.getWeekIndex();
    // The week index reads R.array.weeks directly, so it must fall inside that array. The subtitle
    // reads as date, a comma, then the weekday name.
    binding.header.subtitle.setText(date + "," + getResources().getStringArray(R.array.weeks)[week]);
    // 签到显示
    loadWeekSigns();
    // adapter
    signAdapter = new SignAdapter(signs, binding.body.signList);
    AppForeground.setupRecycler(binding.body.signList);
    binding.body.signList.setAdapter(signAdapter);
    int signDate = AppSettings.getSignDate();
    int todayIndex = TimeUtils.getTodayIndex();
    // 未签到允许点击
    if (signDate == todayIndex) {
      // The stored sign date equals today's index only after signing today. The button then stays
      // disabled and shows the "already signed" text; otherwise it keeps its default state.
      binding.body.signButton.setEnabled(false);
      binding.body.signButton.setText(R.string.sign_already_signed);
    }
    // 签到counter
    if (signedCount == 1) {
      // One sign hides the first dot, two hide the first two, and zero leaves all three visible.
      binding.body.sign1Icon.setVisibility(View.INVISIBLE);
    } else if (signedCount == 2) {
      binding.body.sign1Icon.setVisibility(View.INVISIBLE);
      binding.body.sign2Icon.setVisibility(View.INVISIBLE);
    }
    // Shows how many signs remain in the round, for example 3 - 1 = 2 after one sign.
    binding.body.hintText.setText(getString(R.string.sign_sub, 3 - signedCount));
    refreshWeatherApp();
  }

  @Override
  public void initData() {
    binding.header.backButton.setOnClickListener(this::onBackClicked);
    binding.body.signButton.setOnClickListener(this::onSignClicked);
    binding.body.watchAdButton.setOnClickListener(this::onWatchAdClicked);
  }

  /**
   * 释放动画
   */
  @Override
  public void onFinishing() {
    super.onFinishing();
    if (pointFadeAnimator != null && pointFadeAnimator.isRunning()) {
      pointFadeAnimator.cancel();
      pointFadeAnimator = null;
    }
    if (resetIconAnimator != null && resetIconAnimator.isRunning()) {
      resetIconAnimator.cancel();
      resetIconAnimator.removeAllListeners();
      resetIconAnimator = null;
    }
  }

  @SuppressWarnings("unused")
  @Subscribe
  public void onPurchaseEvent(PurchaseEvent event) {
    finish();
  }

  public final void refreshWeatherApp() {
    NorleTroApp.isCachedFlag();
  }

  /**
   * One WEEK entry per weekday name, followed by the extra signs from TimeUtils. The adapter is
   * given this same list.
   */
  public final void loadWeekSigns() {
    signs = new ArrayList<>();
    String[] weeks = getResources().getStringArray(R.array.weeks);

    for (String week : weeks) {
      signs.add(new Sign(week, SignType.WEEK));
    }

    List<Sign> customs = TimeUtils.getExtraSigns();
    signs.addAll(customs);
  }

  public final void checkAdPurchase() {
    boolean launched = BillingUtil.launchPurchase(this, 4);
    if (!launched) {
      ToastUtil.show(R.string.open_purchase_failed);
    }
  }

  // 更新签到索引
  public final void saveSignDate() {
    // Today's index is stored both as the single sign date and as a list entry.
    int todayIndex = TimeUtils.getTodayIndex();
    AppSettings.setSignDate(todayIndex);

    List<Integer> signDates = AppSettings.getSignDateList();
    if (signDates == null) {
      signDates = new ArrayList<>();
    }
    // A list holding exactly 14 entries is cleared before today's entry is added, so it goes from
    // 14 entries to 1.
    if (signDates.size() == 14) {
      signDates.clear();
    }

    signDates.add(TimeUtils.getTodayIndex());
    AppSettings.setSignDateList(signDates);
  }

  // 显示签到过期时间
  public final void showSignTime() {
    long installTime = AppSettings.getFirstInstallTime();
    int radarFreeDay = AppSettings.getRadarFreeDay();
    // Runs after performSign has raised the radar free day count, so the date shown already
    // includes the 3 days just granted. dayDiff is measured against that target.
    long targetTime = TimeUtils.addDays(installTime, 5, radarFreeDay);
    String dateText = TimeUtils.formatDate(this, targetTime);
    int dayDiff = TimeUtils.getDayDiff(targetTime);
    binding.body.timeText.setText(getString(R.string.sign_time, dateText, dayDiff));
  }

  public final void animateResetIcon() {
    // Fades the first dot from 1 to 0 over 800 ms, then restores full alpha and visibility so it
    // shows again for the next round. It runs alongside the fade of the third dot.
    resetIconAnimator = ObjectAnimator.ofFloat(binding.body.sign1Icon, "alpha", 1, 0);
    resetIconAnimator.setDuration(800);
    resetIconAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        binding.body.sign1Icon.setAlpha(1f);
        binding.body.sign1Icon.setVisibility(View.VISIBLE);
      }
    });
    resetIconAnimator.start();
  }

  /**
   * 签到成功
   * 判断根据counter，需要先更新
   */
  public final void performSign() {
    // The counter is incremented before the checks. From 0 it becomes 1 and fades sign1Icon, from
    // 1 it becomes 2 and fades sign2Icon, and from 2 it becomes 3 and takes the reward branch.
    signedCount++;
    if (signedCount != 3) {
      // 签到了一次或者两次
      ImageView pointIcon = signedCount == 1 ? binding.body.sign1Icon : binding.body.sign2Icon;
      animateFadeOut(pointIcon);
      AppSettings.setSignCount(signedCount);
      binding.body.hintText.setText(getString(R.string.sign_sub, 3 - signedCount));
    } else {
      // 签到了三次
      animateFadeOut(binding.body.sign3Icon);
      // The hint resets to 3 remaining because the counter is being set back to 0.
      binding.body.hintText.setText(getString(R.string.sign_sub, 3));
      animateResetIcon();
      AppSettings.setSignCount(0);
      int radarFreeDay = AppSettings.getRadarFreeDay();
      // Each completed round adds 3 to the stored radar free days; for example 0 becomes 3, and
      // then 6 after the next round.
      AppSettings.setRadarFreeDay(radarFreeDay + 3);
      NorleTroApp.setCachedFlag(false);
      EventBus.getDefault().post(new SignEvent());
      showSignTime();
    }

    // Both branches record today's sign and disable the button for the rest of the day.
    saveSignDate();
    binding.body.signButton.setEnabled(false);
    if (signAdapter != null) {
      // Every list row is rebound so the adapter can show the new sign state.
      signAdapter.notifyItemRangeChanged(0, signAdapter.getItemCount());
    }
  }

  public final void animateFadeOut(View targetIcon) {
    // Only the most recent fade is kept in pointFadeAnimator, and onFinishing cancels only that
    // one.
    pointFadeAnimator = ObjectAnimator.ofFloat(targetIcon, "alpha", 1, 0);
    pointFadeAnimator.setDuration(800);
    pointFadeAnimator.start();
  }
}
