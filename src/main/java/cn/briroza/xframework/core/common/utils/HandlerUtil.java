package cn.briroza.xframework.core.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread, now or after a delay.
 */
public class HandlerUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
