package com.torvavel.weather;

/**
 * AdMob, started by RemoteConfig.initSdk through MobileAds.
 */
public final class AdmobManager {
}
