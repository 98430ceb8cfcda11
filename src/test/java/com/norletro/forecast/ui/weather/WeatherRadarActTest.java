/*
 * Saves one place with known coordinates, opens the main page, clicks its radar entry and loads
 * the radar screen from the started intent. The web view must load the stub server's radar path
 * with the place's longitude and latitude. The test then calls the web view client's callbacks
 * directly. They must show the progress bar only while loading and keep the guide layout over the
 * page for a user without VIP.
 */
package com.norletro.forecast.ui.weather;

import static org.junit.Assert.assertEquals;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.RemoteConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherRadarActTest {
    private StubServer server;
    private ActivityController<MainPageAct> main;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        TestNorleTroApp.useServer(server);
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void radarPageLoadsForThePlaceCoordinatesBehindTheGuide() throws Exception {
        boolean[] fetched = new boolean[1];
        // The callback sets the flag once the fetch from the stub server completes, and the main
        // page is built only after that.
        RemoteConfigManager.getInstance().fetchConfig(() -> fetched[0] = true);
        waitFor(() -> fetched[0]);
        LocalPlaceBean place = new LocalPlaceBean();
        place.setKey("100001");
        place.setName("New York");
        place.setLatitude(40.71);
        place.setLongitude(-74.01);
        // The only saved place is marked main, and page 0 is the one clicked below.
        place.setMain(true);
        List<LocalPlaceBean> places = new ArrayList<>();
        places.add(place);
        AppSettings.setLocalPlaceList(places);
        main = Robolectric.buildActivity(MainPageAct.class).setup();
        main.get().pages.get(0).binding.radarEntry.getRoot().performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();

        WeatherRadarAct act = Robolectric.buildActivity(WeatherRadarAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Longitude comes before latitude in the query, and both keep the two decimals they were
        // set with.
        String url = "http://127.0.0.1:" + server.port() + "/radar?lon=-74.01&lat=40.71";
        assertEquals(url, shadowOf(act.webView).getLastLoadedUrl());

        // Once the page starts loading, the guide covers it for a user without VIP.
        shadowOf(act.webView).getWebViewClient().onPageStarted(act.webView, url, null);
        assertEquals(View.VISIBLE, act.binding.guideLayout.getRoot().getVisibility());
        assertEquals(View.VISIBLE, act.binding.progressBar.getVisibility());
        shadowOf(act.webView).getWebViewClient().onPageFinished(act.webView, url);
        assertEquals(View.GONE, act.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, act.binding.guideLayout.getRoot().getVisibility());
    }
}
