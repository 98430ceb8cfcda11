/*
 * About screen: initViews fills a fixed version label and the toolbar title, and initData wires
 * the back, terms and privacy rows. The terms and privacy rows open WebsiteAct through
 * openWebPage, each with a title resource and a page address.
 */
package com.norletro.forecast.ui.app;

import android.content.Intent;
import android.view.View;

import com.torvavel.weather.ActivityUtils;
import com.torvavel.weather.AboutUsBinding;
import com.torvavel.weather.BaseActivity;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.web.WebsiteAct;

public class AboutUsAct extends BaseActivity<AboutUsBinding> {

    /**
     * Each handler takes a View so that it fits as a click-listener method reference.
     */
    private void onBackClicked(View view) { finish(); }
    private void openTermsPage(View view) {
        openWebPage(R.string.activity_title_agreement, "https://www.sample-app.example/terms.html");
    }
    private void openPrivacyPage(View view) {
        openWebPage(R.string.activity_title_privacy, "https://www.sample-app.example/privacy.html");
    }

    @Override
    public void initViews() {
        binding.versionText.setText("1.0.00");
        binding.toolbar.titleText.setText(R.string.activity_title_about);
    }

    @Override
    public void initData() {
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        binding.termsItem.setOnClickListener(this::openTermsPage);
        binding.privacyItem.setOnClickListener(this::openPrivacyPage);
    }

    @Override
    public AboutUsBinding createBinding() {
        return AboutUsBinding.inflate(getLayoutInflater());
    }

    public final void openWebPage(int titleRes, String url) {
        Intent intent = new Intent(this, WebsiteAct.class);
        // The title resource is resolved to text here, so WebsiteAct receives a String rather than
        // a resource id.
        intent.putExtra(WebsiteAct.EXTRA_TITLE, getString(titleRes));
        intent.putExtra(WebsiteAct.EXTRA_URL, url);
        ActivityUtils.startActivity(this, intent);
    }
}
