/*
 * Builds tip notification content from the first popup item. getText picks between a no-data
 * message and a weather sentence with the city, the item's title and the formatted low and high
 * temperatures. apply puts that text either into the title and text or into the big-text style,
 * and buildIntent tags the routing intent with the item's flags and func.
 */
package com.torvavel.weather;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.norletro.forecast.R;

/**
 * One part of a tip notification. A plain item gives the title and text, a text item the
 * expanded text; both say the main place's weather when there is data, else ask to open the app.
 * primaryStyle adds a close button.
 */
public abstract class AlertItem {
    public final String func;
    public final boolean primaryStyle;
    public final boolean hasData;
    public final boolean plain;

    public AlertItem(String func, boolean primaryStyle, boolean hasData, boolean plain) {
        this.func = func;
        this.primaryStyle = primaryStyle;
        this.hasData = hasData;
        this.plain = plain;
    }

    public void apply(Context context, NotificationCompat.Builder builder) {
        CharSequence text = getText(context);
        if (plain) {
            // The title is the second element of the floating title info.
            builder.setContentTitle(PopupUtils.getFloatingTitleInfo(context)[1]).setContentText(text);
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        }
    }

    public CharSequence getText(Context context) {
        // Without data the popup item is never looked up; a missing item also falls back to the
        // no-data text.
        PopupItem item = hasData ? PopupUtils.getPopupItem(0) : null;
        if (item == null) {
            return context.getString(R.string.popup_tip_no_data);
        }
        String low = PlanUtils.format(cb -> TemperatureFormatter.formatTemperature(item.getFirstPair(), cb));
        String high = PlanUtils.format(cb -> TemperatureFormatter.formatTemperature(item.getSecondPair(), cb));
        return context.getString(R.string.popup_tip_weather, PopupUtils.getCurrentCity(), item.getTitle(), low, high);
    }

    /**
     * The intent RouteAct reports a click (pop.start) or a close (pop.close) with.
     */
    public Intent buildIntent(String action) {
        return new Intent(action)
                .putExtra("extra_has_data", hasData)
                .putExtra("extra_has_button", primaryStyle)
                .putExtra("extra_type", func);
    }
}
