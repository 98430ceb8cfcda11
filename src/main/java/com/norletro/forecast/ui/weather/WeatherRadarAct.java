/*
 * Shows a live radar map in a web view loaded from coordinates in the launching intent. An SVGA
 * loading animation covers the map, and an optional guide overlay can block touches on it. The web
 * view reports request, success and error through the RadarCallback methods, which toggle a
 * progress bar, decide whether to block touches, and log analytics. The activity registers with
 * EventBus on creation so that a PurchaseEvent can lift the block, and it unregisters in
 * logDestroy.
 */
package com.norletro.forecast.ui.weather;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppForeground;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.BillingUtil;
import com.torvavel.weather.CustomWebView;
import com.torvavel.weather.PurchaseEvent;
import com.torvavel.weather.RadarCallback;
import com.torvavel.weather.RemoteConfig;
import com.torvavel.weather.ThemeDrawables;
import com.torvavel.weather.ToastUtil;
import com.torvavel.weather.VideoListener;
import com.torvavel.weather.WeatherRadarBinding;
import com.torvavel.weather.WeatherUrls;
import com.torvavel.weather.Clock;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;

public class WeatherRadarAct extends BaseActivity<WeatherRadarBinding> implements RadarCallback {


    /**
     * Created in loadRadarPage. It stays null when the intent is missing or construction throws,
     * hence the null checks before each use.
     */
    public CustomWebView webView;
    /**
     * Set to true in onLoadFinished and never reset.
     */
    public boolean pageLoaded;
    public boolean resultShown;

    private void onRefreshClick(View v) {
        startLoading();
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void playLoadingAnimation(SVGAVideoEntity videoItem) {
        Analytics.getInstance().logEvent("RADAR_LOADING_START", AnalyticsSource.APP_IN);
        binding.loadingLayout.svgaLoading.setVideoItem(videoItem);
        binding.loadingLayout.svgaLoading.setLoops(1);
        binding.loadingLayout.svgaLoading.setCallback(new VideoCallback());
        binding.loadingLayout.svgaLoading.startAnimation();

    }

    /**
     * Returning true consumes every touch, so the web view gets no gestures while the guide
     * overlay is up.
     */
    public static boolean consumeTouch(View v, MotionEvent ev) {
        return true;
    }

    /**
     * Returning false lets touches reach the web view's own handling.
     */
    public static boolean passTouch(View v, MotionEvent ev) {
        return false;
    }


    private void onReloadClick(View v) {
        if (webView != null) {
            // Reload
            String url = webView.getUrl();
            // Reloads whatever page the web view is on now rather than rebuilding the coordinate
            // URL.
            webView.loadUrl(url);
        }
    }

    private void onPurchaseClick(View v) {
        // A false result means the purchase flow could not be launched, and the user is told so
        // with a toast.
        if (!BillingUtil.launchPurchase(this, 4)) {
            ToastUtil.show(R.string.open_purchase_failed);
        }
    }


    public final void startLoading() {
        showLoadingAnimation();
        // onLoadFinished is reached both from this callback and from
        // VideoCallback.onVideoFinished, so it can run more than once for one load.
        AppForeground.runAfterAnimation(binding.loadingLayout.svgaLoading, success -> {
            onLoadFinished(success);
        });
    }

    public final void showLoadingAnimation() {
        binding.loadingLayout.svgaLoading.setBackgroundColor(ThemeDrawables.getBackgroundColor());
        binding.loadingLayout.svgaLoading.setVisibility(View.VISIBLE);
        // The parsed asset goes to playLoadingAnimation, which plays it once and ends through
        // VideoCallback.
        binding.loadingLayout.svgaLoading.loadAnimation(this, "other/loading.svga", videoItem -> {
            playLoadingAnimation(videoItem);
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void enableTouchBlock() {
        binding.guideLayout.getRoot().setVisibility(View.VISIBLE);
        if (webView != null) {
            webView.setOnTouchListener((v, ev) -> consumeTouch(v, ev));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void disableTouchBlock() {
        if (webView != null) {
            webView.setOnTouchListener((v, ev) -> passTouch(v, ev));
        }
        binding.guideLayout.getRoot().setVisibility(View.GONE);
    }

    public final void onLoadFinished(boolean success) {
        // Returns early so that views are not updated once the activity is finishing.
        if (isFinishing()) return;
        pageLoaded = true;
        binding.loadingLayout.svgaLoading.setVisibility(View.GONE);
        if (success) {
            Analytics.getInstance().logEvent("RADAR_LOADING_END", AnalyticsSource.APP_IN);
        }

        // With the radar guide enabled, the overlay is removed here; onRadarRequest can put it
        // back.
        if (RemoteConfig.isRadarGuide()) {
            disableTouchBlock();
        }
    }

    @Override
    public void logDestroy() {
        super.logDestroy();
        // The listener is detached before destroy, so this activity is no longer set as the web
        // view's listener.
        if (webView != null) {
            webView.setWebViewListener(null);
            webView.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initViews() {
        binding.titleBar.ivRight.setVisibility(View.VISIBLE);
        binding.titleBar.tvTitle.setText(R.string.purchase_real_time_radar);

        // When the cached flag or the radar guide is set, no animation is started here. Only the
        // completion callback is registered, and it still ends in onLoadFinished.
        if (NorleTroApp.isCachedFlag() || RemoteConfig.isRadarGuide()) {
            AppForeground.runAfterAnimation(binding.loadingLayout.svgaLoading, success -> {
                onLoadFinished(success);
            });
        } else {
            startLoading();
        }

        loadRadarPage();
    }

    @Override
    public void initData() {
        binding.titleBar.ivRight.setOnClickListener(this::onReloadClick);
        binding.guideLayout.btnPurchase.setOnClickListener(this::onPurchaseClick);
        binding.guideLayout.btnRetry.setOnClickListener(this::onRefreshClick);
        binding.loadingLayout.svgaLoading.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on each layout pass until the loading view is GONE. It then logs the
                // result-shown event and removes itself, so this listener sends the event at most
                // once.
                if (View.GONE == binding.loadingLayout.svgaLoading.getVisibility()) {
                    if (!resultShown) {
                        Analytics.getInstance().logEvent("RADAR_RESULT_SHOW", AnalyticsSource.APP_IN);
                    }
                    binding.loadingLayout.svgaLoading.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        binding.bottomContainer.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This listener is never removed, so clearWebState runs on every layout pass of
                // the bottom container once loading is hidden.
                if (View.GONE == binding.loadingLayout.svgaLoading.getVisibility()){
                    clearWebState();
                }

            }
        });


        binding.titleBar.ivBack.setOnClickListener(this::onCloseClick);
    }

    private void clearWebState() {

    }

    @Override
    public void onRadarError(String message) {
        binding.progressBar.setVisibility(View.GONE);

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("errorMessage", message);
        Analytics.getInstance().logEvent("radar_api_fail", AnalyticsSource.APP_BACKGROUND, params);
    }

    @Override
    public void onRadarRequest() {
        Analytics.getInstance().logEvent("radar_api_request", AnalyticsSource.APP_BACKGROUND);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Touches are blocked only when the guide is enabled, the cached flag is off and
        // isCacheExpired returns true. Every other case clears the block.
        if (RemoteConfig.isRadarGuide() && !NorleTroApp.isCachedFlag() && !isCacheExpired()) {
            binding.guideLayout.ivGuide.setImageResource(R.drawable.wind_icon_radarbig);
            enableTouchBlock();
        } else {
            disableTouchBlock();
        }


    }

    @Override
    public void onRadarSuccess() {
        binding.progressBar.setVisibility(View.GONE);

        Analytics.getInstance().logEvent("radar_api_success", AnalyticsSource.APP_BACKGROUND);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids a double registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onPurchase(PurchaseEvent event) {
        // Any posted PurchaseEvent lifts the touch block and hides the guide overlay.
        disableTouchBlock();
    }

    public final boolean isCacheExpired() {
        long clickTime = AppSettings.getRadarGuideAdClickTime();
        // True while the current time is before the stored click time plus getIntSubGuide() times
        // 1000. For example, with click time 1,000,000 and a setting of 60 the deadline is
        // 1,060,000, so now 1,030,000 gives true and 1,070,000 gives false. The long literal keeps
        // the multiplication from overflowing an int.
        return Clock.now() < clickTime + RemoteConfig.getIntSubGuide() * 1000L;
    }

    public final void loadRadarPage() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing coordinates default to 0,0.
            double lat = intent.getDoubleExtra("radar_lat", 0);
            double lon = intent.getDoubleExtra("radar_lon", 0);
            String url = WeatherUrls.formatCoordinates(lat, lon);
            try {
                webView = new CustomWebView(this, RemoteConfig.getRadarJsNew());
                // The listener is set before loadUrl, so callbacks from the first load reach this
                // activity.
                webView.setWebViewListener(this);
                webView.loadUrl(url);
                binding.webContainer.setWebView(webView);
            } catch (Exception e) {
                // On failure the error message is shown in the container. webView stays null if
                // its construction threw.
                binding.webContainer.showText(e.getMessage());
            }
        }
    }



    @Override
    public WeatherRadarBinding createBinding() {
        return WeatherRadarBinding.inflate(getLayoutInflater());
    }

    public class VideoCallback implements VideoListener {

        @Override
        public void onVideoFinished() {
            // The end of the animation counts as a successful load, so RADAR_LOADING_END is
            // logged.
            onLoadFinished(true);
        }

        @Override
        public void onVideoProgress(int currentFrame, double percentage) {

        }

        @Override
        public void onVideoFailed() {

        }
    }
}
