/*
 * Drives the app under Robolectric on a 360×640 dp xxhdpi screen with native graphics. setUp
 * starts a stub server and points the app's server settings at it, and tearDown stops it after
 * each test. The first-run test passes through OpeningAct, its dialog and its splash, then builds
 * MainPageAct from the intent OpeningAct started. A GPS fix is simulated before that, so the
 * locate tap can load a place. waitFor pumps the main looper until a condition holds or fifteen
 * seconds pass.
 */
package com.norletro.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.ui.opening.OpeningAct;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android does, from its launcher activity, against the stub server: the first
 * run's privacy dialog, the splash, then the main page, where locate adds the located place. Each
 * screen's texts are printed and a screenshot goes to target/. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartAppTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, so useServer reads the real one back through
        // server.port().
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        // Runs before any activity is built in the test, so every request they make goes to this
        // server.
        TestNorleTroApp.useServer(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunAgreesToPrivacyThenShowsTheLocatedPlaceOnTheMainPage() throws Exception {
        // The launcher intent gives OpeningAct the same action and categories as a launch from the
        // home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        OpeningAct opening = Robolectric.buildActivity(OpeningAct.class, launcher).setup().get();
        // On a first run, setup() alone makes OpeningAct show the dialog. getLatestDialog returns
        // the most recent one shown.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        show("privacy", privacy.getWindow().getDecorView());

        privacy.findViewById(R.id.agree_button).performClick();
        // Agreeing clears the welcome flag. laterRunsPlayTheSplashAtOnce sets that flag directly
        // to skip the dialog.
        assertFalse(AppSettings.isWelcomeStatus());
        // Back pressed during the splash must leave OpeningAct running.
        opening.onBackPressed();
        assertFalse(opening.isFinishing());
        show("splash", opening.getWindow().getDecorView());
        // A one-element array lets the lambda keep the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is stored on the first
        // non-null poll.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainPageAct.class.getName(), next[0].getComponent().getClassName());

        // Permissions, an enabled GPS provider and a fix at 51.5, -0.1 are all in place before
        // MainPageAct exists, so the locate tap finds them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.1);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        // MainPageAct gets the exact intent OpeningAct started, with whatever extras it carried.
        MainPageAct main = Robolectric.buildActivity(MainPageAct.class, next[0]).setup().get();
        // With no place saved yet, the empty layer is visible, and its locate button is tapped
        // next.
        assertEquals(View.VISIBLE, main.binding.content.emptyLayer.getRoot().getVisibility());
        show("main-empty", main.getWindow().getDecorView());

        main.binding.content.emptyLayer.locateButton.performClick();
        // Waits until exactly one page exists and its current weather has loaded from the stub
        // server.
        waitFor(() -> main.pages.size() == 1 && main.pages.get(0).currentLoaded);
        assertTrue(main.pages.get(0).binding.currentLayout.weatherText.length() > 0);
        show("main", main.getWindow().getDecorView());
    }

    @Test
    public void laterRunsPlayTheSplashAtOnce() throws Exception {
        AppSettings.setWelcomeStatus(false);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(OpeningAct.class, launcher).setup();
        // A null here means OpeningAct showed no dialog in this run.
        assertNull(ShadowDialog.getLatestDialog());
        // Any started activity passes. Unlike the first test, the target class is not checked.
        waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
    }

    /** Prints the texts a user sees and writes the screen to target/start-NAME.png. */
    private static void show(String name, View root) throws Exception {
        // Idles first so queued updates are applied before the texts are read and the screen is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[" + name + "]" + texts);
        // 1080×1920 px is the configured 360×640 dp at xxhdpi's density of 3, so the bitmap covers
        // the whole screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Creates target/ relative to the working directory when it is absent.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped with its whole subtree, so texts under a hidden
        // parent are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so their labels are printed. Empty texts add nothing.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. Each pass sleeps 20 ms for background threads, then
        // moves the looper clock 100 ms so delayed main-thread tasks become due.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            // A condition that already holds returns at once, without any sleep or idle.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}
