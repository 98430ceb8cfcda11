/*
 * Runs a session in a JavaScript-enabled WebView. start creates the view, registers the page
 * scripts with WebViewBridge under their keys and records the load start time. On session start,
 * the message's script resources are packed into JSON before the start is sent. finish hands the
 * view to a delayed destroy.
 */
package com.torvavel.weather;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WebViewHolder extends SessionPublisher {
    public final String jsName;
    public final Map<String, ScriptResource> pageScripts;
    public Long loadStartNanos = null;
    public WebView webView;

    public WebViewHolder(Map<String, ScriptResource> pageScripts, String jsName) {
        this.pageScripts = pageScripts;
        this.jsName = jsName;
    }

    public static WebView getWebView(WebViewHolder holder) {
        return holder.webView;
    }

    @Override
    public void start() {
        super.start();

        loadPage();
    }

    @Override
    public void onSessionStart(TrackedSession task, SessionContext message) {
        JSONObject data = new JSONObject();
        Map<String, ScriptResource> jsonMessages = message.getScriptResources();
        for (String key : jsonMessages.keySet()) {
            ScriptResource json = jsonMessages.get(key);
            JsonHelper.putResource(data, key, json);
        }

        sendSessionStart(task, message, data);
    }

    @Override
    public void finish() {
        super.finish();

        // Milliseconds since loadPage finished; with no recorded start this counts as 4000 ms.
        long timeToLoadStart = loadStartNanos == null ?
                4000L :
                TimeUnit.MILLISECONDS.convert(ElapsedTimer.nowNanos() - loadStartNanos, TimeUnit.NANOSECONDS);
        // Destroy waits until 4 s after the load start, but never less than 2 s, e.g. 1500 ms
        // elapsed gives 2500 ms and 3000 ms elapsed gives 2000 ms.
        long minimumDestroyDelayMS = Math.max(4000L - timeToLoadStart, 2000L);

        // Handler() binds to the calling thread's Looper, so finish has to run on a looper thread.
        new Handler().postDelayed(new Runnable() {
            // The view is captured when the Runnable is built, before the field is cleared below.
            final WebView webView = getWebView(WebViewHolder.this);

            @Override
            public void run() {
                webView.destroy();
            }
        }, minimumDestroyDelayMS);

        webView = null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadPage() {
        webView = new WebView(AppContextHolder.context);
        webView.getSettings().setJavaScriptEnabled(true);

        attachWebView(webView);

        WebViewBridge.getInstance().setJsName(webView, jsName);

        for (String loadKey : pageScripts.keySet()) {
            ScriptResource loadRequest = pageScripts.get(loadKey);
            String loadUrl = loadRequest.getUrl().toExternalForm();
            WebViewBridge.getInstance().addScript(webView, loadUrl, loadKey);
        }

        // Recorded after the scripts are registered, so the delay in finish counts from here.
        loadStartNanos = ElapsedTimer.nowNanos();
    }
}
