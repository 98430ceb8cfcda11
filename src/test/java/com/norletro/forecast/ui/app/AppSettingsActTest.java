/*
 * Checks the app settings list: switch changes wait for the user to confirm on leaving, while a
 * unit choice is stored at once and announced by a broadcast. Helpers open the activity, scroll a
 * row into place, flip a switch that must start out on, and scan the application's sent broadcasts
 * for the unit action. Rows are found by adapter position, so the tests depend on the list order
 * the positions name, and toggle checks the row's title to catch a shift.
 */
package com.norletro.forecast.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.forecast.R;
import com.norletro.forecast.ui.opening.OpeningAct;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.SettingSwitchViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActTest {

    /**
     * setup() runs create, start and resume, so the RecyclerView has an adapter and can lay out
     * rows.
     */
    private static AppSettingsAct open() {
        return Robolectric.buildActivity(AppSettingsAct.class,
                new Intent(RuntimeEnvironment.getApplication(), AppSettingsAct.class)).setup().get();
    }

    /**
     * Scrolling then idling the main looper runs the layout pass; without it an off-screen
     * position has no view holder and null comes back.
     */
    private static RecyclerView.ViewHolder row(AppSettingsAct act, int position) {
        RecyclerView list = act.binding.recyclerView;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void toggle(AppSettingsAct act, int position, String title) {
        SettingSwitchViewHolder holder = (SettingSwitchViewHolder) row(act, position);
        // The title check fails early if the row order has changed, instead of flipping the wrong
        // switch.
        assertEquals(title, holder.binding.titleView.getText().toString());
        // The switch must start checked, so the click always turns the setting off.
        assertTrue(holder.binding.switchView.isChecked());
        holder.binding.switchView.performClick();
    }

    /**
     * Looks through every broadcast the application has sent during the test, not just the last
     * one, for the unit action.
     */
    private static boolean unitBroadcastSent() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.stream().anyMatch(i -> "com.norletro.forecast.unit".equals(i.getAction()));
    }

    @Test
    public void confirmedChangeIsStoredAndTheAppRestarts() {
        AppSettingsAct act = open();
        toggle(act, 9, "Morning tip");
        // The setting is still on after the toggle, which shows the change is held back until
        // confirmed.
        assertTrue(AppSettings.isTipMorningSwitch());

        act.binding.toolbar.backButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back with a pending change opens the restart dialog instead of leaving.
        assertEquals(act.getString(R.string.dialog_setting_title_restart),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();

        // Only after confirming does the stored value change, and the app then restarts through
        // OpeningAct.
        assertFalse(AppSettings.isTipMorningSwitch());
        assertEquals(OpeningAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledChangeIsNotStored() {
        AppSettingsAct act = open();
        toggle(act, 13, "Extreme weather");

        act.binding.toolbar.backButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        // Cancelling keeps the stored value on, and the screen still finishes.
        assertTrue(AppSettings.isExtremeWeatherSwitch());
        assertTrue(act.isFinishing());
        // The unit broadcast goes out on this path even though no unit was changed.
        assertTrue(unitBroadcastSent());
    }

    @Test
    public void backWithoutChangesLeavesWithoutAsking() {
        AppSettingsAct act = open();
        act.binding.toolbar.backButton.performClick();
        // getLatestDialog returns null because no dialog was shown in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(act.isFinishing());
    }

    @Test
    public void chosenUnitIsStoredAtOnceAndSentToTheWidgets() {
        AppSettingsAct act = open();
        RecyclerView.ViewHolder temperature = row(act, 1);
        // Row 1 is the temperature unit and starts out showing °C.
        assertEquals("°C", ((TextView) temperature.itemView.findViewById(R.id.value_view)).getText().toString());

        temperature.itemView.performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the second option of the choice dialog; position 1 is what the stored unit must
        // become.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        // Idling lets the click handler and any posted list refresh finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, AppSettings.getTemperatureUnit());
        assertTrue(unitBroadcastSent());
        // The row is looked up again so the check reads the rebound view showing °F.
        assertEquals("°F", ((TextView) row(act, 1).itemView.findViewById(R.id.value_view)).getText().toString());
    }
}
