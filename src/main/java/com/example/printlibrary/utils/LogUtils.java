package com.example.printlibrary.utils;

import android.util.Log;

/**
 * The print library's debug log.
 */
public class LogUtils {
    private static final String TAG = "printlibrary";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
