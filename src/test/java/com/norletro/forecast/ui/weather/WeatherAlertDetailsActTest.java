/*
 * Finds a stub-server city whose alert request succeeds, opens the main page on it and clicks the
 * alerts card. The resulting intent then opens the alert details screen. Its list must hold one
 * card per entry in the intent's alert_list. The first card must show the first alert's localized
 * description and the text of its first area.
 */
package com.norletro.forecast.ui.weather;

import static org.junit.Assert.assertEquals;
import static com.norletro.forecast.core.TestNorleTroApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.json.AlertsBean;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.core.TestNorleTroApp;
import com.norletro.stub.StubServer;
import com.torvavel.weather.AlertsAdapter;
import com.torvavel.weather.AlertsHelper;
import com.torvavel.weather.WeatherCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherAlertDetailsActTest {
    private StubServer server;
    private ActivityController<MainPageAct> main;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        TestNorleTroApp.useServer(server);
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void alertListShowsOneCardPerAlert() throws Exception {
        // Alerts follow the generated weather, so the stub server's cities are asked until one has
        // some.
        String[] withAlerts = new String[1];
        // Requests all 28 keys from 100001 to 100028 at once; the callbacks arrive asynchronously,
        // and the wait below returns on the first success.
        for (int key = 100001; key <= 100028; key++) {
            String city = String.valueOf(key);
            AlertsHelper.requestAlerts(city, new WeatherCallback<List<AlertsBean>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(List<AlertsBean> data) {
                    // Only the first successful city is kept, so later callbacks cannot change
                    // which city the page opens on.
                    if (withAlerts[0] == null) {
                        withAlerts[0] = city;
                    }
                }

                @Override
                public void onCanceled() {
                }
            });
        }
        waitFor(() -> withAlerts[0] != null);
        main = TestNorleTroApp.openMainPageOn(withAlerts[0], "Place " + withAlerts[0]);
        View card = main.get().pages.get(0).binding.alertsCard.getRoot();
        // The card gets its click listener only after alerts load for the page; clicking earlier
        // would start no activity.
        waitFor(card::hasOnClickListeners);
        card.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        List<AlertsBean> list = (List<AlertsBean>) intent.getSerializableExtra("alert_list");

        WeatherAlertDetailsAct act = Robolectric.buildActivity(WeatherAlertDetailsAct.class, intent).setup().get();
        // Runs posted work such as the list's layout, so a view holder exists for position 0.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView cards = act.binding.alertList;
        assertEquals(list.size(), cards.getAdapter().getItemCount());
        AlertsAdapter.AlertViewHolder first = (AlertsAdapter.AlertViewHolder) cards.findViewHolderForAdapterPosition(0);
        assertEquals(list.get(0).getDescription().getLocalized(), first.binding.alterDetailsTypeMsg.getText().toString());
        assertEquals(list.get(0).getArea().get(0).getText(), first.binding.alterText.getText().toString());
    }
}
