package com.torvavel.weather;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.norletro.forecast.core.NorleTroApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingWrapperTest {

    @Test
    public void purchaseCannotBeOpenedAndVipStaysOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(BillingUtil.launchPurchase(activity, 1));
        assertFalse(PurchaseChecker.openPurchase(activity, 4));
        assertNull(BillingUtil.querySkuDetails(2));
        PurchaseChecker.get(activity).check();

        assertFalse(NorleTroApp.isCachedFlag());
        assertFalse(AppSettings.isVip());
    }
}
