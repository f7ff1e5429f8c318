package com.tornevio.rabbit.print.utils;

import java.util.HashMap;
import java.util.Map;

public class Utils {

    /**
     * The name=value pairs after the "?" of a URL, or of the whole text when it has none.
     */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> map = new HashMap<>();
        String query = url.substring(url.indexOf('?') + 1);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }
}
