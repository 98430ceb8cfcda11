// Stand-in for the IronSource ads SDK's com.ironsource.mediationsdk.IronSource (the SDK is not
// served by any registry here). No ads: only the ad unit type the app names.
package com.ironsource.mediationsdk;

public class IronSource {

    public enum AD_UNIT {
    }
}
