/*
 * Checks the About screen: its header texts, the title and address each legal row passes to
 * WebsiteAct, and that WebsiteAct shows that title and loads that address. Intents are read back
 * from the Robolectric shadow in the order the clicks started them, and the privacy intent is then
 * reused to build the web page.
 */
package com.norletro.forecast.ui.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norletro.forecast.ui.web.WebsiteAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActTest {

    @Test
    public void showsVersionAndOpensTermsAndPrivacyPages() {
        AboutUsAct about = Robolectric.buildActivity(AboutUsAct.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutUsAct.class)).setup().get();
        // The version text shown on screen must match this exact string.
        assertEquals("1.0.00", about.binding.versionText.getText().toString());
        assertEquals("About", about.binding.toolbar.titleText.getText().toString());

        about.binding.termsItem.performClick();
        // getNextStartedActivity removes the intent it returns, so the privacy click below is read
        // on its own.
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(WebsiteAct.class.getName(), terms.getComponent().getClassName());
        assertEquals("Terms of Service", terms.getStringExtra("web_title"));
        assertEquals("https://www.sample-app.example/terms.html", terms.getStringExtra("web_url"));

        about.binding.privacyItem.performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals("Privacy Policy", privacy.getStringExtra("web_title"));
        assertEquals("https://www.sample-app.example/privacy.html", privacy.getStringExtra("web_url"));

        // The page opened with that intent shows the title and loads the address.
        WebsiteAct page = Robolectric.buildActivity(WebsiteAct.class, privacy).setup().get();
        assertEquals("Privacy Policy", page.binding.toolbar.titleText.getText().toString());
        WebView webView = page.binding.webContainer.webView;
        // The shadow WebView records the last address passed to it, so this checks the address
        // without any network access.
        assertEquals("https://www.sample-app.example/privacy.html", shadowOf(webView).getLastLoadedUrl());
    }
}
