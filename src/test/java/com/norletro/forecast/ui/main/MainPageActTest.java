/*
 * Runs MainPageAct under Robolectric against a local StubServer and checks pages per saved place,
 * refresh, swiping, drawer navigation, unit changes, locating, place events, top-bar buttons and
 * quitting. Every test saves its places through start, which marks the first one as main, builds
 * the activity with setup and drains the main looper before handing the activity back. The shared
 * controller and server are torn down after each test. Weather loads finish off the main thread,
 * so tests poll with waitFor until a page's loaded flags or views change, then idle the main
 * looper so posted UI work runs. Expected texts come from payload, which reads the stub's own
 * response instead of fixed strings.
 */
package com.norletro.forecast.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norletro.common.bean.DrawerHeaderBean;
import com.norletro.common.bean.HourlyBean;
import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.forecast.R;
import com.norletro.forecast.appwidgets.WidgetsAct;
import com.norletro.forecast.ui.app.AboutUsAct;
import com.norletro.forecast.ui.app.AppSettingsAct;
import com.norletro.forecast.ui.app.dialog.DialogAppQuit;
import com.norletro.forecast.ui.exp.LocationSearchAct;
import com.norletro.forecast.ui.exp.ManageLocationAct;
import com.norletro.forecast.ui.value.PurchaseAct;
import com.norletro.forecast.ui.weather.GiftTriggerAct;
import com.norletro.forecast.ui.web.H5WebAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.PlaceEvent;
import com.torvavel.weather.PlaceEventType;
import com.torvavel.weather.WeatherForecastFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainPageActTest {
    /**
     * A new server for every test; setUp points the app at it, and tearDown always stops it.
     */
    private StubServer server;
    private Application app;
    /**
     * Set only by start, so tearDown skips the lifecycle calls when a test never built the
     * activity.
     */
    private ActivityController<MainPageAct> controller;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; server.port() reads it back when building URLs
        // in payload and the H5 test.
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Must run before any activity is built, so the first weather and place requests already
        // go to this server.
        TestNorleTroApp.useServer(server);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity runs its pause, stop and destroy steps in lifecycle order while the
            // server is still up; the server stops only afterwards.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void showsOnePageOfServerWeatherPerSavedPlace() throws Exception {
        // Two places give two pager pages and two dots, and the first place's name is the title.
        MainPageAct act = start(place("100001", "New York"), place("100003", "Chicago"));

        assertEquals(2, act.pagerAdapter.getCount());
        assertEquals(2, act.binding.content.topBar.dotsContainer.getChildCount());
        assertEquals("New York", act.binding.content.topBar.cityName.getText().toString());
        WeatherForecastFragment page = act.pages.get(0);
        // The expected phrase is the first entry of the stub's current-conditions payload for the
        // same key the page loads.
        String weatherText = payload("current_conditions?key=100001").getJSONObject(0).getString("WeatherText");
        waitFor(() -> weatherText.equals(page.binding.currentLayout.weatherText.getText().toString()));
        waitFor(() -> page.binding.forecastBinding.recyclerView.getAdapter().getItemCount() == 10);
        // The adapter count changes before RecyclerView lays out rows, and getChildCount counts
        // only laid-out rows, so the looper is drained first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, page.binding.forecastBinding.recyclerView.getChildCount());
        waitFor(() -> page.hourlyLoaded && page.currentLoaded);
        // The chart holds at least 24 hours, and the first entry is labelled with R.string.now
        // rather than a clock time.
        assertTrue(page.binding.hourlyCard.chartView.hourlyList.size() >= 24);
        assertEquals(app.getString(R.string.now), page.binding.hourlyCard.chartView.hourlyList.get(0).getTimeText());
        assertFalse(page.binding.currentLayout.temperatureText.getText().toString().startsWith("--"));
        assertFalse(page.binding.temperatureBinding.tvHigh.getText().toString().isEmpty());
    }

    @Test
    public void pullToRefreshReloadsThePageAndHidesTheSpinner() throws Exception {
        MainPageAct act = start(place("100001", "New York"));
        WeatherForecastFragment page = act.pages.get(0);
        waitFor(() -> page.hourlyLoaded && page.currentLoaded);
        int hours = page.binding.hourlyCard.chartView.hourlyList.size();

        // Clearing the text and the hourly flag lets the next wait tell the reload apart from the
        // first load, which already set both.
        page.binding.currentLayout.weatherText.setText("");
        page.hourlyLoaded = false;
        page.binding.refreshLayout.setRefreshing(true);
        page.onRefresh();
        waitFor(() -> page.binding.currentLayout.weatherText.length() > 0 && page.hourlyLoaded);
        // The reloaded hours keep every hour and one "now" entry.
        assertEquals(hours, page.binding.hourlyCard.chartView.hourlyList.size());
        assertEquals(hours, page.hourlyHelper.getForecasts().size());
        // Advances the main looper's clock two seconds so any delayed work the refresh posted runs
        // before the spinner state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(page.binding.refreshLayout.isRefreshing());
    }

    @Test
    public void swipingToAnotherPlaceMovesTitleDotsAndDrawerHeader() throws Exception {
        MainPageAct act = start(place("100001", "New York"), place("100003", "Chicago"));
        // Both pages must finish their first load before one is forced to reload, or the two loads
        // could interleave.
        waitFor(() -> act.pages.get(0).currentLoaded && act.pages.get(1).currentLoaded);
        // The page out of sight loads again last; the header stays with the page shown.
        WeatherForecastFragment hidden = act.pages.get(1);
        hidden.currentLoaded = false;
        hidden.onRefresh();
        waitFor(() -> hidden.currentLoaded);
        assertEquals("New York", ((DrawerHeaderBean) act.drawerItems.get(0)).getCityName());

        // Switching the page and draining the looper lets the page-change handling update title,
        // dots, drawer header and currentCityKey before the checks.
        act.binding.content.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Chicago", act.binding.content.topBar.cityName.getText().toString());
        assertTrue(act.binding.content.topBar.dotsContainer.getChildAt(1).isSelected());
        assertFalse(act.binding.content.topBar.dotsContainer.getChildAt(0).isSelected());
        assertEquals("Chicago", ((DrawerHeaderBean) act.drawerItems.get(0)).getCityName());
        assertEquals("100003", act.currentCityKey);
    }

    @Test
    public void drawerRowsOpenTheirScreens() throws Exception {
        MainPageAct act = start(place("100001", "New York"));
        act.binding.content.topBar.menuButton.performClick();
        // Sixty steps of 16 ms give about one second of slide, with computeScroll advancing the
        // drawer's scroller on each step.
        for (int frame = 0; frame < 60; frame++) {
            // Robolectric draws no frames, so the drawer's slide is stepped as a frame would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            act.binding.drawerLayout.computeScroll();
        }
        assertTrue(act.binding.drawerLayout.isDrawerOpen(GravityCompat.START));

        // Indexed by drawer adapter position. Null entries are skipped by the loop: row 0 holds
        // the DrawerHeaderBean, and rows 5 and 7 are checked separately below.
        Class<?>[] targets = {null, ManageLocationAct.class, PurchaseAct.class, WidgetsAct.class, null,
                null, AboutUsAct.class, null, AppSettingsAct.class};
        for (int row = 1; row < targets.length; row++) {
            if (targets[row] == null) {
                continue;
            }
            clickDrawerRow(act, row);
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // before the next row is clicked.
            Intent started = shadowOf(act).getNextStartedActivity();
            assertEquals(targets[row].getName(), started.getComponent().getClassName());
        }

        clickDrawerRow(act, 7);
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is wrapped in a chooser and must carry the app's package name.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));

        clickDrawerRow(act, 5);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotNull(rate);
        assertTrue(rate.isShowing());
    }

    @Test
    public void unitChosenInSettingsShowsOnTheOpenPage() throws Exception {
        // Unit 0 is set before the activity starts, and the first check expects Celsius text from
        // it.
        AppSettings.setTemperatureUnit(0);
        MainPageAct act = start(place("100001", "New York"));
        WeatherForecastFragment page = act.pages.get(0);
        waitFor(() -> page.hourlyLoaded && page.currentLoaded);
        assertTrue(page.binding.currentLayout.temperatureText.getText().toString().endsWith("°C"));

        clickDrawerRow(act, 8);
        // Robolectric does not launch started activities, so the settings screen is built from the
        // intent the drawer row produced.
        AppSettingsAct settings = Robolectric.buildActivity(AppSettingsAct.class,
                shadowOf(act).getNextStartedActivity()).setup().get();
        RecyclerView list = settings.binding.recyclerView;
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the settings list opens an AlertDialog; choosing list item 1 switches the unit,
        // and the back button closes settings.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        settings.binding.toolbar.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isFinishing());
        // The already open page shows Fahrenheit after settings close, without a new test refresh.
        assertTrue(page.binding.currentLayout.temperatureText.getText().toString().endsWith("°F"));
        HourlyBean hour = page.binding.hourlyCard.chartView.hourlyList.get(1);
        // Chart entry 1 shows its raw temperature followed by the unit sign.
        assertEquals(hour.getTemperature() + "°F", hour.getTemperatureText());
    }

    @Test
    public void locateAddsTheLocatedCityAsAPage() throws Exception {
        // Permissions, an enabled GPS provider and a simulated fix are set before start, so a
        // location is already available when locate runs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.9);
        fix.setLongitude(-87.6);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        MainPageAct act = start();
        // With no saved places the empty layer shows and the title falls back to
        // R.string.unknown_city.
        assertEquals(View.VISIBLE, act.binding.content.emptyLayer.getRoot().getVisibility());
        assertEquals(app.getString(R.string.unknown_city), act.binding.content.topBar.cityName.getText().toString());

        act.binding.content.emptyLayer.locateButton.performClick();
        waitFor(() -> act.pages.size() == 1);

        assertEquals("Chicago", act.binding.content.topBar.cityName.getText().toString());
        assertEquals(View.GONE, act.binding.content.emptyLayer.getRoot().getVisibility());
        // The located place is stored under the stub's key 100003 and becomes the main place.
        List<LocalPlaceBean> saved = AppSettings.getLocalPlaceList();
        assertEquals(1, saved.size());
        assertEquals("100003", saved.get(0).getKey());
        assertTrue(saved.get(0).isMain());
    }

    @Test
    public void withoutLocationPermissionTheCityComesFromTheAddress() throws Exception {
        MainPageAct act = start();

        act.binding.content.emptyLayer.locateButton.performClick();
        // The permission result is delivered directly with both permissions denied, so the
        // activity takes its fallback path without asking the system.
        act.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> act.pages.size() == 1);

        // The fallback lookup answers with New York and key 100001, unlike the GPS path above.
        assertEquals("New York", act.binding.content.topBar.cityName.getText().toString());
        assertEquals("100001", AppSettings.getLocalPlaceList().get(0).getKey());
    }

    @Test
    public void failedLocateSaysSo() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Starting and then stopping a server gives a port that refuses connections; pointing the
        // app at it replaces the setUp server for this test only.
        StubServer down = StubServer.start(0);
        down.stop();
        TestNorleTroApp.useServer(down);
        MainPageAct act = start();

        act.binding.content.emptyLayer.locateButton.performClick();
        waitFor(() -> act.locateFailed);

        assertEquals(app.getString(R.string.locate_error), ShadowToast.getTextOfLatestToast());
        assertTrue(act.pages.isEmpty());
        List<LocalPlaceBean> saved = AppSettings.getLocalPlaceList();
        // Nothing is saved on failure, and the stored list may be null or empty.
        assertTrue(saved == null || saved.isEmpty());
    }

    @Test
    public void placeDeletedElsewhereLeavesThePager() throws Exception {
        LocalPlaceBean chicago = place("100003", "Chicago");
        MainPageAct act = start(place("100001", "New York"), chicago, place("100004", "Miami"));
        // Chicago, the page being deleted, is shown before the delete event arrives.
        act.binding.content.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // The stored list is changed before the event is posted, so storage and the event agree.
        List<LocalPlaceBean> rest = AppSettings.getLocalPlaceList();
        rest.remove(chicago);
        AppSettings.setLocalPlaceList(rest);
        EventBus.getDefault().post(new PlaceEvent(chicago, PlaceEventType.DELETE));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, act.pagerAdapter.getCount());
        assertEquals(2, act.binding.content.topBar.dotsContainer.getChildCount());
        // With the shown page gone the pager falls back to index 0, and the title follows it to
        // New York.
        assertEquals(0, act.binding.content.viewPager.getCurrentItem());
        assertEquals("New York", act.binding.content.topBar.cityName.getText().toString());
    }

    @Test
    public void pushedCityIsShownOnceAndAPlaceAddedLaterStaysInView() throws Exception {
        // The city extra selects page index 1 at start.
        Intent push = new Intent(app, MainPageAct.class).putExtra("city", "100003");
        MainPageAct act = start(push, place("100001", "New York"), place("100003", "Chicago"));
        assertEquals(1, act.binding.content.viewPager.getCurrentItem());

        LocalPlaceBean miami = place("100004", "Miami");
        List<LocalPlaceBean> saved = AppSettings.getLocalPlaceList();
        saved.add(miami);
        AppSettings.setLocalPlaceList(saved);
        EventBus.getDefault().post(new PlaceEvent(miami, PlaceEventType.ADD));
        shadowOf(Looper.getMainLooper()).idle();

        // After the ADD event the new page at index 2 is shown, and the pushed city does not pull
        // the pager back to index 1.
        assertEquals(2, act.binding.content.viewPager.getCurrentItem());
        assertEquals("Miami", act.binding.content.topBar.cityName.getText().toString());
    }

    @Test
    public void addCityButtonOpensTheSearch() throws Exception {
        MainPageAct act = start(place("100001", "New York"));

        act.binding.content.topBar.addCityButton.performClick();

        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(LocationSearchAct.class.getName(), started.getComponent().getClassName());
        // The search is told it was opened from the main screen through the extra_from value
        // "Main".
        assertEquals("Main", started.getStringExtra("extra_from"));
    }

    @Test
    public void giftButtonOpensTheGiftAndClearsItsBadge() throws Exception {
        MainPageAct act = start(place("100001", "New York"));

        act.binding.content.topBar.giftButton.performClick();

        // The badge is hidden as soon as the button is clicked.
        assertEquals(View.GONE, act.binding.content.topBar.giftBadge.getVisibility());
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(GiftTriggerAct.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void h5EntryShowsWhenConfiguredAndOpensItsPage() throws Exception {
        String url = "http://127.0.0.1:" + server.port() + "/radar?lon=1&lat=2";
        // The stub serves h5_config as a JSON string with an empty icon and a URL on this server.
        server.remoteConfig.put("h5_config", new JSONObject().put("icon", "").put("url", url).toString());
        boolean[] fetched = {false};
        // The fetch finishes before the activity is built, so the activated value is already there
        // when the top bar is set up.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> fetched[0] = true);
        waitFor(() -> fetched[0]);
        MainPageAct act = start(place("100001", "New York"));

        assertEquals(View.VISIBLE, act.binding.content.topBar.h5Icon.getVisibility());
        act.binding.content.topBar.h5Icon.performClick();

        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(H5WebAct.class.getName(), started.getComponent().getClassName());
        // startsWith allows the app to add to the configured URL.
        assertTrue(started.getStringExtra(H5WebAct.EXTRA_URL).startsWith(url));
    }

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        MainPageAct act = start(place("100001", "New York"));

        // Back only shows the quit dialog; the activity is not finishing until its confirm button
        // is clicked.
        act.onBackPressed();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogAppQuit);
        assertTrue(dialog.isShowing());
        assertFalse(act.isFinishing());
        ((DialogAppQuit) dialog).binding.btnSure.performClick();
        assertTrue(act.isFinishing());
    }

    /**
     * Starts the activity with a plain intent and no extras.
     */
    private MainPageAct start(LocalPlaceBean... places) {
        return start(new Intent(app, MainPageAct.class), places);
    }

    private MainPageAct start(Intent intent, LocalPlaceBean... places) {
        List<LocalPlaceBean> list = new ArrayList<>();
        for (LocalPlaceBean place : places) {
            list.add(place);
        }
        // The first place is marked main; with no places nothing is marked and the empty layer
        // shows.
        if (!list.isEmpty()) {
            list.get(0).setMain(true);
        }
        // Places are stored before the activity is built, so creation reads them.
        AppSettings.setLocalPlaceList(list);
        controller = Robolectric.buildActivity(MainPageAct.class, intent).setup();
        // setup only runs the lifecycle; draining the looper runs the work posted during creation
        // before tests read views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static LocalPlaceBean place(String key, String name) {
        LocalPlaceBean place = new LocalPlaceBean();
        place.setKey(key);
        place.setName(name);
        return place;
    }

    /**
     * Clicks a drawer row by adapter position. Scrolling and idling first makes sure the row is
     * laid out, because findViewHolderForAdapterPosition finds only attached rows; the last idle
     * runs what the click posted.
     */
    private static void clickDrawerRow(MainPageAct act, int row) {
        RecyclerView list = act.binding.drawerMenu.drawerList;
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The decoded payload the stub server gives for a weather endpoint. */
    private JSONArray payload(String endpoint) throws Exception {
        // The endpoint already carries a query, so the timestamp is added with an ampersand and
        // gives every request a distinct URL.
        URL url = new URL("http://127.0.0.1:" + server.port() + "/v1/" + endpoint + "&ts=" + System.currentTimeMillis());
        try (InputStream in = url.openStream()) {
            // The response is a JSON object whose data field is Base64 text; decoding it as UTF-8
            // gives the JSON array the app parses.
            String data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("data");
            return new JSONArray(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
        }
    }
}
