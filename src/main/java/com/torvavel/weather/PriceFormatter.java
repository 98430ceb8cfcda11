/*
 * Maps the period's final unit letter to one of eight string resources, read through the
 * BaseApplication instance.
 */
package com.torvavel.weather;

import android.text.TextUtils;

import com.norletro.forecast.R;

/**
 * Names an ISO 8601 billing period such as "P1M" or "P3D" by its unit: style 0 gives the plan
 * name ("Monthly"), style 1 the unit a price is per ("month").
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(String isoPeriod, int style) {
        // TextUtils.isEmpty also covers null, so null or empty gives "".
        if (TextUtils.isEmpty(isoPeriod)) {
            return "";
        }
        int res;
        // Only the last letter counts, so "P3D" and "P1D" give the same daily text; any style
        // other than 0 picks the per-unit text.
        switch (isoPeriod.charAt(isoPeriod.length() - 1)) {
            case 'D':
                res = style == 0 ? R.string.purchase_daily : R.string.purchase_price_day;
                break;
            case 'W':
                res = style == 0 ? R.string.purchase_weekly : R.string.purchase_price_week;
                break;
            case 'M':
                res = style == 0 ? R.string.purchase_monthly : R.string.purchase_price_month;
                break;
            case 'Y':
                res = style == 0 ? R.string.purchase_annually : R.string.purchase_price_year;
                break;
            default:
                // Unknown or lower-case units, e.g. "P1X" or "p1m", give "".
                return "";
        }
        return BaseApplication.getInstance().getString(res);
    }
}
