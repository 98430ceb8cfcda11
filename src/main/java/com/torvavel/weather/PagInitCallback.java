/*
 * Answers Pangle SDK init: success does nothing, and failure only logs the code and message at
 * warning level.
 */
package com.torvavel.weather;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public final class PagInitCallback implements PAGSdk.PAGInitCallback {

    @Override
    public void success() {
    }

    @Override
    public void fail(int code, String message) {
        Log.w("PagInitCallback", "Pangle init failed: " + code + " " + message);
    }
}
