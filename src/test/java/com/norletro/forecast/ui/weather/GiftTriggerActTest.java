/*
 * Opens the gift screen without VIP and checks that it shows the no-ad picture and the close
 * button straight away. It then advances the main looper's clock until the screen closes on its
 * own.
 */
package com.norletro.forecast.ui.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norletro.forecast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GiftTriggerActTest {

    @Test
    public void giftScreenRunsItsSequenceAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        GiftTriggerAct act = Robolectric.buildActivity(GiftTriggerAct.class,
                new Intent(context, GiftTriggerAct.class)).setup().get();

        // Without VIP the no-ad picture and the close button show at once.
        assertEquals(R.drawable.bg_trigger_no_ad, shadowOf(act.binding.giftImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, act.binding.closeButton.getVisibility());

        // Still open at 8.5 s but finishing by 9.1 s, so the timed sequence ends between those two
        // points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8500));
        assertFalse(act.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(act.isFinishing());
    }
}
