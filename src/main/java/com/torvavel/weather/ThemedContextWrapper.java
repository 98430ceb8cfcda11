/*
 * Wraps a Context so its Resources come from either VectorEnabledTintResources or
 * ContextDrawableResources, and caches one wrapper per base context. wrap first checks shouldWrap.
 * Then, under WRAPPER_LOCK, it prunes dead weak references and reuses a live wrapper for the same
 * base context, or creates and records a new one. With vector-tint resources the wrapper owns a
 * theme copied from the base; otherwise theme calls go to the base context.
 */
package com.torvavel.weather;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.widget.VectorEnabledTintResources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ThemedContextWrapper extends ContextWrapper {
    /**
     * Guards every read and write of wrappers inside wrap.
     */
    public static final Object WRAPPER_LOCK = new Object();
    /**
     * Weak references let unused wrappers be garbage collected; the list is created on the first
     * wrap.
     */
    public static ArrayList<WeakReference<ThemedContextWrapper>> wrappers;

    /**
     * Never wraps a context that is already wrapped or whose resources are already one of the
     * custom types, so wrappers never nest. On Lollipop and later, wrapping also requires
     * VectorEnabledTintResources.shouldBeUsed().
     */
    public static boolean shouldWrap(Context context) {
        if (context instanceof ThemedContextWrapper) {
            return false;
        }
        if (context.getResources() instanceof ContextDrawableResources) {
            return false;
        }
        if (context.getResources() instanceof VectorEnabledTintResources) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !VectorEnabledTintResources.shouldBeUsed()) {
            return false;
        }
        return true;
    }

    public static Context wrap(Context context) {
        if (!shouldWrap(context)) {
            return context;
        }

        synchronized (WRAPPER_LOCK) {
            if (wrappers == null) {
                wrappers = new ArrayList<>();
            } else {
                // 清除已被回收的弱引用条目
                for (int i = wrappers.size() - 1; i >= 0; i--) {
                    WeakReference<ThemedContextWrapper> wrapperRef = wrappers.get(i);
                    if (wrapperRef == null || wrapperRef.get() == null) {
                        wrappers.remove(i);
                    }
                }
                // 查找已包装该 Context 的实例
                for (int i = wrappers.size() - 1; i >= 0; i--) {
                    WeakReference<ThemedContextWrapper> wrapperRef = wrappers.get(i);
                    ThemedContextWrapper wrapper = wrapperRef != null ? wrapperRef.get() : null;
                    // Compared by identity, so wrap returns the same wrapper for the same base
                    // context while that wrapper is alive.
                    if (wrapper != null && wrapper.getBaseContext() == context) {
                        return wrapper;
                    }
                }
            }
            // Reached when the list was just created or no live wrapper matches.
            ThemedContextWrapper wrapper = new ThemedContextWrapper(context);
            wrappers.add(new WeakReference<>(wrapper));
            return wrapper;
        }
    }

    public final Resources resources;
    public final Resources.Theme theme;

    public ThemedContextWrapper(Context base) {
        super(base);
        if (VectorEnabledTintResources.shouldBeUsed()) {
            // This is the check shouldWrap makes on Lollipop and later; below Lollipop it can be
            // false here, which selects the ContextDrawableResources branch.
            resources = new VectorEnabledTintResources(this, base.getResources());
            theme = resources.newTheme();
            // Copying the base theme keeps its applied styles, while later setTheme calls change
            // only this theme.
            theme.setTo(base.getTheme());
        } else {
            resources = new ContextDrawableResources(this, base.getResources());
            // A null theme makes setTheme and getTheme fall through to the base context.
            theme = null;
        }
    }

    @Override
    public Resources getResources() {
        return resources;
    }

    @Override
    public AssetManager getAssets() {
        // Assets come from the wrapping resources, so they match getResources.
        return resources.getAssets();
    }

    @Override
    public void setTheme(int resid) {
        if (theme == null) {
            super.setTheme(resid);
        } else {
            theme.applyStyle(resid, true);
        }
    }

    @Override
    public Resources.Theme getTheme() {
        return theme == null ? super.getTheme() : theme;
    }
}
