/*
 * Tests the storm map with an intent built the way the app builds it. Each test opens the main
 * page on a stub-server city, waits for its storms, clicks the storm card and captures the started
 * StormAct intent. With VIP delivered first, the lock is hidden and the map draws one marker per
 * storm plus a circle for each track point after the first. A marker click then fills the detail
 * panel. Without VIP, the lock stays, nothing is drawn, and the purchase button only shows the
 * failure toast.
 */
package com.norletro.forecast.ui.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.norletro.common.bean.HurricaneInfoBean;
import com.norletro.common.json.StormInfoBean;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.BillingClientHelper;
import com.torvavel.weather.PurchaseEvent;
import com.torvavel.weather.WeatherForecastFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StormActTest {
    private StubServer server;
    private Context context;
    /**
     * Kept so tearDown can take the main page through pause, stop and destroy; stays null if a
     * test fails before stormIntent sets it.
     */
    private ActivityController<MainPageAct> main;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        TestNorleTroApp.useServer(server);
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
        // The VIP state is cached in a static field; the next test reads it from its own settings.
        NorleTroApp.cacheLoaded = false;
    }

    @Test
    public void mapDrawsEachTrackAndShowsDetailsOnClick() throws Exception {
        // The purchase is delivered before the activity is built, so the map opens unlocked.
        BillingClientHelper.client.deliverPurchase(new Purchase("{\"productIds\":[\"forecast_vip_month\"]}", ""));
        assertTrue(NorleTroApp.isCachedFlag());
        Intent intent = stormIntent();
        @SuppressWarnings("unchecked")
        List<HurricaneInfoBean> storms = (List<HurricaneInfoBean>) intent.getSerializableExtra("storm_list");
        // Storms without track points, or without positions, draw nothing and stop no other.
        ArrayList<HurricaneInfoBean> shown = new ArrayList<>();
        // These two storms sit ahead of the served ones, so the counts below also show they block
        // no later storm from being drawn.
        shown.add(new HurricaneInfoBean("Empty", new ArrayList<>()));
        shown.add(new HurricaneInfoBean("Unplaced", Collections.singletonList(new StormInfoBean())));
        shown.addAll(storms);
        intent.putExtra("storm_list", shown);

        StormAct act = Robolectric.buildActivity(StormAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, act.binding.lockLayout.getRoot().getVisibility());
        // Each served storm adds its track size minus one circles: a storm with 5 points gives 4.
        // The two added storms add nothing, as the marker count must equal the served storms
        // alone.
        int points = 0;
        for (HurricaneInfoBean storm : storms) {
            points += storm.getStormInfoList().size() - 1;
        }
        assertEquals(storms.size(), act.markers.size());
        assertEquals(points, act.circles.size());
        assertNotNull(act.rotationAnimator);
        // A purchase arriving on the open map adds no second set of overlays.
        EventBus.getDefault().post(new PurchaseEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(storms.size(), act.markers.size());

        // The first marker belongs to the first served storm, and its first track point fills the
        // panel.
        act.onMarkerClick(act.markers.get(0));
        StormInfoBean first = storms.get(0).getStormInfoList().get(0);
        assertEquals(View.VISIBLE, act.binding.detailLayout.getRoot().getVisibility());
        assertEquals(first.getName(), act.binding.detailLayout.nameText.getText().toString());
        assertFalse(act.binding.detailLayout.timeText.getText().toString().isEmpty());
        // Six detail rows: index 1 holds the pressure, 3 the position as "(lat,lon)" and 5 the
        // movement, led by its localized direction.
        assertEquals(6, act.binding.detailLayout.detailList.getAdapter().getItemCount());
        assertEquals("(" + first.getPosition().getLatitude() + "," + first.getPosition().getLongitude() + ")",
                act.details.get(3).getValue());
        assertTrue(act.details.get(5).getValue().startsWith(first.getMovement().getDirection().getLocalized()));
        // The minimum pressure shows in the default unit, hPa, at a storm's order of size.
        int hpa = Integer.parseInt(act.details.get(1).getValue().replace("hPa", ""));
        assertTrue(hpa > 850 && hpa < 1050);
    }

    @Test
    public void mapStaysLockedWithoutVip() throws Exception {
        StormAct act = Robolectric.buildActivity(StormAct.class, stormIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, act.binding.lockLayout.getRoot().getVisibility());
        assertTrue(act.markers.isEmpty());
        assertTrue(act.circles.isEmpty());

        // Without a store listing the purchase flow cannot open, so the lock stays up and no
        // markers appear.
        act.binding.lockLayout.purchaseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.open_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, act.binding.lockLayout.getRoot().getVisibility());
        assertTrue(act.markers.isEmpty());
    }

    /** The intent the main page's storm card sends for the stub server's active storms. */
    private Intent stormIntent() throws Exception {
        main = TestNorleTroApp.openMainPageOn("100004", "Miami");
        WeatherForecastFragment page = main.get().pages.get(0);
        // The card is clicked only once the page's storm helper holds storms; otherwise the intent
        // would carry none.
        waitFor(() -> !page.stormHelper.storms.isEmpty());
        page.binding.stormCard.getRoot().performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it polls for; waitFor repeats until the main
        // page has started an activity.
        waitFor(() -> (next[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
        assertEquals(StormAct.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
