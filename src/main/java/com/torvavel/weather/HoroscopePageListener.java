/*
 * Base class of callbacks with empty bodies, so a subclass overrides only the ones it needs. The
 * date adapter calls the first two; the panel adapter calls onPageClicked.
 */
package com.torvavel.weather;

import com.norletro.common.bean.HoroscopeDateBean;

/**
 * Callbacks of the horoscope date bar and sign panel; each does nothing until overridden.
 */
public class HoroscopePageListener {

    public void onDateSelected(HoroscopeDateBean dateBean) {
    }

    /**
     * 0: the first date is selected, 1: the last, 2: one in between.
     */
    public void onPageSelected(int position) {
    }

    public void onPageClicked(int position) {
    }
}
