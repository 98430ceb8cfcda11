package com.torvavel.weather;

import androidx.annotation.Nullable;

public abstract class AppBridge {
    /**
     * Set once when the class loads. It is null when BridgeFactory reports no support, so check
     * isAvailable() first.
     */
    public static final AppBridge instance = BridgeFactory.isSupported() ? BridgeFactory.create() : null;
    public static boolean isAvailable(){
        return instance != null;
    }

    @Nullable
    public static AppBridge getInstance() {
        return instance;
    }
    public final SecondaryServiceHandle primaryModule;
    public final PrimaryServiceHandle secondaryModule;
    /**
     * Either module may be null.
     */
    public AppBridge(@Nullable SecondaryServiceHandle primaryModule,@Nullable PrimaryServiceHandle secondaryModule){
        this.primaryModule = primaryModule;
        this.secondaryModule = secondaryModule;
    }
}
