/*
 * Subclasses react to onSessionStart; the base keeps one WebView, set by attachWebView and dropped
 * by finish, and start does nothing.
 */
package com.torvavel.weather;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Tells the page in an attached WebView about a tracked session.
 */
public abstract class SessionPublisher {
    public WebView attachedWebView;

    public abstract void onSessionStart(TrackedSession session, SessionContext context);

    public void start() {
    }

    public void finish() {
        attachedWebView = null;
    }

    public void attachWebView(WebView webView) {
        attachedWebView = webView;
    }

    /**
     * Calls startSession(data) on the page's bridge object; nothing happens with no WebView.
     */
    public void sendSessionStart(TrackedSession session, SessionContext context, JSONObject data) {
        // Only data reaches the page; session and context are not used here, and after finish the
        // call is skipped.
        if (attachedWebView != null) {
            WebViewBridge.getInstance().call(attachedWebView, "startSession", data);
        }
    }
}
