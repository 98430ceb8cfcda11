/*
 * Drives the purchase screen under Robolectric in two cases. With no store listing, it shows
 * built-in prices and every plan button ends in a failure toast. With a plan listed through the
 * stub server's Remote Config and the test billing client, it shows the store price and turns VIP
 * on only when a purchase is delivered. Each test registers the class on the default EventBus
 * before the activity is built, so PurchaseEvent posts are counted in purchaseEvents. tearDown
 * undoes that registration and clears the static flag and SKU caches.
 */
package com.norletro.forecast.ui.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.AppInitializer;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.BillingClientHelper;
import com.torvavel.weather.PurchaseEvent;
import com.torvavel.weather.SkuCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActTest {

    /**
     * Counts PurchaseEvent posts while this test is registered; starts at zero for each test
     * because JUnit makes a new instance per test method.
     */
    private int purchaseEvents;
    private StubServer server;

    /**
     * EventBus calls this on every PurchaseEvent while registered, and register needs at least one
     * such method in the class.
     */
    @Subscribe
    public void onPurchase(PurchaseEvent event) {
        purchaseEvents++;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The flag's cache and the SKU cache are static and outlive this test's app.
        NorleTroApp.setCachedFlag(false);
        SkuCache.subBeans.clear();
        SkuCache.skuIds.clear();
        SkuCache.skuDetails.clear();
        if (server != null) {
            server.stop();
        }
    }

    private PurchaseAct open() {
        // Registering here keeps the subscriber in place before the activity's setup runs, so
        // events posted while the screen opens are counted too.
        EventBus.getDefault().register(this);
        return Robolectric.buildActivity(PurchaseAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseAct.class)).setup().get();
    }

    @Test
    public void showsFallbackPricesAndFailedPurchasesLeaveUserUnpaid() {
        PurchaseAct act = open();
        assertEquals("3-day free trial, then $0.99/week", act.binding.prices.trialText.getText().toString());
        assertEquals("Monthly plan", act.binding.prices.monthlyTitle.getText().toString());
        assertEquals("$1.99/month", act.binding.prices.monthlyPrice.getText().toString());
        assertEquals("Annual plan", act.binding.prices.annualTitle.getText().toString());
        assertEquals("$11.99/year", act.binding.prices.annualPrice.getText().toString());

        act.binding.prices.trialButton.performClick();
        act.binding.prices.monthlyButton.performClick();
        act.binding.prices.annualButton.performClick();
        // One toast per click, all with the same failure text, because no SKU details are cached
        // in this test.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(act.getString(R.string.open_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(AppSettings.isVip());
        assertFalse(NorleTroApp.isCachedFlag());
        assertEquals(0, purchaseEvents);

        // Back is swallowed; the close overlay fades in after 3 s and then closes the screen.
        act.onBackPressed();
        assertFalse(act.isFinishing());
        assertEquals(View.INVISIBLE, act.binding.overlay.getVisibility());
        // 4100 ms passes the 3 s delay with about 1.1 s left over for the fade to complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(View.VISIBLE, act.binding.overlay.getVisibility());
        act.binding.overlay.performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void listedPlanShowsItsPriceAndOnlyADeliveredPurchaseSetsVip() throws Exception {
        // Remote Config names the monthly plan's SKU; the store lists it at the test's call.
        server = StubServer.start(0);
        TestNorleTroApp.useServer(server);
        // The array maps key "1" to forecast_monthly; that id must match the productId of the
        // listed SkuDetails and of the purchase delivered later.
        server.remoteConfig.put("Sub_Auto", "[{\"key\":\"1\",\"skuId\":\"forecast_monthly\"}]");
        BillingClientHelper.client.addSkuDetails(new SkuDetails(
                "{\"productId\":\"forecast_monthly\",\"price\":\"$2.49\",\"subscriptionPeriod\":\"P1M\"}"));
        // Init runs after the config and SKU details are in place, and the wait holds until the
        // details for that SKU reach SkuCache.
        AppInitializer.init();
        waitFor(() -> SkuCache.getSkuDetails("forecast_monthly") != null);

        PurchaseAct act = open();
        // The store price $2.49 with period P1M reads as "$2.49/month", replacing the $1.99
        // fallback.
        assertEquals("$2.49/month", act.binding.prices.monthlyPrice.getText().toString());
        // The flow opens and ends without a purchase.
        act.binding.prices.monthlyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(AppSettings.isVip());
        assertFalse(act.isFinishing());

        // The delivered purchase's productId matches the listed SKU; its delivery sets VIP, caches
        // the flag, posts the event and closes the screen before the assertions run.
        BillingClientHelper.client.deliverPurchase(purchase("forecast_monthly"));
        assertTrue(AppSettings.isVip());
        assertTrue(NorleTroApp.isCachedFlag());
        assertTrue(purchaseEvents > 0);
        assertTrue(act.isFinishing());
    }

    /**
     * The empty signature is enough for the test client; the constructor's checked exception is
     * rethrown as AssertionError so callers need no throws clause.
     */
    private static Purchase purchase(String sku) {
        try {
            return new Purchase("{\"productId\":\"" + sku + "\"}", "");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
