// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.MobileAds (the ads SDK is not
// served by any registry here). No ads: initializing starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
