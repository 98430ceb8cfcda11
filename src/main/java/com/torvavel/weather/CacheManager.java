/*
 * One shared instance bound to the application context. refresh records the cache directory's
 * total byte size in size, and clear acts on that recorded value, so refresh must run before clear
 * can delete anything.
 */
package com.torvavel.weather;

import android.content.Context;

import java.io.File;

/**
 * Keeps the app's cache directory (web pages, images) under MAX_SIZE: refresh measures it, clear
 * empties it when it is larger.
 */
public class CacheManager {
    public static final long MAX_SIZE = 50L * 1024 * 1024;
    public static CacheManager instance;
    public final Context appContext;
    public long size;

    public CacheManager(Context context) {
        // The application context keeps the long-lived singleton from holding an activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * synchronized so two first calls can't build two instances; the context of later calls is
     * ignored.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public void refresh() {
        size = sizeOf(appContext.getCacheDir());
    }

    public void clear() {
        // Example: 60 MB measured is above the 50 MB limit and empties the cache; 40 MB leaves it
        // alone.
        if (size > MAX_SIZE) {
            delete(appContext.getCacheDir());
            refresh();
        }
    }

    public static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles gives null for a plain file, which ends the recursion with that file's length.
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += sizeOf(child);
        }
        return total;
    }

    /**
     * Deletes what the directory holds, not the directory itself.
     */
    public static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first because File.delete removes only empty directories.
            delete(child);
            child.delete();
        }
    }
}
