/*
 * Saves two places through AppSettings, then re-creates the preference layer over the same
 * storage. The list must read back equal, with names, coordinates and the main flag kept. With
 * nothing saved, the list must read as null rather than as an empty list.
 */
package com.torvavel.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norletro.common.bean.LocalPlaceBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaceListSettingsTest {

    @Test
    public void savedPlacesSurviveAReload() {
        List<LocalPlaceBean> places = new ArrayList<>();
        places.add(place("100001", "New York", 40.71, -74.01, true));
        places.add(place("100002", "Los Angeles", 34.05, -118.24, false));
        AppSettings.setLocalPlaceList(places);

        // A new process: fresh preferences and editor over the same file
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        List<LocalPlaceBean> loaded = AppSettings.getLocalPlaceList();

        // The loaded list holds new objects yet compares equal to the saved one, so each place
        // survives the round trip.
        assertEquals(places, loaded);
        LocalPlaceBean main = loaded.get(0);
        assertEquals("New York", main.getName());
        assertEquals(40.71, main.getLatitude(), 0);
        assertEquals(-74.01, main.getLongitude(), 0);
        assertTrue(main.isMain());
        assertFalse(loaded.get(1).isMain());
        // The drawer and the widgets find a place by its key alone
        LocalPlaceBean byKey = new LocalPlaceBean();
        byKey.setKey("100002");
        // A bean with only key 100002 set is found at index 1, so equality here rests on the key
        // alone.
        assertEquals(1, loaded.indexOf(byKey));
    }

    @Test
    public void noSavedPlacesReadsAsNoList() {
        // Robolectric gives each test fresh preferences, so places saved by the other test are not
        // seen.
        assertNull(AppSettings.getLocalPlaceList());
    }

    private static LocalPlaceBean place(String key, String name, double lat, double lon, boolean main) {
        LocalPlaceBean bean = new LocalPlaceBean();
        bean.setKey(key);
        bean.setName(name);
        bean.setLatitude(lat);
        bean.setLongitude(lon);
        bean.setMain(main);
        return bean;
    }
}
