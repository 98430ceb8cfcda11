/*
 * Builds, once per process, the list of twelve signs, each pairing a localized name with an icon
 * resource. getInstance creates the repository on its first call from the application context and
 * returns the same object afterwards. Every caller therefore shares one list, whose order is the
 * order of the add calls.
 */
package com.torvavel.weather;

import android.content.Context;

import com.norletro.common.bean.HoroscopeBean;
import com.norletro.forecast.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The twelve signs with icon and name, in the order of the fortune server's data array (Aries
 * first).
 */
public class HoroscopeRepository {

    private static HoroscopeRepository instance;

    public final List<HoroscopeBean> horoscopes = new ArrayList<>();

    /**
     * The names are resolved here with getString, so they stay in the language in force at the
     * first getInstance call even if the locale changes later.
     */
    private HoroscopeRepository(Context context) {
        add(context, R.drawable.horoscope_sign_aries, R.string.horoscope_name_aries);
        add(context, R.drawable.horoscope_sign_taurus, R.string.horoscope_name_taurus);
        add(context, R.drawable.horoscope_sign_gemini, R.string.horoscope_name_gemini);
        add(context, R.drawable.horoscope_sign_cancer, R.string.horoscope_name_cancer);
        add(context, R.drawable.horoscope_sign_leo, R.string.horoscope_name_leo);
        add(context, R.drawable.horoscope_sign_virgo, R.string.horoscope_name_virgo);
        add(context, R.drawable.horoscope_sign_libra, R.string.horoscope_name_libra);
        add(context, R.drawable.horoscope_sign_scorpio, R.string.horoscope_name_scorpio);
        add(context, R.drawable.horoscope_sign_sagittarius, R.string.horoscope_name_sagittarius);
        add(context, R.drawable.horoscope_sign_capricorn, R.string.horoscope_name_capricorn);
        add(context, R.drawable.horoscope_sign_aquarius, R.string.horoscope_name_aquarius);
        add(context, R.drawable.horoscope_sign_pisces, R.string.horoscope_name_pisces);
    }

    public static synchronized HoroscopeRepository getInstance(Context context) {
        if (instance == null) {
            // The singleton keeps the application context rather than the caller's, and
            // synchronized stops two threads from both creating an instance.
            instance = new HoroscopeRepository(context.getApplicationContext());
        }
        return instance;
    }

    private void add(Context context, int iconRes, int nameRes) {
        // Only the name is turned into text; the icon stays a resource id so that adapters can
        // pass it to setImageResource.
        horoscopes.add(new HoroscopeBean(context.getString(nameRes), iconRes));
    }

    public List<HoroscopeBean> getHoroscopes() {
        return horoscopes;
    }
}
