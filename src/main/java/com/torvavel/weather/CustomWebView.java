/*
 * A WebView with JavaScript and DOM storage on, whose own client runs a fixed script each time a
 * page finishes and forwards page start, finish and error to an optional RadarCallback. The
 * listener can be set or replaced at any time, and each callback reads it when it fires, so a null
 * listener just silences the reports.
 */
package com.torvavel.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The radar WebView: runs the given script on each loaded page and reports the page's request,
 * success and error to the RadarCallback.
 */
public class CustomWebView extends ContextWebView {

    /**
     * Run after every page finish; a null or empty script skips the injection.
     */
    public final String script;
    public RadarCallback listener;

    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebView(Context context, String script) {
        super(context, null, 0);
        this.script = script;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Installed in the constructor; setting another WebViewClient later drops both the script
        // injection and the listener callbacks.
        setWebViewClient(new RadarClient());
    }

    public void setWebViewListener(RadarCallback listener) {
        this.listener = listener;
    }

    public class RadarClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (listener != null) {
                listener.onRadarRequest();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!TextUtils.isEmpty(script)) {
                // The null callback discards whatever value the script returns.
                view.evaluateJavascript(script, null);
            }
            if (listener != null) {
                listener.onRadarSuccess();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (listener != null) {
                listener.onRadarError(description);
            }
        }
    }
}
