/*
 * Hosts either a WebView or a centred text message on a white background. setWebView clears all
 * children and adds the given WebView to fill the layout. showText appends a centred TextView
 * without removing existing children. releaseWebView destroys the held WebView and drops the
 * reference.
 */
package com.norletro.forecast.appwidgets.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WebViewLayout extends LinearLayout {

    public WebView webView;

    public WebViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Does nothing if no WebView is held, so calling it more than once is harmless.
     */
    public void releaseWebView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public void showText(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(20f);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        setGravity(Gravity.CENTER);
        addView(textView);
    }

    /**
     * The layout keeps the reference so that releaseWebView can destroy this instance later.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
        removeAllViews();
        ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(webView, params);
    }
}
