/*
 * Exposes one process-wide bridge carrying two optional service handles; callers check isAvailable
 * or null-check getInstance before using it.
 */
package com.torvavel.weather;

import androidx.annotation.Nullable;

public abstract class AppBridge {
    /**
     * Decided once at class initialization; if BridgeFactory reports no support, the instance
     * stays null for as long as the class is loaded.
     */
    public static final AppBridge instance = BridgeFactory.isSupported() ? BridgeFactory.create() : null;
    public static boolean isAvailable(){
        return instance != null;
    }

    @Nullable
    public static AppBridge getInstance() {
        return instance;
    }
    public final PrimaryServiceHandle primaryModule;
    public final SecondaryServiceHandle secondaryModule;
    public AppBridge(@Nullable PrimaryServiceHandle primaryModule,@Nullable SecondaryServiceHandle secondaryModule){
        this.primaryModule = primaryModule;
        this.secondaryModule = secondaryModule;
    }
}
