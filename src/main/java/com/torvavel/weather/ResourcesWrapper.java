/*
 * A second Resources object built from another's assets, display metrics and configuration, so
 * lookups resolve against the same packaged resources.
 */
package com.torvavel.weather;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Resources over the same assets and configuration as the wrapped ones.
 */
public class ResourcesWrapper extends Resources {
    public final Resources resources;

    @SuppressWarnings("deprecation")
    public ResourcesWrapper(Resources resources) {
        // The three-argument Resources constructor is deprecated in Android, hence the
        // suppression.
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        this.resources = resources;
    }

    /**
     * Loads the drawable with the plain Resources lookup, bypassing any getDrawable override.
     */
    @SuppressWarnings("deprecation")
    public final Drawable loadDrawable(int id) {
        return super.getDrawable(id);
    }
}
