/*
 * Static utilities read across screens: the language tag and locale switching through the
 * application's resources, the device country, and a foreground check over running processes. They
 * also find the start position in an hourly forecast, look up places and located names, set up
 * vertical lists and end an SVGA loading view. None of them keeps state of its own.
 */
package com.torvavel.weather;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.HourlyForecastBean;
import com.norletro.common.json.LocateBean;
import com.norletro.common.widget.WeatherSvgaView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * App-wide state read by many screens: language, whether the app is in front, the user's
 * country, and the current hour's place in an hourly list.
 */
public class AppForeground {

    /**
     * The language tag the weather API is asked for, e.g. "en-us".
     */
    public static String getLanguage() {
        // Lowercasing with Locale.US keeps the result independent of the device language, so
        // "en-US" always becomes "en-us" and a Turkish default cannot alter the letter I.
        return Locale.getDefault().toLanguageTag().toLowerCase(Locale.US);
    }

    /**
     * Switches the app's texts to English, the language feedback is read in.
     */
    public static void switchToEnglish() {
        setLocale(Locale.ENGLISH);
    }

    /**
     * Switches the app's texts to this locale.
     */
    public static void setLocale(Locale locale) {
        // The application's resources are changed, so texts loaded from them afterwards use the
        // new locale.
        Resources resources = BaseApplication.getInstance().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The user's country code, e.g. "US", which remote config's fortune list is matched against.
     */
    public static String getSignName() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Whether one of the app's processes is in the foreground.
     */
    public static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list counts as not in front.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The prefix match also counts the app's extra processes named package:suffix; only
            // IMPORTANCE_FOREGROUND counts, not merely visible.
            if (process.processName.startsWith(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * The index of the entry for the current hour; failing that the first later entry, and 0 when
     * every entry is past. Entries carry epoch seconds.
     */
    public static int getStartIndex(List<HourlyForecastBean> hourly) {
        if (hourly == null || hourly.isEmpty()) {
            return 0;
        }
        long hourStart = TimeUtils.set(TimeUtils.set(TimeUtils.set(Clock.now(), Calendar.MINUTE, 0),
                Calendar.SECOND, 0), Calendar.MILLISECOND, 0);
        // With the cutoff at 14:00 and entries at 13:00, 14:00 and 15:00, index 1 is returned; the
        // first entry at or after the cutoff wins, which is the current hour only when entries run
        // in time order.
        for (int i = 0; i < hourly.size(); i++) {
            if (hourly.get(i).getEpochDateTime() * 1000L >= hourStart) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The position of the place with this key, or -1.
     */
    public static int indexOf(String key, List<LocalPlaceBean> places) {
        if (places == null || key == null) {
            return -1;
        }
        for (int i = 0; i < places.size(); i++) {
            // Compares by equals on the requested key, so among duplicate keys the first one is
            // found.
            if (key.equals(places.get(i).getKey())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A located city's name: the localized one, or the English one when that is empty.
     */
    public static String getDisplayName(LocateBean bean) {
        // isEmpty covers both a null and an empty localized name.
        return TextUtils.isEmpty(bean.getLocalizedName()) ? bean.getEnglishName() : bean.getLocalizedName();
    }

    /**
     * A vertical list.
     */
    public static void setupRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * Ends a loading animation once the view has been laid out, and tells the listener whether its
     * animation had finished loading.
     */
    public static void runAfterAnimation(WeatherSvgaView view, RunnableListener listener) {
        // post queues the stop on the view's UI thread after pending layout, so the listener also
        // runs there.
        view.post(() -> listener.runOut(view.stopPlayback()));
    }

    public interface RunnableListener {
        void runOut(boolean loaded);
    }
}
