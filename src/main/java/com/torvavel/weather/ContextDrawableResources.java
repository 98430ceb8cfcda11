/*
 * Resources wrapper that loads drawables through loadDrawable and records each non-null result in
 * DrawableCache, keyed by the Context it was given.
 */
package com.torvavel.weather;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * 支持获取 Drawable 缓存,需要在传入指定 Context
 */
public class ContextDrawableResources extends ResourcesWrapper {

    /**
     * Held weakly so this wrapper doesn't keep the Context alive; once the Context is collected,
     * drawables are still returned but no longer cached.
     */
    public final WeakReference<Context> contextRef;

    public ContextDrawableResources(Context context, Resources resources) {
        super(resources);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(int id) {
        Drawable drawable = loadDrawable(id);

        // 保留在DrawableCache进行缓存
        Context base = contextRef.get();
        if (drawable != null && base != null) {
            DrawableCache.getInstance().put(base, id, drawable);
        }
        return drawable;
    }
}
