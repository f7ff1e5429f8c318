package com.tornevio.rabbit.print.base;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import java.io.File;

/**
 * Application: keeps the app context and the folder where printed pages are saved.
 */
public class AppContext extends Application {

    public static Context context;
    private static AppContext app;

    /** Folder under the app's files where pages are saved before preview and print. */
    public String APP_PATH;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        context = getApplicationContext();
        LitePal.initialize(this);
        File dir = new File(getFilesDir(), "pages");
        dir.mkdirs();
        APP_PATH = dir.getAbsolutePath();
    }

    public static Context getInstance() {
        return context;
    }

    public static AppContext getApp() {
        return app;
    }
}
