/*
 * Shakes a gift image over a translucent black backdrop for a fixed time and then closes the
 * screen. When NorleTroApp.isCachedFlag() is true, the image swings in an endless shake. When it
 * is false, the screen goes straight to the no-ad image with the close button shown, and the shake
 * never starts. Scheduler shows the close button after 4 s. At 8 s it swaps to the no-ad image and
 * stops the shake, then finishes one second later, so an untouched screen closes after about 9 s.
 * The adDisabled flag and the shakeAnimator reference are the state shared by the setup, stop and
 * teardown paths.
 */
package com.norletro.forecast.ui.weather;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.Scheduler;
import com.torvavel.weather.GiftTriggerBinding;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;

public class GiftTriggerAct extends BaseActivity<GiftTriggerBinding> {
    /**
     * Null until startShakeAnimation runs. It is set back to null only when stopShakeAnimation
     * finds it still running.
     */
    public ValueAnimator shakeAnimator;
    /**
     * Set only by prepareNoAdMode; once it is true, startShakeAnimation returns without creating
     * the animator.
     */
    public boolean adDisabled;

    private void showCloseButton() {
        if (!isFinishing()) {
            binding.closeButton.setVisibility(View.VISIBLE);
        }
    }

    private void finishAfterDelay() {
        showNoAdImage();
        stopShakeAnimation();
        // The one-second gap leaves the no-ad image on screen briefly before the activity
        // finishes.
        Scheduler.postDelayed(this::finish, 1000);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void onShakeUpdate(ValueAnimator valueAnimator) {
        // The animated value is a rotation angle in degrees.
        float rotation = (float) valueAnimator.getAnimatedValue();
        binding.giftImage.setRotation(rotation);
    }

    @Override
    public void logDestroy() {
        super.logDestroy();
        // Cancelling here also fires the listener's onAnimationEnd, so GIFT_LOADING_END is logged
        // even when the screen closes early.
        stopShakeAnimation();
        Scheduler.cancelPending();
    }

    @Override
    public void initViews() {
        // Alpha 0xcc out of 0xff makes the black backdrop about 80 percent opaque.
        binding.getRoot().setBackgroundColor(Color.parseColor("#cc000000"));
        // Must run before startShakeAnimation, because the adDisabled flag it may set is what
        // keeps the shake from starting.
        prepareNoAdMode();
        startShakeAnimation();
        // Both delayed steps touch views only behind isFinishing checks, so they do nothing to the
        // views if the user closed the screen first.
        Scheduler.postDelayed(this::showCloseButton, 4000);
        Scheduler.postDelayed(this::finishAfterDelay, 8000);
    }

    @Override
    public void initData() {
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    public final void showNoAdImage() {
        if (isFinishing()) {
            return;
        }
        binding.giftImage.setImageResource(R.drawable.bg_trigger_no_ad);
        binding.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public GiftTriggerBinding createBinding() {
        return GiftTriggerBinding.inflate(getLayoutInflater());
    }

    public final void prepareNoAdMode() {
        if (NorleTroApp.isCachedFlag()) {
            return;
        }
        adDisabled = true;
        showNoAdImage();
        stopShakeAnimation();
    }

    public final void startShakeAnimation() {
        if (adDisabled) {
            return;
        }
        // swings the gift image left and right, fading out the amplitude
        shakeAnimator = ValueAnimator.ofFloat(0.0f,
                10.0f,
                0.0f,
                -10.0f,
                0.0f,
                3.0f,
                0.0f,
                -3.0f,
                0.0f);
        // Nine keyframes over 500 ms give eight swings of 62.5 ms each, so the 10-then-3 degree
        // wobble repeats twice a second.
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimator.setDuration(500);
        shakeAnimator.addUpdateListener(this::onShakeUpdate);
        // With an infinite repeat count, onAnimationEnd fires only when the animator is cancelled,
        // which stopShakeAnimation does.
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Analytics.getInstance().logEvent("GIFT_LOADING_END", AnalyticsSource.APP_IN);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Analytics.getInstance().logEvent("GIFT_LOADING_START", AnalyticsSource.APP_IN);
            }
        });
        shakeAnimator.start();
    }

    public final void stopShakeAnimation() {
        if (shakeAnimator != null && shakeAnimator.isRunning()) {
            shakeAnimator.cancel();
            // Dropping the update listener stops onShakeUpdate from touching the image, which
            // keeps whatever rotation it had at cancel time.
            shakeAnimator.removeAllUpdateListeners();
            shakeAnimator = null;
        }
    }
}
