package com.norletro.forecast.ui.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.json.AlertsBean;
import com.norletro.stub.StubServer;
import com.torvavel.weather.AlertsAdapter;
import com.torvavel.weather.AlertsHelper;
import com.torvavel.weather.ResultListener2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WeatherAlertDetailsActTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("hope_sdk_config", Context.MODE_PRIVATE).edit()
                .putString("weather_domain", "http://127.0.0.1:" + server.port() + "/v1/").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void alertListShowsOneCardPerAlert() throws Exception {
        // Alerts follow the generated weather, so the stub server's cities are asked until one has
        // some.
        Object[] alerts = new Object[1];
        for (int key = 100001; key <= 100028; key++) {
            AlertsHelper.requestAlerts(String.valueOf(key), new ResultListener2<List<AlertsBean>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(List<AlertsBean> data) {
                    if (alerts[0] == null) {
                        alerts[0] = data;
                    }
                }

                @Override
                public void onCanceled() {
                }
            });
        }
        waitFor(() -> alerts[0] != null);
        @SuppressWarnings("unchecked")
        List<AlertsBean> list = (List<AlertsBean>) alerts[0];
        Intent intent = new Intent(context, WeatherAlertDetailsAct.class).putExtra("alert_list", (Serializable) list);

        WeatherAlertDetailsAct act = Robolectric.buildActivity(WeatherAlertDetailsAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView cards = act.binding.alertList;
        assertEquals(list.size(), cards.getAdapter().getItemCount());
        AlertsAdapter.AlertViewHolder first = (AlertsAdapter.AlertViewHolder) cards.findViewHolderForAdapterPosition(0);
        assertEquals(list.get(0).getDescription().getLocalized(), first.binding.alterDetailsTypeMsg.getText().toString());
        assertEquals(list.get(0).getArea().get(0).getText(), first.binding.alterText.getText().toString());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
