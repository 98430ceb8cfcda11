/*
 * Launches OpeningAct as a fresh launcher start against a stub server and checks the first-run
 * privacy dialog: agreeing must dismiss it, clear the welcome flag and let the splash begin.
 */
package com.norletro.forecast.ui.opening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.norletro.forecast.R;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogOpeningTest {

    private StubServer server;

    @Before
    public void pointAppAtStubServer() throws Exception {
        // Port 0 picks a free port, and useServer points the app at it before the activity is
        // built.
        server = StubServer.start(0);
        TestNorleTroApp.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void agreeStoresTheFlagAndStartsTheSplash() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), OpeningAct.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        OpeningAct opening = Robolectric.buildActivity(OpeningAct.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // First start: the privacy dialog is up and the splash waits for it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The welcome flag stays set while the dialog waits for an answer.
        assertTrue(AppSettings.isWelcomeStatus());

        dialog.findViewById(R.id.agree_button).performClick();
        // Two seconds of looper time let the dismissal callback and the splash start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(dialog.isShowing());
        assertFalse(AppSettings.isWelcomeStatus());
        // The dismissal called OpeningAct back: later starts count as old, the splash plays.
        assertFalse(AppSettings.isKeyFirstOpenSplash());
        // The splash animation asset has been chosen once the dialog is gone.
        assertEquals("other/sp.svga", opening.currentSvga);
    }
}
