/*
 * Checks the rate dialog reached from the main page's drawer: five stars open the store listing
 * and fewer stars open a feedback mail. Each test starts a stub server and a fully set-up
 * MainPageAct, and rate() opens the dialog, sets the stars, submits and returns the next intent
 * started through the application. tearDown takes the main page down in lifecycle order before
 * stopping the server.
 */
package com.norletro.forecast.ui.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.forecast.R;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogRateUsTest {

    private StubServer server;
    private ActivityController<MainPageAct> controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        TestNorleTroApp.useServer(server);
        controller = Robolectric.buildActivity(MainPageAct.class).setup();
        // Idling lets work posted during the main page's startup finish before the drawer is used.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Opens the dialog from the drawer's rate row, gives the stars and submits. */
    private Intent rate(float stars) {
        MainPageAct act = controller.get();
        RecyclerView drawer = act.binding.drawerMenu.drawerList;
        // Position 5 is the rate row; scrolling and idling make sure it has a view holder to
        // click.
        drawer.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        drawer.findViewHolderForAdapterPosition(5).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.dialog_submit).performClick();
        assertFalse(dialog.isShowing());
        // The intent is read from the application's shadow, not the activity's, because that is
        // where the test expects the start to be recorded.
        return shadowOf(act.getApplication()).getNextStartedActivity();
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        Intent store = rate(5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data is the store details address for this package.
        assertEquals("https://play.google.com/store/apps/details?id=com.norletro.forecast", store.getDataString());
    }

    @Test
    public void fewerStarsOpenTheFeedbackMail() {
        // Three stars is below five, so it takes the mail path.
        Intent mail = rate(3);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@weatherapp.example", mail.getDataString());
        assertEquals("Forecast", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
