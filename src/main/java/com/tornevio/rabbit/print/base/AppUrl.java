/*
 * Builds each endpoint URL by appending a fixed path to the base server URL. The base is read
 * again from preferences on every call, so a setServer change applies to the next request without
 * a restart.
 */
package com.tornevio.rabbit.print.base;

import com.tornevio.rabbit.print.utils.PreferenceUtil;

/**
 * The app server's endpoints, all on one base URL. The base URL is a setting (preference
 * "server_url"), by default a server on this machine.
 */
public class AppUrl {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8086/";

    public static String getServer() {
        // Read through AppContext's static context, so the Application must have run onCreate
        // before any URL is built.
        String url = PreferenceUtil.getStringValue(AppContext.getInstance(), "server_url");
        // A null or empty preference falls back to DEFAULT_SERVER, so storing an empty string
        // through setServer brings back the default.
        return url == null || url.isEmpty() ? DEFAULT_SERVER : url;
    }

    public static void setServer(String url) {
        PreferenceUtil.setStringValue(AppContext.getInstance(), "server_url", url);
    }

    /**
     * Paths are joined with no separator, so a stored base must end with a slash; with none
     * stored, login() is DEFAULT_SERVER followed by api/user/login.
     */
    public static String login() {
        return getServer() + "api/user/login";
    }

    public static String unregister() {
        return getServer() + "api/user/unregister";
    }

    public static String findBanner() {
        return getServer() + "api/banner/list";
    }

    public static String getThemelist() {
        return getServer() + "api/theme/list";
    }

    public static String getThemedetail() {
        return getServer() + "api/theme/detail";
    }

    public static String getphaseslist() {
        return getServer() + "api/question/phases";
    }

    public static String getsubjectslist() {
        return getServer() + "api/question/subjects";
    }

    public static String getquestioncollectlist() {
        return getServer() + "api/question/favoursubjects";
    }

    public static String getquesteditionslist() {
        return getServer() + "api/question/editions";
    }

    public static String getsubjectcataloglist() {
        return getServer() + "api/question/chapters";
    }

    public static String getknowledgescataloglist() {
        return getServer() + "api/question/knowledges";
    }

    public static String getfilterslist() {
        return getServer() + "api/question/filters";
    }

    public static String getquestionlist() {
        return getServer() + "api/question/list";
    }

    public static String doquestionfavour() {
        return getServer() + "api/question/favour";
    }

    public static String removequestionfavour() {
        return getServer() + "api/question/unfavour";
    }

    public static String getquestionitemlist() {
        return getServer() + "api/question/favours";
    }

    public static String getkousuanlist() {
        return getServer() + "api/material/kousuan";
    }

    public static String getjinyicilist() {
        return getServer() + "api/material/jinyici";
    }

    public static String getxiekouyulist() {
        return getServer() + "api/material/xiehouyu";
    }

    public static String uploadFile() {
        return getServer() + "api/file/upload";
    }
}
