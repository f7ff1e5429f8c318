package com.tornevio.rabbit.print.utils;

/**
 * The server's ids the app asks by: theme classes (classifyId of api/theme/list) and themes.
 */
public class AppConst {
    /** Label templates, one tab per theme in TagActivity. */
    public static int tagclassid = 10;
    /** Frames of 15 mm labels. */
    public static int tag15classid = 11;
    /** Frames of 30 mm labels. */
    public static int tag30classid = 12;
    public static int notethemeid = 100; //便签模板的主题
}
