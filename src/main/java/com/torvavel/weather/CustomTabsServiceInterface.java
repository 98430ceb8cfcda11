/*
 * Turns a binder for the custom tabs service into a CustomTabsServiceInterface, reusing the object
 * that lives in this process when there is one and wrapping the binder otherwise.
 */
package com.torvavel.weather;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The interface of a bound custom tabs service.
 */
public interface CustomTabsServiceInterface extends IInterface {

    abstract class Stub {
        /**
         * Returns the service's local interface when it runs in this process, else a proxy that
         * holds the binder.
         */
        public static CustomTabsServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(CustomTabsServiceInterface.class.getName());
            if (local instanceof CustomTabsServiceInterface) {
                return (CustomTabsServiceInterface) local;
            }
            // The interface adds no method to IInterface, so this lambda is its asBinder and just
            // hands back the remote binder.
            return () -> binder;
        }
    }
}
