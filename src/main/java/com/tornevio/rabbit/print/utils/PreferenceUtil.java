/*
 * Stores and reads strings in the app's default SharedPreferences.
 */
package com.tornevio.rabbit.print.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings kept in the default preferences.
 */
public class PreferenceUtil {

    public static void setStringValue(Context context, String key, String value) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getStringValue(Context context, String key) {
        // A missing key reads as the empty string.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
