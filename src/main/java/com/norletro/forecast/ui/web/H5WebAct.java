/*
 * Reuses WebsiteAct's screen as is and only adds start. start passes the URL but no EXTRA_TITLE,
 * so initViews sets the title bar to empty text.
 */
package com.norletro.forecast.ui.web;

import android.content.Context;
import android.content.Intent;

import com.torvavel.weather.ActivityUtils;

/**
 * The main page's H5 entry: a web page without a title of its own.
 */
public class H5WebAct extends WebsiteAct {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5WebAct.class);
        intent.putExtra(EXTRA_URL, url);
        ActivityUtils.startActivity(context, intent);
    }
}
