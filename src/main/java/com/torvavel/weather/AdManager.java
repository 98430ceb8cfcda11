/*
 * Lazily created singleton that holds one of each of four network managers, all built together
 * with the AdManager itself; getInstance is synchronized so concurrent first calls create only
 * one.
 */
package com.torvavel.weather;

/**
 * The SDK's ad networks. The ad stand-ins show no ads.
 */
public final class AdManager {
    public static AdManager instance;
    public final AdmobManager admobManager = new AdmobManager();
    public final PangleManager pangleManager = new PangleManager();
    public final BaiduManager baiduManager = new BaiduManager();
    public final IronSourceManager ironSourceManager = new IronSourceManager();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
