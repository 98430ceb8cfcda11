/*
 * Checks LocationSearchAct against a stub server: searching and adding a city, the hot city list,
 * empty and failed searches, the limit of ten places and duplicate places, and how result rows are
 * written. Some tests drive the screen through its search bar and list rows, while others call
 * onLocateClick or showSearchResults directly with hand-built LocateBean values. Saved places go
 * through AppSettings, which the main page and the search screen both read, so a test seeds that
 * list before it opens any screen.
 */
package com.norletro.forecast.ui.exp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.LocateBean;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.LocateAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationSearchActTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // pointAt is used again later to move the app to another server partway through a test.
        pointAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchedCityIsAddedAsAPageOfTheMainPage() throws Exception {
        // One main place is saved first, so the searched city must be added after it.
        AppSettings.setLocalPlaceList(places(place("100003", true)));
        MainPageAct main = Robolectric.buildActivity(MainPageAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.binding.content.topBar.addCityButton.performClick();
        // The search screen is built from the intent the add button started, as it would be opened
        // from the main page.
        LocationSearchAct act = Robolectric.buildActivity(LocationSearchAct.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        search(act, "New York");
        // Results arrive in the background; the list has no adapter until they are shown.
        waitFor(() -> act.binding.resultList.getAdapter() != null);
        // Once results are shown, the hot city section is hidden.
        assertEquals(View.GONE, act.binding.hotCityLayout.getVisibility());
        View row = row(act.binding.resultList, 0);
        TextView text = ((LocateAdapter.LocateViewHolder) act.binding.resultList.getChildViewHolder(row)).binding.tvLocation;
        // The row reads the city name, a comma, then the area and country joined by a slash.
        assertEquals("New York,New York/United States", text.getText().toString());
        row.performClick();
        // Users without VIP see the loading overlay before the screen closes.
        assertEquals(View.VISIBLE, act.binding.loadingLayout.loadingView.getVisibility());
        // The screen closes only after the add finishes, so the test waits for it.
        waitFor(act::isFinishing);

        List<LocalPlaceBean> saved = AppSettings.getLocalPlaceList();
        assertEquals(2, saved.size());
        // The new city is appended after the existing place, at index 1.
        assertEquals("100001", saved.get(1).getKey());
        assertEquals("New York", saved.get(1).getName());
        assertEquals(2, main.pages.size());
        assertEquals("100001", main.places.get(1).getKey());
        // The main page gains a page for the city and its top bar switches to that city.
        assertEquals("New York", main.binding.content.topBar.cityName.getText().toString());
    }

    @Test
    public void hotCitiesAreListed() throws Exception {
        LocationSearchAct act = startSearch();

        waitFor(() -> act.binding.hotCityList.getAdapter() != null);
        assertEquals(View.VISIBLE, act.binding.hotCityLayout.getVisibility());
        // More than ten hot cities must be listed, with New York first.
        assertTrue(act.binding.hotCityList.getAdapter().getItemCount() > 10);
        assertEquals("New York", ((TextView) row(act.binding.hotCityList, 0)).getText().toString());
    }

    @Test
    public void emptySearchAsksForANameAndAFailedSearchSaysSo() throws Exception {
        LocationSearchAct act = startSearch();

        search(act, "");
        // An empty search sends no request and only shows the enter-a-name toast.
        assertEquals(app.getString(R.string.search_enter_tips), ShadowToast.getTextOfLatestToast());

        // The server is started and then stopped at once, so requests to its port fail to connect.
        StubServer down = StubServer.start(0);
        down.stop();
        pointAt(down);
        search(act, "Paris");
        // The progress view shows as soon as the search starts and hides again when it fails.
        assertEquals(View.VISIBLE, act.binding.progressView.getVisibility());
        waitFor(() -> act.binding.progressView.getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.search_error), ShadowToast.getTextOfLatestToast());
        // A failed search leaves the result list with no adapter.
        assertNull(act.binding.resultList.getAdapter());
        // A city the search cannot find can be reported.
        act.binding.feedbackButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEleventhPlaceAndASavedOneAreRefused() {
        List<LocalPlaceBean> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Keys run from "90000" to "90009", and only the first place is main.
            ten.add(place("9000" + i, i == 0));
        }
        AppSettings.setLocalPlaceList(ten);
        LocationSearchAct act = startSearch();

        // With ten places saved, adding any city is refused with the limit toast.
        act.onLocateClick(city("100001"));
        assertEquals(app.getString(R.string.search_add_tips), ShadowToast.getTextOfLatestToast());
        // Replaces the list with one that already holds 100001, so the next click meets a
        // duplicate.
        AppSettings.setLocalPlaceList(places(place("100001", true)));
        act.onLocateClick(city("100001"));
        assertEquals(app.getString(R.string.search_city_exists), ShadowToast.getTextOfLatestToast());

        // Neither click added a place, and the screen stays open.
        assertEquals(1, AppSettings.getLocalPlaceList().size());
        assertFalse(act.isFinishing());
    }

    @Test
    public void aCityWithoutAdministrativeAreaIsAddedAsTheFirstMainPlace() throws Exception {
        LocationSearchAct act = startSearch();

        // The city has no administrative area; the test expects it saved first and marked main.
        act.onLocateClick(city("100020"));
        waitFor(act::isFinishing);

        LocalPlaceBean saved = AppSettings.getLocalPlaceList().get(0);
        assertEquals("100020", saved.getKey());
        assertEquals("Singapore", saved.getCountryName());
        // With no area in the result, the saved place has a null admin area.
        assertNull(saved.getAdminArea());
        assertTrue(saved.isMain());
    }

    @Test
    public void taiwanAreaNamesLoseTheirLastCharacterUnlessEmpty() {
        LocationSearchAct act = startSearch();
        List<LocateBean> found = new ArrayList<>();
        for (String area : new String[]{"臺北市", ""}) {
            // The key uses the current list size, so the two results get 10000 and 10001.
            LocateBean bean = city("1000" + found.size());
            bean.administrativeArea = new LocateBean.AdministrativeAreaDTO();
            bean.administrativeArea.countryId = "TW";
            bean.administrativeArea.localizedName = area;
            bean.administrativeArea.englishName = area;
            found.add(bean);
        }

        // Results are fed straight to the screen, without a server round trip.
        act.showSearchResults(found);

        // The Taiwan area name loses its last character, while an empty one stays empty and leaves
        // just the trailing comma.
        assertEquals("City 10000,臺北", location(act, 0));
        assertEquals("City 10001,", location(act, 1));
    }

    private static String location(LocationSearchAct act, int position) {
        View row = row(act.binding.resultList, position);
        return ((LocateAdapter.LocateViewHolder) act.binding.resultList.getChildViewHolder(row)).binding.tvLocation.getText().toString();
    }

    private LocationSearchAct startSearch() {
        // The screen is opened as if from the main page, with "Main" as its source.
        Intent intent = new Intent(app, LocationSearchAct.class).putExtra("extra_from", "Main");
        LocationSearchAct act = Robolectric.buildActivity(LocationSearchAct.class, intent).setup().get();
        // Idling lets the screen's startup work, such as loading hot cities, run.
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    private void pointAt(StubServer target) {
        TestNorleTroApp.useServer(target);
    }

    private static void search(LocationSearchAct act, String text) {
        act.binding.searchBar.searchInput.setText(text);
        // Calling onEditorAction with the search action takes the same path as the keyboard's
        // search key.
        act.binding.searchBar.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Idles first so pending layout is done; if the row is still not laid out, the lookup returns
     * null and reading itemView fails.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A search result as the server sends it, without an administrative area. */
    private static LocateBean city(String key) {
        LocateBean bean = new LocateBean();
        bean.key = key;
        bean.englishName = "City " + key;
        bean.country = new LocateBean.CountryDTO();
        bean.country.englishName = "Singapore";
        bean.geoPosition = new LocateBean.GeoPositionDTO();
        // The geo position is present but left empty.
        return bean;
    }

    private static LocalPlaceBean place(String key, boolean main) {
        LocalPlaceBean place = new LocalPlaceBean();
        place.setKey(key);
        place.setName("Place " + key);
        place.setMain(main);
        return place;
    }

    /**
     * Returns a new ArrayList holding the places in argument order.
     */
    private static List<LocalPlaceBean> places(LocalPlaceBean... places) {
        List<LocalPlaceBean> list = new ArrayList<>();
        for (LocalPlaceBean place : places) {
            list.add(place);
        }
        return list;
    }
}
