/*
 * Static wrapper over one SharedPreferences file named "appInformation", opened in private mode by
 * init. Reads go straight to prefs. Every put goes through the single shared Editor from
 * getEditor, and its boolean flag chooses between commit, which writes synchronously and whose
 * result is ignored, and apply, which writes in the background. init must run before any other
 * call, since every method dereferences prefs.
 */
package com.torvavel.weather;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor = null;

    public static boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /**
     * One Editor is created on first use and shared by all puts, until init binds new prefs.
     */
    public static SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public static int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public static String getString(String key) {
        // Missing keys read as the empty string.
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public static void init(Context ctx) {
        prefs = ctx.getApplicationContext().getSharedPreferences("appInformation",
                Context.MODE_PRIVATE);
        // Drops the Editor of any earlier prefs so that the next put builds one from the file just
        // bound.
        editor = null;
    }

    /**
     * Each 3-suffixed put passes false and so uses apply; the 2-suffixed ones take the commit flag
     * from the caller.
     */
    public static void putInt3(String key, int value) {
        putInt2(key, value, false);
    }

    public static void putInt2(String key, int value, boolean commit) {
        if (commit) {
            getEditor().putInt(key, value).commit();
        } else {
            getEditor().putInt(key, value).apply();
        }
    }

    public static void putLong3(String key, long value) {
        putLong2(key, value, false);
    }

    public static void putLong2(String key, long value, boolean commit) {
        if (commit) {
            getEditor().putLong(key, value).commit();
        } else {
            getEditor().putLong(key, value).apply();
        }
    }

    public static void putString3(String key, String value) {
        putString2(key, value, false);
    }

    public static void putString2(String key, String value, boolean commit) {
        if (commit) {
            getEditor().putString(key, value).commit();
        } else {
            getEditor().putString(key, value).apply();
        }
    }

    public static void putBoolean3(String key, boolean value) {
        putBoolean2(key, value, false);
    }

    public static void putBoolean2(String key, boolean value, boolean commit) {
        if (commit) {
            getEditor().putBoolean(key, value).commit();
        } else {
            getEditor().putBoolean(key, value).apply();
        }
    }
}
