/*
 * Keeps one shared instance mapping each context to a map from resource id to the drawable's
 * constant state. put is synchronized because neither WeakHashMap nor SparseArray is thread-safe
 * by itself. The map holds contexts weakly, so a context's entries go once nothing else keeps that
 * context reachable.
 */
package com.torvavel.weather;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import java.util.WeakHashMap;

/**
 * Keeps the constant state of loaded drawables per context and resource id. Contexts are held
 * weakly.
 */
public class DrawableCache {
    public static final DrawableCache INSTANCE = new DrawableCache();
    public final WeakHashMap<Context, SparseArray<Drawable.ConstantState>> states = new WeakHashMap<>();

    public static DrawableCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(Context context, int id, Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        if (state == null) {
            // A drawable with no constant state is not stored at all.
            return;
        }
        SparseArray<Drawable.ConstantState> entries = states.get(context);
        if (entries == null) {
            entries = new SparseArray<>();
            states.put(context, entries);
        }
        // Storing the same id again for a context overwrites the earlier state.
        entries.put(id, state);
    }
}
