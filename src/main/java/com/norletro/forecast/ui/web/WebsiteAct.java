/*
 * createBinding inflates the layout and initViews fills the toolbar from the intent. initData
 * builds a WebView, hands it to the container and loads the URL. The back key walks the page
 * history first and closes the screen only when there is none, while the toolbar's back button
 * closes it at once. onDestroy releases the WebView through the container before the base class's
 * teardown.
 */
package com.norletro.forecast.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.ContextWebView;
import com.torvavel.weather.WebsiteBinding;

/**
 * Shows the page under the extra web_url in the app, with the extra web_title as its title.
 */
public class WebsiteAct extends BaseActivity<WebsiteBinding> {

    public static final String EXTRA_TITLE = "web_title";
    public static final String EXTRA_URL = "web_url";

    @Override
    public WebsiteBinding createBinding() {
        return WebsiteBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing title extra shows as empty text instead of null.
        binding.toolbar.titleText.setText(title == null ? "" : title);
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initData() {
        // Built in code with this activity as context; onBackPressed and onDestroy reach it again
        // through binding.webContainer, not through a field of this class.
        WebView webView = new ContextWebView(this, null, 0);
        // JavaScript is turned on for every page this screen loads.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links stay inside this screen.
        webView.setWebViewClient(new WebViewClient());
        binding.webContainer.setWebView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        WebView webView = binding.webContainer.webView;
        // The null check covers a container that holds no WebView; with no history the press falls
        // through to the default behaviour.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        binding.webContainer.releaseWebView();
        super.onDestroy();
    }
}
