/*
 * Two static fields, the SDK's application and ad component class, which this class never sets.
 */
package com.torvavel.weather;

import android.app.Application;

public final class SdkContext {
    public static Class<? extends AdComponent> adComponentClass;
    public static Application application;
}
