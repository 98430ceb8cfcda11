/*
 * Builds a fresh local Calendar for each call to read, add or set fields, so every method stands
 * alone and depends only on the default time zone, Clock.now and AppSettings. Day-level helpers
 * feed one another: startOfDay feeds getDayDiff, which feeds the check-in index, and the text
 * methods build a new SimpleDateFormat per call.
 */
package com.torvavel.weather;

import android.content.Context;

import com.norletro.common.bean.Sign;
import com.norletro.forecast.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Calendar arithmetic and date/time text. Every time value here is in epoch milliseconds; a day
 * is the yyyyMMdd number of the local date.
 */
public class TimeUtils {

    public static final long DAY_MILLIS = 86400000L;

    /**
     * Calendar.getInstance uses the default zone and locale, which makes every result here local
     * time.
     */
    public static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Adds amount to a Calendar field (Calendar.HOUR, Calendar.DATE, ...).
     */
    public static long add(long millis, int field, int amount) {
        Calendar calendar = calendarOf(millis);
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    /**
     * The field, not the name, decides the unit; it only forwards to add.
     */
    public static long addDays(long millis, int field, int amount) {
        return add(millis, field, amount);
    }

    public static long set(long millis, int field, int value) {
        Calendar calendar = calendarOf(millis);
        // The calendar is lenient, so an out-of-range value rolls over: setting HOUR_OF_DAY to 25
        // gives 1:00 on the next day.
        calendar.set(field, value);
        return calendar.getTimeInMillis();
    }

    public static int getHour(long millis) {
        return calendarOf(millis).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long millis) {
        return calendarOf(millis).get(Calendar.MINUTE);
    }

    public static int getCurrentHour() {
        return getHour(Clock.now());
    }

    public static int currentHour() {
        return getCurrentHour();
    }

    public static int getCurrentMinute() {
        return getMinute(Clock.now());
    }

    public static int dayOf(long millis) {
        Calendar calendar = calendarOf(millis);
        // MONTH starts at 0, hence the + 1; the yyyyMMdd number sorts the same way as the dates.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getToday() {
        return dayOf(Clock.now());
    }

    public static int currentDay() {
        return getToday();
    }

    public static int getDayOfMonth() {
        return calendarOf(Clock.now()).get(Calendar.DAY_OF_MONTH);
    }

    public static int getWeekIndex() {
        // DAY_OF_WEEK is 1 for Sunday, so 0 is Sunday and 6 Saturday.
        return calendarOf(Clock.now()).get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Local midnight of the given day.
     */
    public static long startOfDay(long millis) {
        Calendar calendar = calendarOf(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Whole days from today to the given time; negative once it has passed.
     */
    public static int getDayDiff(long millis) {
        // Both ends are midnights, and dividing as a double then rounding absorbs 23- or 25-hour
        // days around clock changes: 23 hours gives 0.958, counted as 1.
        return (int) Math.round((startOfDay(millis) - startOfDay(Clock.now())) / (double) DAY_MILLIS);
    }

    /**
     * The number of today's check-in day, counted from the first install (day 1), so that no day
     * equals the unset sign date 0.
     */
    public static int getTodayIndex() {
        long install = AppSettings.getFirstInstallTime();
        // Example: an install two days ago gives a difference of -2 and index 3; an install time
        // of 0 means unset and gives 1.
        return install == 0 ? 1 : 1 - getDayDiff(install);
    }

    /**
     * Check-in slots beyond the week days; there are none.
     */
    public static List<Sign> getExtraSigns() {
        return new ArrayList<>();
    }

    /**
     * The date as the fortune API takes it, yyyy-MM-dd.
     */
    public static String formatDate(long millis) {
        // Locale.US keeps ASCII digits; a new formatter per call means no SimpleDateFormat, which
        // is not thread-safe, is shared.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /**
     * An empty text for a null date.
     */
    public static String formatDate(Date date) {
        return date == null ? "" : formatDate(date.getTime());
    }

    /**
     * Reads a yyyy-MM-dd date; null when the text is not one.
     */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            // DateFormat.parse reads from the start and may ignore trailing text, and the lenient
            // formatter rolls an out-of-range month or day into the next.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date in the user's date unit (AppSettings.getDateUnit: 0 MM/dd/yyyy, 1 dd/MM/yyyy,
     * 2 yyyy-MM-dd).
     */
    public static String formatDate(Context context, long millis) {
        String pattern;
        // Any code other than 1 or 2 falls back to the month-first pattern.
        switch (AppSettings.getDateUnit()) {
            case 1:
                pattern = "dd/MM/yyyy";
                break;
            case 2:
                pattern = "yyyy-MM-dd";
                break;
            default:
                pattern = "MM/dd/yyyy";
                break;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The clock time in the user's time unit (AppSettings.getTimeUnit: 0 12-hour, 1 24-hour).
     */
    public static String formatTime(Context context, long millis) {
        // Only code 0 gives the 12-hour clock; every other code gives 24-hour.
        String pattern = AppSettings.getTimeUnit() == 0 ? "h:mm a" : "HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getDateText(Context context) {
        return formatDate(context, Clock.now());
    }

    public static String getDateString(Context context) {
        return formatDate(context, Clock.now());
    }

    /**
     * Month and year of today, for the horoscope title.
     */
    public static String getDateTitle(Context context) {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date(Clock.now()));
    }

    /**
     * Morning before 12, afternoon before 18, evening after.
     */
    public static String getGreeting(Context context) {
        // Example: hour 11 greets morning, 12 and 17 afternoon, and 18 evening.
        int hour = getCurrentHour();
        if (hour < 12) {
            return context.getString(R.string.greeting_morning);
        } else if (hour < 18) {
            return context.getString(R.string.greeting_afternoon);
        }
        return context.getString(R.string.greeting_evening);
    }
}
