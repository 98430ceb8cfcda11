/*
 * Supplies WebView with a context that, on API 21 and 22 only, is rebuilt from an empty
 * Configuration. On every other API level the caller's context passes through unchanged.
 */
package com.torvavel.weather;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ContextWebView extends WebView {

    public ContextWebView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        // The wrap has to happen inside the super call, because Java runs no code in a constructor
        // before it.
        super(wrapForConfiguration(context), attrs, defStyleAttr);
    }

    public static Context wrapForConfiguration(Context context) {
        // On API 21-22 the WebView gets a context with a fresh configuration.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) &&
                (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

}
