/*
 * Persists app state and user preferences through static accessor pairs on PreferenceUtils, one
 * fixed key string per setting, and holds no state of its own. Each getter reads its key with a
 * default, which is returned until the matching setter has stored a value. Each setter writes the
 * same key back. List-valued settings (horoscope entries, sign dates, alert ids, hourly forecasts,
 * places) are stored as one JSON string. JsonHelper.toJson writes that string and
 * JsonHelper.fromJsonList reads it back, so edits to a returned list are stored only when the list
 * is passed to its setter again.
 */
package com.torvavel.weather;

import com.norletro.common.bean.HoroscopeDetailsBean;
import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.HourlyForecastBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用配置类
 */
public class AppSettings {

    /**
     * Returns 0 both before any write and after 0 has been stored, so callers cannot tell those
     * two cases apart.
     */
    public static long getAppUseTime() {
        return PreferenceUtils.getLong("APP_USE_TIME", 0);
    }

    /**
     * The getter and setter of each pair must use the identical key string; renaming it in only
     * one of them makes reads fall back to the default for good.
     */
    public static void setAppUseTime(long app_use_time) {
        PreferenceUtils.putLong3("APP_USE_TIME", app_use_time);
    }

    /**
     * Defaults to 0 until a colour is stored.
     */
    public static int getNotificationColor() {
        return PreferenceUtils.getInt("NOTIFICATION_COLOR", 0);
    }

    public static void setNotificationColor(int color) {
        PreferenceUtils.putInt3("NOTIFICATION_COLOR", color);
    }

    /**
     * Empty string until a date is stored; the value is kept exactly as passed, without parsing or
     * checks.
     */
    public static String getCurrentHoroscopeDate() {
        return PreferenceUtils.getString("CURRENT_HOROSCOPE_DATE", "");
    }

    public static void setCurrentHoroscopeDate(String date) {
        PreferenceUtils.putString3("CURRENT_HOROSCOPE_DATE", date);
    }

    /**
     * Parses the JSON text under CURRENT_HOROSCOPE into HoroscopeDetailsBean items; the result is
     * rebuilt from storage on each call.
     */
    public static List<HoroscopeDetailsBean> getCurrentHoroscope() {
        String json = PreferenceUtils.getString("CURRENT_HOROSCOPE", "");
        return JsonHelper.fromJsonList(json, HoroscopeDetailsBean.class);
    }

    /**
     * Serialises the whole list and replaces the stored text, so saving a shorter list drops the
     * missing entries.
     */
    public static void setCurrentHoroscope(List<HoroscopeDetailsBean> horoscope) {
        PreferenceUtils.putString3("CURRENT_HOROSCOPE", JsonHelper.toJson(horoscope));
    }

    /**
     * Defaults to -1, which is not a valid list index, so callers must check it before indexing
     * into getCurrentHoroscope().
     */
    public static int getCurrentHoroscopePosition() {
        return PreferenceUtils.getInt("CURRENT_HOROSCOPE_POSITION", -1);
    }

    public static void setCurrentHoroscopePosition(int position) {
        PreferenceUtils.putInt3("CURRENT_HOROSCOPE_POSITION", position);
    }

    /**
     * Timestamp as a long, 0 until stored.
     */
    public static long getKeyTipsAfternoonTime() {
        return PreferenceUtils.getLong("KEY_TIPS_AFTERNOON_TIME", 0);
    }

    public static void setKeyTipsAfternoonTime(long key_tips_afternoon_time) {
        PreferenceUtils.putLong3("KEY_TIPS_AFTERNOON_TIME", key_tips_afternoon_time);
    }

    /**
     * Sign dates are kept as a JSON array of integers under SIGN_DATE_LIST, separate from the
     * single value under SIGN_DATE.
     */
    public static List<Integer> getSignDateList() {
        String json = PreferenceUtils.getString("SIGN_DATE_LIST", "");
        return JsonHelper.fromJsonList(json, Integer.class);
    }

    /**
     * Replaces the stored array with the serialised form of the given list.
     */
    public static void setSignDateList(List<Integer> sign_dates) {
        PreferenceUtils.putString3("SIGN_DATE_LIST", JsonHelper.toJson(sign_dates));
    }

    // VIP status is stored as a fixed marker value; anything else means not VIP
    public static boolean isVip() {
        String vip_status = PreferenceUtils.getString("VIP_STATUS", "");
        // Only an exact match with the constant counts. setVipStatus(true) writes the same
        // literal, so the two literals must stay identical or stored VIP status stops being
        // recognised.
        return "U2FsdGVkX1+7ZboPNl4+DobLsasap4ruoRV2D8RT1QdywrXAwWj2rA==".equals(vip_status);
    }

    public static void setVipStatus(boolean vip_status) {
        // Passing false stores an empty string instead of removing the key, and isVip also reads
        // that as not VIP.
        PreferenceUtils.putString3("VIP_STATUS", vip_status ? "U2FsdGVkX1+7ZboPNl4+DobLsasap4ruoRV2D8RT1QdywrXAwWj2rA==" : "");
    }

    /**
     * The default is computed at each call, so until setStartTime runs every read returns the
     * current time; for example, two reads a second apart differ by about 1000 ms.
     */
    public static long getStartTime() {
        return PreferenceUtils.getLong("START_TIME", System.currentTimeMillis());
    }

    public static void setStartTime(long start_time) {
        PreferenceUtils.putLong3("START_TIME", start_time);
    }

    /**
     * Defaults to true, so a fresh install reads true until false is stored.
     */
    public static boolean isWelcomeStatus() {
        return PreferenceUtils.getBoolean("WELCOME_STATUS", true);
    }

    public static void setWelcomeStatus(boolean welcome_status) {
        PreferenceUtils.putBoolean3("WELCOME_STATUS", welcome_status);
    }

    /**
     * Reads and parses the stored list on every call; a null or empty list is treated as not
     * containing the id.
     */
    public static boolean containsAlertId(int id) {
        List<Integer> alertIds = getAlertIds();
        if (alertIds != null && !alertIds.isEmpty()) {
            return alertIds.contains(id);
        } else {
            return false;
        }
    }

    /**
     * Appends id to the stored ALERT_IDS list only if it is absent, then writes the list back in
     * either case. For example, with [3, 5] stored, addAlertId(7) stores [3, 5, 7] and
     * addAlertId(5) rewrites [3, 5] unchanged.
     */
    public static void addAlertId(int id) {
        List<Integer> alertIds = getAlertIds();
        // A null parse result is replaced by an empty list so that add has a list to append to.
        if (alertIds == null) {
            alertIds = new ArrayList<>();
        }
        // This check reads storage again instead of searching alertIds; the two agree because
        // nothing is written between the two reads.
        if (!containsAlertId(id)) {
            alertIds.add(id);
        }
        // Runs even when nothing was added, so the key is always rewritten.
        PreferenceUtils.putString3("ALERT_IDS", JsonHelper.toJson(alertIds));
    }

    /**
     * Shared by containsAlertId and addAlertId; parses the JSON under ALERT_IDS into Integer ids.
     */
    public static List<Integer> getAlertIds() {
        String json = PreferenceUtils.getString("ALERT_IDS", "");
        return JsonHelper.fromJsonList(json, Integer.class);
    }

    /**
     * Single integer, 0 until stored.
     */
    public static int getSignDate() {
        return PreferenceUtils.getInt("SIGN_DATE", 0);
    }

    public static void setSignDate(int sign_date) {
        PreferenceUtils.putInt3("SIGN_DATE", sign_date);
    }

    /**
     * Defaults to 2 rather than 0 before any value is stored.
     */
    public static int getSignCount() {
        return PreferenceUtils.getInt("SIGN_COUNT", 2);
    }

    public static void setSignCount(int sign_count) {
        PreferenceUtils.putInt3("SIGN_COUNT", sign_count);
    }

    /**
     * Defaults to 0 until a count is stored.
     */
    public static int getAlertNumber() {
        return PreferenceUtils.getInt("ALERT_NUMBER", 0);
    }

    public static void setAlertNumber(int alert_number) {
        PreferenceUtils.putInt3("ALERT_NUMBER", alert_number);
    }

    /**
     * Integer date under ALERT_DATE, 0 until stored.
     */
    public static int getAlertDate() {
        return PreferenceUtils.getInt("ALERT_DATE", 0);
    }

    public static void setAlertDate(int date) {
        PreferenceUtils.putInt3("ALERT_DATE", date);
    }

    /**
     * Integer date under REQUEST_DATE, 0 until stored.
     */
    public static int getRequestDate() {
        return PreferenceUtils.getInt("REQUEST_DATE", 0);
    }

    public static void setRequestDate(int request_date) {
        PreferenceUtils.putInt3("REQUEST_DATE", request_date);
    }

    /**
     * Unlike most getters here, the caller supplies the default, which is returned until
     * setRequestTime stores a value.
     */
    public static long getRequestTime(long def) {
        return PreferenceUtils.getLong("REQUEST_TIME", def);
    }

    public static void setRequestTime(long request_time) {
        PreferenceUtils.putLong3("REQUEST_TIME", request_time);
    }

    /**
     * Plain string, empty by default; unlike the list settings it is stored as given, with no JSON
     * conversion.
     */
    public static String getLocalAlert() {
        return PreferenceUtils.getString("LOCAL_ALERT", "");
    }

    public static void setLocalAlert(String local_alert) {
        PreferenceUtils.putString3("LOCAL_ALERT", local_alert);
    }

    /**
     * Parses the JSON under LOCAL_HOURLY_LIST into HourlyForecastBean items.
     */
    public static List<HourlyForecastBean> getLocalHourlyList() {
        String local_hourly_list = PreferenceUtils.getString("LOCAL_HOURLY_LIST", "");
        return JsonHelper.fromJsonList(local_hourly_list, HourlyForecastBean.class);
    }

    /**
     * Overwrites the cached hourly list as a whole; there is no merge with the previous entries.
     */
    public static void setLocalHourlyList(List<HourlyForecastBean> localHourlyList) {
        PreferenceUtils.putString3("LOCAL_HOURLY_LIST", JsonHelper.toJson(localHourlyList));
    }

    /**
     * Parses the JSON under LOCAL_PLACE_LIST into LocalPlaceBean items.
     */
    public static List<LocalPlaceBean> getLocalPlaceList() {
        String local_place_list = PreferenceUtils.getString("LOCAL_PLACE_LIST", "");
        return JsonHelper.fromJsonList(local_place_list, LocalPlaceBean.class);
    }

    /**
     * Overwrites the stored places as a whole with the serialised list.
     */
    public static void setLocalPlaceList(List<LocalPlaceBean> localPlaceList) {
        PreferenceUtils.putString3("LOCAL_PLACE_LIST", JsonHelper.toJson(localPlaceList));
    }

    /**
     * The afternoon, morning and night presence flags each use their own key and each default to
     * false.
     */
    public static boolean isUserPresentAfternoon() {
        return PreferenceUtils.getBoolean("USER_PRESENT_AFTERNOON", false);
    }

    public static void setUserPresentAfternoon(boolean userPresentAfternoon) {
        PreferenceUtils.putBoolean3("USER_PRESENT_AFTERNOON", userPresentAfternoon);
    }

    public static boolean isUserPresentMorning() {
        return PreferenceUtils.getBoolean("USER_PRESENT_MORNING", false);
    }

    public static void setUserPresentMorning(boolean userPresentMorning) {
        PreferenceUtils.putBoolean3("USER_PRESENT_MORNING", userPresentMorning);
    }

    public static boolean isUserPresentNight() {
        return PreferenceUtils.getBoolean("USER_PRESENT_NIGHT", false);
    }

    public static void setUserPresentNight(boolean userPresentNight) {
        PreferenceUtils.putBoolean3("USER_PRESENT_NIGHT", userPresentNight);
    }

    /**
     * The morning, night, early-morning and afternoon tip timestamps are independent longs, each 0
     * until stored.
     */
    public static long getKeyTipsMorningTime() {
        return PreferenceUtils.getLong("KEY_TIPS_MORNING_TIME", 0);
    }

    public static void setKeyTipsMorningTime(long key_tips_morning_time) {
        PreferenceUtils.putLong3("KEY_TIPS_MORNING_TIME", key_tips_morning_time);
    }

    public static long getKeyTipsNightTime() {
        return PreferenceUtils.getLong("KEY_TIPS_NIGHT_TIME", 0);
    }

    public static void setKeyTipsNightTime(long key_tips_night_time) {
        PreferenceUtils.putLong3("KEY_TIPS_NIGHT_TIME", key_tips_night_time);
    }

    public static long getKeyTipsEarlyMorningTime() {
        return PreferenceUtils.getLong("KEY_TIPS_EARLY_MORNING_TIME", 0);
    }

    public static void setKeyTipsEarlyMorningTime(long key_tips_early_morning_time) {
        PreferenceUtils.putLong3("KEY_TIPS_EARLY_MORNING_TIME", key_tips_early_morning_time);
    }

    /**
     * The afternoon, morning and night tip switches default to true, so these tips count as
     * enabled until turned off.
     */
    public static boolean isTipAfternoonSwitch() {
        return PreferenceUtils.getBoolean("TIP_AFTERNOON_SWITCH", true);
    }

    public static void setTipAfternoonSwitch(boolean tip_afternoon_switch) {
        PreferenceUtils.putBoolean3("TIP_AFTERNOON_SWITCH", tip_afternoon_switch);
    }

    public static boolean isTipMorningSwitch() {
        return PreferenceUtils.getBoolean("TIP_MORNING_SWITCH", true);
    }

    public static void setTipMorningSwitch(boolean tip_morning_switch) {
        PreferenceUtils.putBoolean3("TIP_MORNING_SWITCH", tip_morning_switch);
    }

    public static boolean isTipNightSwitch() {
        return PreferenceUtils.getBoolean("TIP_NIGHT_SWITCH", true);
    }

    public static void setTipNightSwitch(boolean tip_night_switch) {
        PreferenceUtils.putBoolean3("TIP_NIGHT_SWITCH", tip_night_switch);
    }

    /**
     * Defaults to true, like the other alert switches.
     */
    public static boolean isLowTemperatureSwitch() {
        return PreferenceUtils.getBoolean("LOW_TEMPERATURE_SWITCH", true);
    }

    public static void setLowTemperatureSwitch(boolean low_temperature_switch) {
        PreferenceUtils.putBoolean3("LOW_TEMPERATURE_SWITCH", low_temperature_switch);
    }

    /**
     * Integer value, 0 until stored.
     */
    public static int getLowRealTemperShowTime() {
        return PreferenceUtils.getInt("LOW_REAL_TEMPER_SHOW_TIME", 0);
    }

    public static void setLowRealTemperShowTime(int low_real_temper_show_time) {
        PreferenceUtils.putInt3("LOW_REAL_TEMPER_SHOW_TIME", low_real_temper_show_time);
    }

    /**
     * Defaults to true.
     */
    public static boolean isHighTemperatureSwitch() {
        return PreferenceUtils.getBoolean("HIGH_TEMPERATURE_SWITCH", true);
    }

    public static void setHighTemperatureSwitch(boolean high_temperature_switch) {
        PreferenceUtils.putBoolean3("HIGH_TEMPERATURE_SWITCH", high_temperature_switch);
    }

    /**
     * Integer value under STRONG_UV_SHOW_TIME, 0 until stored.
     */
    public static int getStrongUvShowTime() {
        return PreferenceUtils.getInt("STRONG_UV_SHOW_TIME", 0);
    }

    public static void setStrongUvShowTime(int strong_uv_show_time) {
        PreferenceUtils.putInt3("STRONG_UV_SHOW_TIME", strong_uv_show_time);
    }

    /**
     * Integer value under LOW_VISIBILITY_SHOW_TIME, 0 until stored.
     */
    public static int getLowVisibilityShowTime() {
        return PreferenceUtils.getInt("LOW_VISIBILITY_SHOW_TIME", 0);
    }

    public static void setLowVisibilityShowTime(int low_visibility_show_time) {
        PreferenceUtils.putInt3("LOW_VISIBILITY_SHOW_TIME", low_visibility_show_time);
    }

    /**
     * Defaults to true.
     */
    public static boolean isRainAndSnowReminderSwitch() {
        return PreferenceUtils.getBoolean("RAIN_AND_SNOW_REMINDER_SWITCH", true);
    }

    public static void setRainAndSnowReminderSwitch(boolean rain_and_snow_reminder_switch) {
        PreferenceUtils.putBoolean3("RAIN_AND_SNOW_REMINDER_SWITCH", rain_and_snow_reminder_switch);
    }

    /**
     * Defaults to true.
     */
    public static boolean isExtremeWeatherSwitch() {
        return PreferenceUtils.getBoolean("EXTREME_WEATHER_SWITCH", true);
    }

    public static void setExtremeWeatherSwitch(boolean extreme_weather_switch) {
        PreferenceUtils.putBoolean3("EXTREME_WEATHER_SWITCH", extreme_weather_switch);
    }

    /**
     * Defaults to true, so push counts as on until false is stored.
     */
    public static boolean isNotificationPushSwitch() {
        return PreferenceUtils.getBoolean("NOTIFICATION_PUSH_SWITCH", true);
    }

    public static void setNotificationPushSwitch(boolean notification_push_switch) {
        PreferenceUtils.putBoolean3("NOTIFICATION_PUSH_SWITCH", notification_push_switch);
    }

    /**
     * Defaults to code 2; callers interpret the integer code, and only the default is fixed here.
     */
    public static int getWindUnit() {
        return PreferenceUtils.getInt("WIND_UNIT", 2);
    }

    public static void setWindUnit(int wind_unit) {
        PreferenceUtils.putInt3("WIND_UNIT", wind_unit);
    }

    /**
     * Defaults to style 0.
     */
    public static int getNotificationStyle() {
        return PreferenceUtils.getInt("NOTIFICATION_STYLE", 0);
    }

    public static void setNotificationStyle(int notification_style) {
        PreferenceUtils.putInt3("NOTIFICATION_STYLE", notification_style);
    }

    /**
     * Returns 0 until setFirstInstallTime has run.
     */
    public static long getFirstInstallTime() {
        return PreferenceUtils.getLong("FIRST_INSTALL_TIME", 0);
    }

    /**
     * Takes no argument and stamps the current time; every call overwrites the earlier stamp.
     */
    public static void setFirstInstallTime() {
        PreferenceUtils.putLong3("FIRST_INSTALL_TIME", System.currentTimeMillis());
    }

    /**
     * Defaults to false.
     */
    public static boolean isKeyNewActiveStatus() {
        return PreferenceUtils.getBoolean("KEY_NEW_ACTIVE_STATUS", false);
    }

    public static void setKeyNewActiveStatus(boolean key_new_active_status) {
        PreferenceUtils.putBoolean3("KEY_NEW_ACTIVE_STATUS", key_new_active_status);
    }

    /**
     * Read with default 0.
     */
    public static long getStormGuideAdClickTime() {
        return PreferenceUtils.getLong("STORM_GUIDE_AD_CLICK_TIME", 0);
    }

    /**
     * Read with default 0.
     */
    public static long getRadarGuideAdClickTime() {
        return PreferenceUtils.getLong("RADAR_GUIDE_AD_CLICK_TIME", 0);
    }

    /**
     * Integer value, 0 until stored.
     */
    public static int getRadarFreeDay() {
        return PreferenceUtils.getInt("RADAR_FREE_DAY", 0);
    }

    public static void setRadarFreeDay(int radar_free_day) {
        PreferenceUtils.putInt3("RADAR_FREE_DAY", radar_free_day);
    }

    /**
     * Defaults to true, so it reads true until false is stored.
     */
    public static boolean isKeyFirstOpenSplash() {
        return PreferenceUtils.getBoolean("KEY_FIRST_OPEN_SPLASH", true);
    }

    public static void setKeyFirstOpenSplash(boolean key_first_open_splash) {
        PreferenceUtils.putBoolean3("KEY_FIRST_OPEN_SPLASH", key_first_open_splash);
    }

    /**
     * Defaults to false until a main city flag is stored.
     */
    public static boolean isKeyHasSetMainCity() {
        return PreferenceUtils.getBoolean("KEY_HAS_SET_MAIN_CITY", false);
    }

    public static void setKeyHasSetMainCity(boolean key_has_set_main_city) {
        PreferenceUtils.putBoolean3("KEY_HAS_SET_MAIN_CITY", key_has_set_main_city);
    }

    /**
     * Defaults to false.
     */
    public static boolean isAutoSetTemperatureUnit() {
        return PreferenceUtils.getBoolean("AUTO_SET_TEMPERATURE_UNIT", false);
    }

    public static void setAutoSetTemperatureUnit(boolean auto_set_temperature_unit) {
        PreferenceUtils.putBoolean3("AUTO_SET_TEMPERATURE_UNIT", auto_set_temperature_unit);
    }

    /**
     * Unit codes keep separate defaults: distance 1, pressure 0, date 0, time 1, temperature 0 and
     * precipitation 1.
     */
    public static int getDistanceUnit() {
        return PreferenceUtils.getInt("DISTANCE_UNIT", 1);
    }

    public static void setDistanceUnit(int distance_unit) {
        PreferenceUtils.putInt3("DISTANCE_UNIT", distance_unit);
    }

    public static int getPressureUnit() {
        return PreferenceUtils.getInt("PRESSURE_UNIT", 0);
    }

    public static void setPressureUnit(int pressure_unit) {
        PreferenceUtils.putInt3("PRESSURE_UNIT", pressure_unit);
    }

    public static int getDateUnit() {
        return PreferenceUtils.getInt("DATE_UNIT", 0);
    }

    public static void setDateUnit(int date_unit) {
        PreferenceUtils.putInt3("DATE_UNIT", date_unit);
    }

    public static int getTimeUnit() {
        return PreferenceUtils.getInt("TIME_UNIT", 1);
    }

    public static void setTimeUnit(int time_unit) {
        PreferenceUtils.putInt3("TIME_UNIT", time_unit);
    }

    public static int getTemperatureUnit() {
        return PreferenceUtils.getInt("TEMPERATURE_UNIT", 0);
    }

    public static void setTemperatureUnit(int temperature_unit) {
        PreferenceUtils.putInt3("TEMPERATURE_UNIT", temperature_unit);
    }

    public static int getPrecipitationUnit() {
        return PreferenceUtils.getInt("PRECIPITATION_UNIT", 1);
    }

    public static void setPrecipitationUnit(int precipitation_unit) {
        PreferenceUtils.putInt3("PRECIPITATION_UNIT", precipitation_unit);
    }

    /**
     * Uses the one-argument getString overload, so its default comes from that overload and not
     * from an empty string passed here as in the other string getters.
     */
    public static String getAlertDescription() {
        return PreferenceUtils.getString("ALERT_DESCRIPTION");
    }

    public static void setAlertDescription(String alert_description) {
        PreferenceUtils.putString3("ALERT_DESCRIPTION", alert_description);
    }

    /**
     * Defaults to false.
     */
    public static boolean isTokenUploadFlag() {
        return PreferenceUtils.getBoolean("TOKEN_UPLOAD_FLAG", false);
    }

    public static void setTokenUploadFlag(boolean tokenUploadFlag) {
        PreferenceUtils.putBoolean3("TOKEN_UPLOAD_FLAG", tokenUploadFlag);
    }

    /**
     * Defaults to false.
     */
    public static boolean isMainWidgetLayoutState() {
        return PreferenceUtils.getBoolean("MAIN_WIDGET_LAYOUT_STATE", false);
    }

    public static void setMainWidgetLayoutState(boolean state) {
        PreferenceUtils.putBoolean3("MAIN_WIDGET_LAYOUT_STATE", state);
    }
}
