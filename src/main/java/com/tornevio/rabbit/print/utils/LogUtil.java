/*
 * Wraps android.util.Log behind static flags, so nothing is logged unless a flag is on. i, d, w
 * and e depend on IS_DEBUG, set through setIsDebug, and put TAG in front of the caller's tag.
 * debug, TEST and eduvideo depend on the public show_ flags and log at info level under fixed
 * tags.
 */
package com.tornevio.rabbit.print.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "yhkapp_";
    /**
     * Starts false, so i/d/w/e log nothing until setIsDebug(true); i("net", m) then logs under
     * "yhkapp_net".
     */
    private static boolean IS_DEBUG = false;

    public static void setIsDebug(boolean isDebug) {
        IS_DEBUG = isDebug;

    }

    public static void i(String tag, String msg) {
        if (IS_DEBUG) {
            Log.i(TAG + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (IS_DEBUG) {
            Log.d(TAG + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (IS_DEBUG) {
            Log.w(TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (IS_DEBUG) {
            Log.e(TAG + tag, msg);
        }
    }


    /**
     * Public and mutable, so any code can switch these on at run time.
     */
    public static boolean show_TEST = false;
    public static boolean show_DEBUG = false;
    public static boolean show_EDU = false;
    private static final String TEST_TAG = "LGQ_test";
    private static final String DEBUG_TAG = "lgq_test";
    private static final String EDU_TAG = "LGQ_EDU";


    public static void debug(String msg) {
        if (show_DEBUG)
            Log.i(DEBUG_TAG, msg);
    }

    public static void TEST(String msg) {
        if (show_TEST)
            Log.i(TEST_TAG, msg);
    }

    public static void eduvideo(String msg) {

        if (show_EDU)
            Log.i(EDU_TAG, msg);
    }


}
