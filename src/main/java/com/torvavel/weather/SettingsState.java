/*
 * Feeds the settings RecyclerView three kinds of row, chosen by each item's class: titles,
 * switches and choice rows. Switch rows edit in-memory copies of eight notification flags, while
 * the was-fields keep the values stored when the adapter was built. hasChanges and commitChanges
 * hand this state to SettingSwitchViewHolder. Choice rows skip that buffer and read and write
 * AppSettings directly through getChoice and setChoice, keyed by SettingPosition.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.SettingSwitchBean;
import com.norletro.common.bean.SettingTitleBean;
import com.norletro.common.bean.SettingUnitBean;
import com.norletro.forecast.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The settings list. The switches are kept here until commitChanges stores them; a unit or
 * notification style chosen in its row is stored at once, and a unit is sent to the widgets and
 * the open weather pages.
 */
public class SettingsState extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from one another.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CHOICE = 1;
    private static final int TYPE_SWITCH = 2;

    /**
     * The row models in display order, used as given. A choice row's index in this list must equal
     * its SettingPosition ordinal.
     */
    public final List<Object> items;

    /**
     * A snapshot of the stored values, read once at construction. Field initializers run in
     * declaration order, so these are filled before the editable copies below read them; declared
     * the other way round, the copies would all start false.
     */
    public final boolean wasMorningTip = AppSettings.isTipMorningSwitch();
    public final boolean wasAfternoonTip = AppSettings.isTipAfternoonSwitch();
    public final boolean wasNightTip = AppSettings.isTipNightSwitch();
    public final boolean wasExtremeWeather = AppSettings.isExtremeWeatherSwitch();
    public final boolean wasRainAndSnow = AppSettings.isRainAndSnowReminderSwitch();
    public final boolean wasHighTemperature = AppSettings.isHighTemperatureSwitch();
    public final boolean wasLowTemperature = AppSettings.isLowTemperatureSwitch();
    public final boolean wasNotificationPush = AppSettings.isNotificationPushSwitch();

    /**
     * The editable values start equal to the snapshot, and the setters change only these until
     * commitChanges is called.
     */
    public boolean morningTip = wasMorningTip;
    public boolean afternoonTip = wasAfternoonTip;
    public boolean nightTip = wasNightTip;
    public boolean extremeWeather = wasExtremeWeather;
    public boolean rainAndSnow = wasRainAndSnow;
    public boolean highTemperature = wasHighTemperature;
    public boolean lowTemperature = wasLowTemperature;
    public boolean notificationPush = wasNotificationPush;

    public SettingsState(List<Object> items) {
        this.items = items;
    }

    /**
     * Choice rows never count here, since their picks are stored at once rather than held in this
     * state.
     */
    public boolean hasChanges() {
        return !SettingSwitchViewHolder.isSameSettings(this);
    }

    /**
     * Only the held switch values are handed on; the was-fields are final and keep the original
     * snapshot after this call.
     */
    public void commitChanges() {
        SettingSwitchViewHolder.applySettings(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Title beans become TYPE_TITLE and switch beans TYPE_SWITCH. Every other item,
        // SettingUnitBean or not, falls through to TYPE_CHOICE.
        Object item = items.get(position);
        if (item instanceof SettingTitleBean) {
            return TYPE_TITLE;
        }
        return item instanceof SettingSwitchBean ? TYPE_SWITCH : TYPE_CHOICE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Switch rows get their own holder class, so onBindViewHolder can cast back to it. Titles
        // and choice rows share a plain holder, because their binding works on itemView alone.
        if (viewType == TYPE_SWITCH) {
            return new SettingSwitchViewHolder(SettingSwitchBinding.inflate(inflater, parent, false));
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass below.
        int layout = viewType == TYPE_TITLE ? R.layout.item_setting_title : R.layout.item_setting_unit;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // The title layout's root must itself be a TextView, because the title text is set on
        // itemView directly.
        if (item instanceof SettingTitleBean) {
            ((TextView) holder.itemView).setText(((SettingTitleBean) item).getTitle());
        } else if (item instanceof SettingSwitchBean) {
            ((SettingSwitchViewHolder) holder).bind((SettingSwitchBean) item, this, position);
        } else {
            // The adapter position indexes SettingPosition directly, so position 3 binds the
            // fourth constant. A list longer than the enum throws ArrayIndexOutOfBoundsException
            // here.
            bindChoice(holder.itemView, SettingPosition.values()[position], item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A unit row shows its bean's options; the notification-style row the styles. Tapping offers
     * the options, and the one picked is stored.
     */
    public final void bindChoice(View row, SettingPosition position, Object item) {
        // Any item that is not a SettingUnitBean is treated as the notification-style row, taking
        // its title and options from resources.
        boolean unit = item instanceof SettingUnitBean;
        int title = unit ? ((SettingUnitBean) item).getTitle() : R.string.setting_notification_style;
        String[] options = unit ? ((SettingUnitBean) item).getOptions()
                : row.getResources().getStringArray(R.array.notification_styles);
        // The stored index selects the option shown, so it must lie within options; for example, a
        // stored 2 with three options shows options[2].
        int choice = getChoice(position);
        ((TextView) row.findViewById(R.id.title_view)).setText(title);
        ((TextView) row.findViewById(R.id.value_view)).setText(options[choice]);
        // The dialog preselects the choice read at bind time. After a pick, notifyItemChanged
        // rebinds the row, which reads the new value and installs a listener with the new
        // preselection.
        row.setOnClickListener(v -> new AlertDialog.Builder(v.getContext())
                .setTitle(title)
                .setSingleChoiceItems(options, choice, (dialog, which) -> {
                    dialog.dismiss();
                    // The value is stored before the rebind is requested, so the rebind reads the
                    // new value.
                    setChoice(position, which);
                    notifyItemChanged(position.ordinal());
                    // Only unit picks reach the widgets and the event bus; a notification-style
                    // pick is just stored.
                    if (unit) {
                        WeatherWidgetManager.getInstance(v.getContext()).sendUnitBroadcast();
                        EventBus.getDefault().post(new SettingsChangedEvent());
                    }
                })
                .show());
    }

    /**
     * Maps a position to its stored index. Any position other than the seven unit ones, the
     * notification-style row among them, reads the notification style.
     */
    public static int getChoice(SettingPosition position) {
        switch (position) {
            case POSITION_UNIT_TEMPERATURE:
                return AppSettings.getTemperatureUnit();
            case POSITION_UNIT_WIND:
                return AppSettings.getWindUnit();
            case POSITION_UNIT_PRESSURE:
                return AppSettings.getPressureUnit();
            case POSITION_UNIT_DISTANCE:
                return AppSettings.getDistanceUnit();
            case POSITION_UNIT_TIME:
                return AppSettings.getTimeUnit();
            case POSITION_UNIT_DATE:
                return AppSettings.getDateUnit();
            case POSITION_UNIT_PRECIPITATION:
                return AppSettings.getPrecipitationUnit();
            default:
                return AppSettings.getNotificationStyle();
        }
    }

    /**
     * Mirrors getChoice with the same default branch, so a read and a write on one position always
     * touch the same setting.
     */
    public static void setChoice(SettingPosition position, int choice) {
        switch (position) {
            case POSITION_UNIT_TEMPERATURE:
                AppSettings.setTemperatureUnit(choice);
                break;
            case POSITION_UNIT_WIND:
                AppSettings.setWindUnit(choice);
                break;
            case POSITION_UNIT_PRESSURE:
                AppSettings.setPressureUnit(choice);
                break;
            case POSITION_UNIT_DISTANCE:
                AppSettings.setDistanceUnit(choice);
                break;
            case POSITION_UNIT_TIME:
                AppSettings.setTimeUnit(choice);
                break;
            case POSITION_UNIT_DATE:
                AppSettings.setDateUnit(choice);
                break;
            case POSITION_UNIT_PRECIPITATION:
                AppSettings.setPrecipitationUnit(choice);
                break;
            default:
                AppSettings.setNotificationStyle(choice);
                break;
        }
    }

    /**
     * Each of the eight flags has three accessors: is reads the edited value, was reads the
     * snapshot, and set changes only the edited value.
     */
    public boolean isMorningTipEnabled() {
        return morningTip;
    }

    public boolean wasMorningTipEnabled() {
        return wasMorningTip;
    }

    public void setMorningTipEnabled(boolean enabled) {
        morningTip = enabled;
    }

    public boolean isAfternoonTipEnabled() {
        return afternoonTip;
    }

    public boolean wasAfternoonTipEnabled() {
        return wasAfternoonTip;
    }

    public void setAfternoonTipEnabled(boolean enabled) {
        afternoonTip = enabled;
    }

    public boolean isNightTipEnabled() {
        return nightTip;
    }

    public boolean wasNightTipEnabled() {
        return wasNightTip;
    }

    public void setNightTipEnabled(boolean enabled) {
        nightTip = enabled;
    }

    public boolean isExtremeWeatherEnabled() {
        return extremeWeather;
    }

    public boolean wasExtremeWeatherEnabled() {
        return wasExtremeWeather;
    }

    public void setExtremeWeatherEnabled(boolean enabled) {
        extremeWeather = enabled;
    }

    public boolean isRainAndSnowEnabled() {
        return rainAndSnow;
    }

    public boolean wasRainAndSnowEnabled() {
        return wasRainAndSnow;
    }

    public void setRainAndSnowEnabled(boolean enabled) {
        rainAndSnow = enabled;
    }

    public boolean isHighTemperatureEnabled() {
        return highTemperature;
    }

    public boolean wasHighTemperatureEnabled() {
        return wasHighTemperature;
    }

    public void setHighTemperatureEnabled(boolean enabled) {
        highTemperature = enabled;
    }

    public boolean isLowTemperatureEnabled() {
        return lowTemperature;
    }

    public boolean wasLowTemperatureEnabled() {
        return wasLowTemperature;
    }

    public void setLowTemperatureEnabled(boolean enabled) {
        lowTemperature = enabled;
    }

    public boolean isNotificationPushEnabled() {
        return notificationPush;
    }

    public boolean wasNotificationPushEnabled() {
        return wasNotificationPush;
    }

    public void setNotificationPushEnabled(boolean enabled) {
        notificationPush = enabled;
    }
}
