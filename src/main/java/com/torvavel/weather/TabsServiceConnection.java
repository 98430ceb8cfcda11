/*
 * Service connection for a Custom Tabs service. When the service connects, subclasses receive a
 * TabsClient that wraps its binder. setApplicationContext must be called before that happens, or
 * onServiceConnected throws IllegalStateException.
 */
package com.torvavel.weather;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class TabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    public Context getApplicationContext() {
        return this.mApplicationContext;
    }

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, TabsClient tabsClient);

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Context context = this.mApplicationContext;
        if (context == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        // asInterface turns the raw binder into the service interface. The empty braces create an
        // anonymous subclass of TabsClient.
        onCustomTabsServiceConnected(componentName, new TabsClient(CustomTabsServiceInterface.Stub.asInterface(iBinder), componentName, context) {});
    }

    public void setApplicationContext(Context context) {
        this.mApplicationContext = context;
    }
}
