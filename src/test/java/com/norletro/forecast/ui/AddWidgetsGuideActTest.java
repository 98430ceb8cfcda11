/*
 * Walks AddWidgetsGuideAct's pager from its first page to its last. It checks four pages and four
 * dots. Three taps on the next button must each advance one page, select that page's dot and clear
 * the previous one. On the last page the button reads the ok text, and one more tap finishes the
 * activity.
 */
package com.norletro.forecast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.norletro.forecast.R;
import com.norletro.forecast.appwidgets.AddWidgetsGuideAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddWidgetsGuideActTest {

    @Test
    public void guideStepsThroughFourPagesAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        AddWidgetsGuideAct act = Robolectric.buildActivity(AddWidgetsGuideAct.class,
                new Intent(context, AddWidgetsGuideAct.class)).setup().get();
        // Idles so the pager has attached its first page before fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, act.binding.viewPager.getAdapter().getCount());
        assertEquals(4, act.binding.dotsLayout.getChildCount());
        assertStep(act, 0, R.string.widget_teach_step_one);
        // The button's next text is checked on each of pages 0 to 2, just before the tap that
        // leaves that page.
        for (int page = 1; page < 4; page++) {
            assertEquals(context.getString(R.string.widget_next_btn), act.binding.nextButton.getText().toString());
            act.binding.nextButton.performClick();
            // Idles so the page change and the fragments' lifecycle states settle before they are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, act.binding.viewPager.getCurrentItem());
            assertTrue(act.binding.dotsLayout.getChildAt(page).isSelected());
            // Only the dot just left is checked as cleared. Earlier dots are not checked again.
            assertFalse(act.binding.dotsLayout.getChildAt(page - 1).isSelected());
        }
        assertStep(act, 3, R.string.widget_teach_step_four);
        assertEquals(context.getString(R.string.widget_ok_btn), act.binding.nextButton.getText().toString());

        // On the last page the same button finishes the activity instead of advancing. isFinishing
        // is checked right after the click, with no idle.
        act.binding.nextButton.performClick();
        assertTrue(act.isFinishing());
    }

    /** The page shown (the one resumed fragment) carries the step's label and instruction. */
    private static void assertStep(AddWidgetsGuideAct act, int page, int textRes) {
        // Searches the fragments held by the activity's support manager, and the first RESUMED one
        // is used.
        for (Fragment fragment : act.getSupportFragmentManager().getFragments()) {
            if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                View view = fragment.requireView();
                // The label is 1-based between dashes: page 0 shows -1- and page 3 shows -4-.
                assertEquals("-" + (page + 1) + "-", ((TextView) view.findViewById(R.id.guide_label)).getText().toString());
                assertEquals(act.getString(textRes), ((TextView) view.findViewById(R.id.guide_text)).getText().toString());
                return;
            }
        }
        // Reached when no fragment is resumed, so no page counts as shown.
        throw new AssertionError("no page shown");
    }
}
