/*
 * Plays the other/locate.svga asset in a WeatherSvgaView under Robolectric. Loading, setting the
 * entity, one loop and a recording callback all happen in the load callback before playback
 * starts. Idling the main looper starts the animation. Advancing the clock three seconds lets the
 * single loop end, after which the last recorded event must be onFinished.
 */
package com.norletro.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.opensource.svgaplayer.SVGACallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherSvgaViewTest {

    @Test
    public void loadedAssetPlaysToItsFinishedCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WeatherSvgaView view = new WeatherSvgaView(context, null);
        List<String> events = new ArrayList<>();
        // Only pause and finish are recorded. Repeat and step are left empty, so the list holds
        // just the events the assertions read.
        SVGACallback callback = new SVGACallback() {
            @Override
            public void onPause() {
                events.add("pause");
            }

            @Override
            public void onFinished() {
                events.add("finished");
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        };

        // The entity is set before startAnimation so there is something to play. setLoops(1) is
        // what lets playback end on its own within the test.
        view.loadAnimation(context, "other/locate.svga", entity -> {
            view.setVideoItem(entity);
            view.setLoops(1);
            view.setCallback(callback);
            view.startAnimation();
        });
        // Runs the work queued on the main looper, including the load callback that starts
        // playback, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isAnimating());
        assertNotNull(view.getDrawable());

        // Three seconds must cover one full loop of the asset. A longer animation would leave
        // isAnimating true here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(view.isAnimating());
        assertEquals("finished", events.get(events.size() - 1));
        // The load had completed, so stopPlayback reports it once.
        assertTrue(view.stopPlayback());
        // A second stop has nothing left to report and returns false.
        assertFalse(view.stopPlayback());
    }
}
