package com.norletro.forecast.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.stub.StubServer;
import com.torvavel.weather.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Robolectric starts this in place of NorleTroApp (its test-application naming rule): before the
 * app's own start-up runs, the server settings point at this machine, where nothing answers on
 * port 9, so start-up sends nothing off it. Tests point the settings at their stub server.
 */
public class TestNorleTroApp extends NorleTroApp {
    @Override
    public void onCreate() {
        // This write must come before super.onCreate. Placed after it, start-up would see whatever
        // settings were stored before.
        pointServerSettingsAt(this, 9);
        super.onCreate();
    }

    /** Points the weather, config, log and attribution settings at the given stub server. */
    public static void useServer(StubServer server) {
        // Called from a test's setUp, this replaces the port-9 addresses written at start-up with
        // the stub server's.
        pointServerSettingsAt(getApplication(), server.port());
    }

    private static void pointServerSettingsAt(Context context, int port) {
        String base = "http://127.0.0.1:" + port + "/";
        // commit writes synchronously, so the values are stored before onCreate or the test goes
        // on. apply would return before writing.
        context.getSharedPreferences("hope_sdk_config", MODE_PRIVATE).edit()
                .putString("weather_domain", base + "v1/")
                .putString("config_url", base + "config")
                .putString("log_url", base + "log")
                .putString("attr_url", base + "attr")
                .commit();
    }

    /** Runs the main looper until done holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Ten seconds of wall time. Unlike StartAppTest's helper, this one runs only tasks already
        // due and never advances the looper clock, so delayed posts stay pending.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Saves one main place with the given key and name and opens the main page on it. */
    public static ActivityController<MainPageAct> openMainPageOn(String key, String name) {
        LocalPlaceBean place = new LocalPlaceBean();
        place.setKey(key);
        place.setName(name);
        // The saved list holds this one place, marked main.
        place.setMain(true);
        List<LocalPlaceBean> places = new ArrayList<>();
        places.add(place);
        AppSettings.setLocalPlaceList(places);
        // Built without an intent and taken through setup. The controller is returned so callers
        // can drive later lifecycle steps.
        return Robolectric.buildActivity(MainPageAct.class).setup();
    }
}
