// Stand-in for Play Billing's obfuscated com.google.android.gms.internal.play_billing.zzb, its
// logger; zzn logs a warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {

    public static void zzn(String tag, String message) {
        Log.w(tag, message);
    }
}
