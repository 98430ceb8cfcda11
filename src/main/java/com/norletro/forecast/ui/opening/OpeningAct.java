/*
 * Runs the splash screen. It records the first start time, builds analytics parameters from the
 * launch intent, and then either shows the privacy dialog or starts the splash animation at once.
 * The privacy dialog reports back through onDismiss, which follows the same splash path. Each
 * animation is requested by playSvgaAsset, whose AdLoader hands the loaded video to onVideoReady.
 * SplashCallback.onComplete then uses splashEnded, skipSplash and NorleTroApp's cached flag to
 * decide whether to open the main page or play a loading animation first.
 */
package com.norletro.forecast.ui.opening;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torvavel.weather.ActivityUtils;
import com.torvavel.weather.AdLoader;
import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppInitializer;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.DismissCallback;
import com.torvavel.weather.OpeningBinding;
import com.torvavel.weather.RemoteConfigApplier;
import com.torvavel.weather.Scheduler;
import com.torvavel.weather.SplashListener;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norletro.forecast.core.NorleTroApp;
import com.norletro.forecast.ui.main.MainPageAct;

import java.util.LinkedHashMap;

public class OpeningAct extends BaseActivity<OpeningBinding> implements DismissCallback, AdLoader.Listener {

    /**
     * eventParams holds the "from" value sent with SPLASH_PAGE_SHOW; reportParams gets "func" plus
     * a copy of eventParams, and LinkedHashMap keeps insertion order.
     */
    public final LinkedHashMap<String, Object> eventParams = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> reportParams = new LinkedHashMap<>();

    public boolean splashStarted;
    public boolean splashEnded;

    public String city;
    public boolean paused;
    public boolean adShown;
    public String currentSvga;
    public static boolean launched;
    public boolean skipSplash = false;

    @Override
    public OpeningBinding createBinding() {
        return OpeningBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long startTime = AppSettings.getStartTime();
        // Zero means no start time has been stored yet, so only the first launch records one.
        if (startTime == 0) {
            AppSettings.setStartTime(System.currentTimeMillis());
        }
    }

    @Override
    public void initViews() {
        AppInitializer.init();
        RemoteConfigApplier.getInstance().refreshAll();
        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra("EXTRA_FROM");
            // An empty or missing EXTRA_FROM, or no intent at all, reports func as "normal"; for
            // example, a first open with no extra gives reportParams {func=normal, from=first}.
            if (TextUtils.isEmpty(from)) {
                reportParams.put("func", "normal");
            } else {
                reportParams.put("func", from);
            }

            this.city = intent.getStringExtra("city");
        } else {
            reportParams.put("func", "normal");
        }


        // This reads "first" until onDismiss calls setKeyFirstOpenSplash(false) after the privacy
        // dialog closes.
        eventParams.put("from", AppSettings.isKeyFirstOpenSplash() ? "first" : "old");
        reportParams.putAll(eventParams);

        boolean welcomeStatus = AppSettings.isWelcomeStatus();
        if (welcomeStatus) {
            // The activity is its own DismissCallback, so closing the privacy dialog continues in
            // onDismiss.
            DialogOpening.showPrivacyDialog(this, this);
        } else {
            Analytics.getInstance().trackEventWithParams("SPLASH_PAGE_SHOW", AnalyticsSource.APP_IN, eventParams);
            playSvgaAsset("other/sp.svga");
            markSkipSplash();
        }
    }

    @Override
    public void initData() {}


    @Override
    public void onVideoReady(SVGAVideoEntity videoItem) {
        // A single loop means onComplete fires once per loaded animation, which drives the
        // two-stage flow in SplashCallback.
        binding.svgaView.setLoops(1);
        binding.svgaView.setVideoItem(videoItem);
        binding.svgaView.setCallback(new SplashCallback());
        binding.svgaView.startAnimation();

        // SPLASH_START is logged only for the splash asset, not for loading.svga.
        if ("other/sp.svga".equals(currentSvga)) {
            Analytics.getInstance().trackEvent("SPLASH_START", AnalyticsSource.APP_IN);
        }

    }

    @Override
    public void onAdClosed() {}

    @Override
    public void onDismiss() {
        AppSettings.setKeyFirstOpenSplash(false);
        Analytics.getInstance().trackEventWithParams("SPLASH_PAGE_SHOW", AnalyticsSource.APP_IN, eventParams);
        markSkipSplash();
        playSvgaAsset("other/sp.svga");
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void logDestroy() {
        super.logDestroy();
    }

    @Override
    public void onFinishing() {
        super.onFinishing();
        // Pending Scheduler work is cancelled so that none of it runs after this screen finishes.
        Scheduler.cancelPending();
        launched = false;
    }

    public void onPause() {
        super.onPause();
        paused = true;
    }

    public void onResume() {
        super.onResume();
        paused = false;
    }

    public class SplashCallback implements SplashListener {

        @Override
        public void onStart() {}

        @Override
        public void onProgress(int progress, double alpha) {}

        @Override
        public void onComplete() {
            // The first completion sets splashEnded and then either opens the main page or plays
            // loading.svga; the second completion, after loading.svga, opens the main page unless
            // adShown is set.
            if (isFinishing()) return;

            if (splashEnded) {
                splashStarted = true;
                if (adShown) return;

                openMainPageWithCity();
            } else {
                splashEnded = true;
                Analytics.getInstance().trackEvent("SPLASH_END", AnalyticsSource.APP_IN);
                boolean cachedFlag = NorleTroApp.isCachedFlag();
                if (cachedFlag) {
                    openMainPageWithCity();
                } else {
                    // markSkipSplash sets skipSplash only when the cached flag was false, so
                    // loading.svga plays here only if the flag was true at that call and is false
                    // now, or if markSkipSplash never ran.
                    if (skipSplash) {
                        openMainPageWithCity();
                    } else {
                        playSvgaAsset("other/loading.svga");
                    }
                }
            }

        }
    }

    public final void markSkipSplash() {
        // When the cached flag is set, skipSplash stays false.
        boolean cachedFlag = NorleTroApp.isCachedFlag();
        if (cachedFlag) return;
        this.skipSplash = true;
    }

    public final void playSvgaAsset(String assetPath) {
        // currentSvga is recorded before loading so that onVideoReady can tell which asset
        // arrived.
        currentSvga = assetPath;
        new AdLoader(this).load(assetPath, this);
    }

    public final void openMainPageWithCity() {
        Intent intent = new Intent(this, MainPageAct.class);
        // city comes from the launch intent and is null when that extra was absent.
        intent.putExtra("city", city);
        ActivityUtils.startActivity(this, intent, true);
    }

    public static void setLaunched(boolean value) {
        launched = value;
    }
}
