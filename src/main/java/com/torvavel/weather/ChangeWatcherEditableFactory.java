/*
 * Supplies one process-wide Editable.Factory. When the hidden DynamicLayout change watcher class
 * can be loaded, it builds editables through SpannableBuilder with that class. Otherwise it falls
 * back to the platform factory. The static field is set by the constructor, so the lookup happens
 * only when getInstance first creates the instance.
 */
package com.torvavel.weather;

import android.annotation.SuppressLint;
import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class ChangeWatcherEditableFactory extends Editable.Factory {
    public static Class<?> watcherClass;
    public static final Object LOCK = new Object();
    public static volatile Editable.Factory instance;

    @SuppressLint({"PrivateApi"})
    public ChangeWatcherEditableFactory() {
        // hidden DynamicLayout span watcher, looked up reflectively
        try {
            // Passing false skips the class's static initializer. Any failure is swallowed and
            // leaves watcherClass null, so newEditable takes the default path instead of crashing.
            watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, ChangeWatcherEditableFactory.class.getClassLoader());
        } catch (Throwable th) {
        }
    }

    public static Editable.Factory getInstance() {
        // Double-checked locking on the volatile field creates only one instance, even with
        // concurrent first calls.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ChangeWatcherEditableFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        Class<?> changeWatcher = watcherClass;
        if (changeWatcher != null) {
            return SpannableBuilder.create(changeWatcher, source);
        }
        return super.newEditable(source);
    }
}
