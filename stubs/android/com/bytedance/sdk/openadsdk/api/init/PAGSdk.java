// Stand-in for the Pangle ads SDK's com.bytedance.sdk.openadsdk.api.init.PAGSdk (the SDK is not
// served by any registry here). No ads: init reports that no ad network is available.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public class PAGSdk {

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (callback != null) {
            // Always fails at once with code 4000 in this stub; success is never called.
            callback.fail(4000, "No ad network available");
        }
    }

    public interface PAGInitCallback {

        void success();

        void fail(int code, String message);
    }
}
