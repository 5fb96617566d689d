/*
 * Reads and writes single strings and ints by key in one private preferences file named after the
 * package.
 */
package com.zaltevia.webpissktb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: "update", the day of the last fetch, and "prz", the text zoom.
 */
public class SharedPrefsUtil {
    private static SharedPreferences prefs(Context context) {
        // packageName_preferences is also the name of PreferenceManager's default preferences
        // file, so values are shared with those default preferences.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk in the background, while the new value is readable from memory at
        // once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getStringPref(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns defValue when the key is absent.
     */
    public static int getIntPref(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }
}
