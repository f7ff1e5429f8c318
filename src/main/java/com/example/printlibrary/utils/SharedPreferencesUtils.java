/*
 * Stores and reads int values under a caller's key in the context's default SharedPreferences
 * file.
 */
package com.example.printlibrary.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Whole numbers kept in the default preferences.
 */
public class SharedPreferencesUtils {

    /**
     * apply() writes to disk in the background, though a following get already sees the new value
     * in memory.
     */
    public static void putIntPreferences(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getIntPreferences(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }
}
