package com.torvavel.weather;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Puts a loaded banner into the screen's bottom container, or hides the container without one.
 */
public class BannerAdCallback {

    public final Activity activity;
    public final FrameLayout container;

    public BannerAdCallback(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void onLoaded(View banner) {
        if (activity.isFinishing()) {
            return;
        }
        container.removeAllViews();
        container.addView(banner);
        container.setVisibility(View.VISIBLE);
    }

    public void onFailed() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
