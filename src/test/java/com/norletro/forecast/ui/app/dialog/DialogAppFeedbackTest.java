/*
 * Runs the city feedback dialog from the location search screen against a local stub server and
 * checks what reaches it. Setup starts the server and points the app at it; the test leaves the
 * input empty first, which must keep the dialog open with no toast, then submits a city name. The
 * upload runs in the background, so the test polls the server's event log until both the searched
 * text and the typed name show up, or it gives up after about ten seconds.
 */
package com.norletro.forecast.ui.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.norletro.forecast.R;
import com.norletro.forecast.ui.exp.LocationSearchAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DialogAppFeedbackTest {

    private StubServer server;
    private String base;

    @Before
    public void pointAppAtStubServer() throws Exception {
        server = StubServer.start(0);
        // Built from the port the server reports, so the test never assumes a fixed port.
        base = "http://127.0.0.1:" + server.port();
        TestNorleTroApp.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void emptyInputIsIgnoredAndTextReachesTheServer() throws Exception {
        LocationSearchAct search = Robolectric.buildActivity(LocationSearchAct.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationSearchAct.class)).setup().get();
        // The text in the search bar is expected to be sent with the report as well as the typed
        // name.
        search.binding.searchBar.searchInput.setText("Zqxville");
        search.binding.feedbackButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Nothing typed: the dialog stays and nothing is said.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(null, ShadowToast.getLatestToast());

        ((EditText) dialog.findViewById(R.id.et_input)).setText("Springfield Heights");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());
        // A successful submit closes the dialog and shows the search-error toast text.
        assertEquals(search.getString(R.string.city_search_error_click_toast), ShadowToast.getTextOfLatestToast());

        // The report is uploaded in the background; wait until the server lists it.
        String events = "";
        // At most 100 rounds of 100 ms; each round idles the main looper so callbacks posted to
        // the main thread can run, then reads the log again, and the loop ends early once both
        // names appear.
        for (int i = 0; i < 100 && !(events.contains("Springfield Heights") && events.contains("Zqxville")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            events = get(base + "/log/events");
        }
        // The events text is the failure message, so a failure prints what the server actually
        // logged.
        assertTrue(events, events.contains("SEARCH_ERROR"));
        assertTrue(events, events.contains("Springfield Heights"));
        assertTrue(events, events.contains("Zqxville"));
    }

    /**
     * Reads the whole response body as UTF-8; try-with-resources closes the stream even if the
     * read fails.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
