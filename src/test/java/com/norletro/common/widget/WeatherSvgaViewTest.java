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
                events.add("repeat");
            }

            @Override
            public void onStep(int frame, double percentage) {
                events.add("step");
            }
        };

        view.loadAnimation(context, "other/locate.svga", entity -> {
            view.setVideoItem(entity);
            view.setLoops(2);
            view.setCallback(callback);
            view.startAnimation();
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isAnimating());
        assertNotNull(view.getDrawable());

        // Two loops of 20 frames at 20 fps take two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(view.isAnimating());
        assertEquals("finished", events.get(events.size() - 1));
        assertEquals(1, events.stream().filter("repeat"::equals).count());
        assertTrue(events.contains("step"));
        // The load had completed, so stopPlayback reports it once.
        assertTrue(view.stopPlayback());
        assertFalse(view.stopPlayback());
    }
}
