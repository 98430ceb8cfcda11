/*
 * Bundles a custom tabs connection's service interface, component name and application context in
 * final fields set once by the constructor.
 */
package com.torvavel.weather;

import android.content.ComponentName;
import android.content.Context;

/**
 * A client of a connected custom tabs service.
 */
public class TabsClient {
    public final CustomTabsServiceInterface service;
    public final ComponentName componentName;
    public final Context applicationContext;

    public TabsClient(CustomTabsServiceInterface service, ComponentName componentName, Context applicationContext) {
        this.service = service;
        this.componentName = componentName;
        this.applicationContext = applicationContext;
    }
}
