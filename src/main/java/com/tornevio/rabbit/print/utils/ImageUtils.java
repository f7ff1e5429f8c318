package com.tornevio.rabbit.print.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps the pictures it makes (QR codes, doodles, recordings).
 */
public class ImageUtils {

    /** The app's own folder on external storage when it is mounted, else its internal files folder. */
    public static String getFileRoot(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
