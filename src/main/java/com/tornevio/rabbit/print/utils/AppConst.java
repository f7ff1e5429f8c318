package com.tornevio.rabbit.print.utils;

public class AppConst {
    public static int notethemeid = 100; //便签模板的主题
}
