/*
 * Process-wide singleton that maps each WebView to the name of its page's global bridge object.
 * call uses that name, a method name and a JSON argument to build a guarded script.
 */
package com.torvavel.weather;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runs script in a WebView's page: adds script tags and calls methods of the page's bridge
 * object, the global named with setJsName.
 */
public final class WebViewBridge {
    public static final WebViewBridge INSTANCE = new WebViewBridge();
    /**
     * Weak keys let an entry disappear once its WebView is no longer referenced anywhere else.
     */
    public final Map<WebView, String> jsNames = new WeakHashMap<>();

    public static WebViewBridge getInstance() {
        return INSTANCE;
    }

    public void setJsName(WebView webView, String jsName) {
        jsNames.put(webView, jsName);
    }

    public void addScript(WebView webView, String url, String key) {
        // Both values pass through JSONObject.quote, so they land in the script as quoted string
        // literals.
        webView.evaluateJavascript("var s=document.createElement('script');s.id=" + JSONObject.quote(key)
                + ";s.src=" + JSONObject.quote(url) + ";document.documentElement.appendChild(s);", null);
    }

    /**
     * Skipped when the page has no bridge object (yet) or no name was set.
     */
    public void call(WebView webView, String method, JSONObject argument) {
        String jsName = jsNames.get(webView);
        if (jsName != null) {
            String target = "window[" + JSONObject.quote(jsName) + "]";
            // For name "bridge", method "update" and argument {"a":1}, this runs
            // if(window["bridge"]){window["bridge"].update({"a":1});}. The method name is inserted
            // exactly as given.
            webView.evaluateJavascript("if(" + target + "){" + target + "." + method + "(" + argument + ");}", null);
        }
    }
}
