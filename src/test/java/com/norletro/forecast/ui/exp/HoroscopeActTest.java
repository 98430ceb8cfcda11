/*
 * Follows the horoscope card from the main page into HoroscopeAct and back, against a stub server
 * serving remote config and daily fortunes. The test turns the card on through remote config,
 * opens HoroscopeAct with no sign chosen, picks a sign in the switch panel, and checks the header
 * against the server's own fortune list for today and then tomorrow. Leaving HoroscopeAct must
 * update the card and store the chosen position.
 */
package com.norletro.forecast.ui.exp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.Clock;
import com.torvavel.weather.HoroscopeCardBinding;
import com.torvavel.weather.TimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeActTest {
    private StubServer server;
    /**
     * Set only inside the test, so tearDown checks for null before taking it down.
     */
    private ActivityController<MainPageAct> main;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        TestNorleTroApp.useServer(server);
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void cardOpensBeforeASignIsChosenAndShowsTheSignPickedThere() throws Exception {
        // Remote config lets the card appear in the user's country (US); no sign is chosen yet.
        server.remoteConfig.put("Fortune_apear", "{\"type\":1,\"signs\":[\"GB\",\"US\"]}");
        // A one-element array lets the lambda set the flag, because a captured local must be
        // effectively final.
        boolean[] fetched = {false};
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> fetched[0] = true);
        waitFor(() -> fetched[0]);
        main = TestNorleTroApp.openMainPageOn("100001", "New York");
        HoroscopeCardBinding card = main.get().pages.get(0).binding.horoscopeCard;
        assertEquals(View.VISIBLE, card.getRoot().getVisibility());
        card.moreButton.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // -1 marks that no sign is chosen yet; the default of 0 means a missing extra would also
        // fail this check.
        assertEquals(-1, intent.getIntExtra("horoscope_position", 0));
        HoroscopeAct act = Robolectric.buildActivity(HoroscopeAct.class, intent).setup().get();
        waitFor(() -> act.binding.loadingView.getVisibility() == View.GONE);

        // The sign is picked in the switch panel; its texts for today come from the server.
        act.binding.header.switchButton.performClick();
        assertEquals(View.VISIBLE, act.binding.panel.getRoot().getVisibility());
        // Idling lays out the panel list so position 4 has a view holder.
        shadowOf(Looper.getMainLooper()).idle();
        act.binding.panel.panelList.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Advancing the clock by a second lets delayed work, such as the panel closing, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, act.binding.panel.getRoot().getVisibility());
        // Index 4 of the server's list must match panel position 4, since both use the same sign
        // order.
        JSONObject leo = fortune(TimeUtils.formatDate(Clock.now())).getJSONObject(4);
        assertEquals("Leo", act.binding.header.nameView.getText().toString());
        assertEquals(leo.getString("content"), act.binding.header.contentView.getText().toString());
        JSONObject scores = leo.getJSONObject("info");
        // Ratings are floats; the cast compares them with the server's whole-number scores.
        assertEquals(scores.getInt("firstScore"), (int) act.binding.header.firstScoreBar.getRating());
        assertEquals(scores.getInt("fourthScore"), (int) act.binding.header.fourthScoreBar.getRating());

        act.binding.dateBar.nextButton.performClick();
        // The next date is today plus one day, matching one press of the next button.
        JSONArray next = fortune(TimeUtils.formatDate(Clock.now() + TimeUtils.DAY_MILLIS));
        // Content is loaded in the background, so the test waits for the header to show the next
        // day's text.
        waitFor(() -> next.optJSONObject(4).optString("content").equals(act.binding.header.contentView.getText().toString()));
        // After one step forward the next button must be disabled.
        assertFalse(act.binding.dateBar.nextButton.isEnabled());

        act.onBackPressed();
        assertTrue(act.isFinishing());
        assertEquals("Leo", card.horoscopeName.getText().toString());
        assertEquals(4, AppSettings.getCurrentHoroscopePosition());
    }

    /** The stub server's fortune list for a date, signs in its order. */
    private JSONArray fortune(String date) throws Exception {
        // The ts parameter carries the current time along with the date; the result is the "data"
        // array of the reply.
        URL url = new URL("http://127.0.0.1:" + server.port() + "/v1/fortune?ts=" + Clock.now() + "&date=" + date);
        try (InputStream in = url.openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
        }
    }
}
