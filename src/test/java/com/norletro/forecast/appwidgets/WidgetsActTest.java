/*
 * Opens WidgetsAct under Robolectric and checks its list of six widget entries. By default the
 * first row's tap starts AddWidgetsGuideAct. With pin support switched on through the
 * AppWidgetManager shadow, the third row's tap pins a TwoMiddleIconWidget and starts nothing. Each
 * test idles the main looper after setup so the RecyclerView has laid out its rows before
 * getChildAt reads them.
 */
package com.norletro.forecast.appwidgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norletro.forecast.R;
import com.norletro.forecast.appwidgets.app.TwoMiddleIconWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsActTest {

    @Test
    public void listShowsSixWidgetsAndATapOpensTheGuide() {
        Context context = RuntimeEnvironment.getApplication();
        WidgetsAct act = Robolectric.buildActivity(WidgetsAct.class, new Intent(context, WidgetsAct.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, act.binding.recyclerView.getAdapter().getItemCount());
        // The first row's title is the app name, a space and that entry's size text, 4×1(5×1).
        assertEquals(context.getString(R.string.app_name) + " 4×1(5×1)",
                ((TextView) act.binding.recyclerView.getChildAt(0).findViewById(R.id.widget_title)).getText().toString());
        // Pin support was not turned on in this test, so the tap falls back to the guide.
        act.binding.recyclerView.getChildAt(0).performClick();
        assertEquals(AddWidgetsGuideAct.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whereTheLauncherCanPinATapPinsThatWidget() {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        WidgetsAct act = Robolectric.buildActivity(WidgetsAct.class, new Intent(context, WidgetsAct.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Row 2 holds TwoMiddleIconWidget. Under the shadow, the pin request creates one widget id
        // for that provider.
        act.binding.recyclerView.getChildAt(2).performClick();
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(context, TwoMiddleIconWidget.class)).length);
        // No guide starts when pinning is available.
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }
}
