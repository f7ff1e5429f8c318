/*
 * Stand-in for GalleryFinal (no served package): openGalleryMuti opens a small picker
 * (PhotoSelectActivity) over the picture files on the device and hands the chosen one back to
 * the callback (onHanlderFailure when the picker is left without a choice). It learns the app's
 * context from GalleryFinal.Init, a provider declared in the app's manifest, as the real library
 * learns it from its init in the Application.
 */
package cn.finalteam.galleryfinal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.util.Collections;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    private static Context context;
    private static OnHanlderResultCallback callback;
    private static int requestCode;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, java.util.List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        context.startActivity(new Intent(context, PhotoSelectActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Called by the picker once: the chosen file, or null when none was chosen. */
    static void deliver(String path) {
        OnHanlderResultCallback pending = callback;
        callback = null;
        if (pending == null) {
            return;
        }
        if (path != null) {
            pending.onHanlderSuccess(requestCode, Collections.singletonList(new PhotoInfo(path)));
        } else {
            pending.onHanlderFailure(requestCode, "no picture chosen");
        }
    }

    /** Keeps the app's context when the app starts; answers no queries. */
    public static class Init extends ContentProvider {
        @Override
        public boolean onCreate() {
            context = getContext().getApplicationContext();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
