// Stand-in for the IronSource ads SDK's obfuscated com.ironsource.mediationsdk.L, its internal
// singleton; a(..) is its init (context, app key, demand-only flag, listener, ad units). No ads:
// init starts nothing.
package com.ironsource.mediationsdk;

import android.content.Context;

public final class L {

    private static final L INSTANCE = new L();

    public static L a() {
        return INSTANCE;
    }

    public void a(Context context, String appKey, boolean demandOnly, Object listener, IronSource.AD_UNIT[] adUnits) {
    }
}
