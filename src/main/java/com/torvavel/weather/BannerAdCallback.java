/*
 * Wraps the bottom banner container; onFailed empties and collapses it so the layout gets back its
 * space.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Hides the screen's bottom banner container: no banner is ever loaded.
 */
public class BannerAdCallback {

    public final FrameLayout container;

    public BannerAdCallback(Activity activity, FrameLayout container) {
        this.container = container;
    }

    public void onFailed() {
        container.removeAllViews();
        // GONE, unlike INVISIBLE, also frees the space the container took.
        container.setVisibility(View.GONE);
    }
}
