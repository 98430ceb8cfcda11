// Stand-in for the IronSource ads SDK's com.ironsource.mediationsdk.IronSource (the SDK is not
// served by any registry here). No ads: the ad unit type the app names, and an init (context, app
// key, ad units) that starts nothing.
package com.ironsource.mediationsdk;

import android.content.Context;

public class IronSource {

    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
    }

    /**
     * This enum is empty in this stub, unlike the IronSource enum of ad unit types.
     */
    public enum AD_UNIT {
    }
}
