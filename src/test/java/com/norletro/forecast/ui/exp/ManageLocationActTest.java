/*
 * Checks the manage-places screen together with the main page it was opened from: deleting,
 * refusing to delete the last place, making a place main, reordering by drag, opening a place's
 * page and adding the current location. start() saves a place list, sets up MainPageAct, opens the
 * manage screen from the drawer and keeps the main page in a field. Each test then checks that
 * AppSettings, the manage list and the main page's places and pages all agree, comparing places by
 * key.
 */
package com.norletro.forecast.ui.exp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.PlaceAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManageLocationActTest {
    private StubServer server;
    private Application app;
    /**
     * Set by start(), so it always points to the main page the current manage screen was opened
     * from.
     */
    private MainPageAct main;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        TestNorleTroApp.useServer(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void deletingAPlaceRemovesItsPage() {
        ManageLocationAct act = start(true, "100001", "100003", "100004");

        // The done button turns on edit mode, which shows the delete and main icons used next.
        act.binding.content.toolbar.doneButton.performClick();
        holder(act, 2).binding.deleteIcon.performClick();
        // Idling lets the removal reach the main page before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Deleting row 2 removes 100004 and keeps the others in order.
        assertEquals(keys("100001", "100003"), keys(AppSettings.getLocalPlaceList()));
        assertEquals(2, act.placeAdapter.getItemCount());
        assertEquals(2, main.pages.size());
        assertEquals(keys("100001", "100003"), keys(main.places));
    }

    @Test
    public void theLastPlaceCannotBeDeleted() {
        ManageLocationAct act = start(false, "100001");

        act.binding.content.toolbar.doneButton.performClick();
        holder(act, 0).binding.deleteIcon.performClick();

        // Deleting the only place is refused with a toast, and nothing is removed.
        assertEquals(app.getString(R.string.place_del_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppSettings.getLocalPlaceList().size());
        assertEquals(1, main.pages.size());
    }

    @Test
    public void settingAMainPlaceMovesItAndItsPageFirst() {
        ManageLocationAct act = start(true, "100001", "100003", "100004");

        act.binding.content.toolbar.doneButton.performClick();
        holder(act, 2).binding.mainIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<LocalPlaceBean> saved = AppSettings.getLocalPlaceList();
        // Row 2 (100004) moves to the front; the others keep their order behind it.
        assertEquals(keys("100004", "100001", "100003"), keys(saved));
        assertTrue(saved.get(0).isMain());
        // The main flag moves to the new first place, and the former main place loses it.
        assertFalse(saved.get(1).isMain());
        assertEquals(keys("100004", "100001", "100003"), keys(main.places));
        assertEquals("100004", main.pages.get(0).place.getKey());
        // Back leaves edit mode before it leaves the screen.
        act.onBackPressed();
        assertFalse(act.placeAdapter.isEditMode());
        assertFalse(act.isFinishing());
    }

    @Test
    public void draggingAHandleReordersPlacesAndPages() {
        ManageLocationAct act = start(true, "100001", "100003", "100004");
        RecyclerView list = act.binding.content.placeList;
        View row = holder(act, 1).itemView;
        View handle = holder(act, 1).binding.dragIcon;
        // x is the handle's centre in list coordinates: the row's left edge plus the handle's
        // offset inside the row plus half its width.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // dy reaches row 2's top plus 10 px; for example, with row 1 at top 100 and row 2 at top
        // 200, dy is 110, just past the next row.
        float dy = holder(act, 2).itemView.getTop() - row.getTop() + 10;

        long time = SystemClock.uptimeMillis();
        touch(list, time, MotionEvent.ACTION_DOWN, x, y);
        // Moving in two steps gives the drag more than one move event before it reaches its
        // target.
        touch(list, time, MotionEvent.ACTION_MOVE, x, y + dy / 2);
        touch(list, time, MotionEvent.ACTION_MOVE, x, y + dy);
        touch(list, time, MotionEvent.ACTION_UP, x, y + dy);

        // Rows 1 and 2 swap, and the main page's places and pages follow the new order.
        assertEquals(keys("100001", "100004", "100003"), keys(AppSettings.getLocalPlaceList()));
        assertEquals(keys("100001", "100004", "100003"), keys(main.places));
        assertEquals("100004", main.pages.get(1).place.getKey());
    }

    @Test
    public void tappingAPlaceShowsItsPage() {
        ManageLocationAct act = start(true, "100001", "100003", "100004");

        holder(act, 2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(act.isFinishing());
        // Tapping row 2 closes the screen and moves the main page's pager to index 2.
        assertEquals(2, main.binding.content.viewPager.getCurrentItem());
    }

    @Test
    public void locateFromManageAddsTheLocatedPlace() throws Exception {
        // Both location permissions are granted so the locate button can read a fix without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.8);
        fix.setLongitude(-80.2);
        fix.setTime(System.currentTimeMillis());
        // The shadow location manager is given this fix before the screen opens, so it is ready
        // when locate is pressed.
        shadowOf(manager).simulateLocation(fix);
        ManageLocationAct act = start(true, "100001");

        act.binding.content.locateButton.performClick();
        waitFor(act::isFinishing);
        // The screen can finish before the main page adds the new page, so the test waits for
        // both.
        waitFor(() -> main.pages.size() == 2);

        // The stub server's place for this fix is expected to have key 100004, added after the
        // existing place.
        assertEquals(keys("100001", "100004"), keys(AppSettings.getLocalPlaceList()));
        assertEquals("100004", main.places.get(1).getKey());
    }

    /** The main page with these places saved, and the manage screen opened from its drawer. */
    private ManageLocationAct start(boolean firstIsMain, String... keys) {
        List<LocalPlaceBean> places = new ArrayList<>();
        for (String key : keys) {
            LocalPlaceBean place = new LocalPlaceBean();
            place.setKey(key);
            place.setName("Place " + key);
            places.add(place);
        }
        // Only the first place's main flag is set from the argument; the others keep the bean's
        // default.
        places.get(0).setMain(firstIsMain);
        AppSettings.setLocalPlaceList(places);
        main = Robolectric.buildActivity(MainPageAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drawer item 1 opens the manage screen; its intent is read back and used to build it.
        main.onItemClick(1);
        ManageLocationAct act = Robolectric.buildActivity(ManageLocationAct.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    private static PlaceAdapter.PlaceViewHolder holder(ManageLocationAct act, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so the list has laid out; a row that is not laid out gives null.
        return (PlaceAdapter.PlaceViewHolder) act.binding.content.placeList.findViewHolderForAdapterPosition(position);
    }

    private static void touch(RecyclerView list, long downTime, int action, float x, float y) {
        // Every event of one gesture shares the down time, as MotionEvent needs, while its event
        // time is taken fresh.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        // The event is recycled after dispatch, and the looper is idled so any work posted by the
        // touch handling runs.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reduces places to their keys so lists can be compared with assertEquals.
     */
    private static List<String> keys(List<LocalPlaceBean> places) {
        List<String> keys = new ArrayList<>();
        for (LocalPlaceBean place : places) {
            keys.add(place.getKey());
        }
        return keys;
    }

    /**
     * Arrays.asList gives a List that equals an ArrayList holding the same keys in the same order.
     */
    private static List<String> keys(String... keys) {
        return Arrays.asList(keys);
    }
}
