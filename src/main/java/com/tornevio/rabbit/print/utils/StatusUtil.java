/*
 * Decides whether an advert slot is shown, using a JSON object stored in preferences under
 * "Closeadvert" and keyed by position.
 */
package com.tornevio.rabbit.print.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class StatusUtil {

    public static boolean isShowadvert(Context context, String position) {

        String closeadvert = PreferenceUtil.getStringValue(context, "Closeadvert");
        LogUtil.debug("isShowadvert" + closeadvert);
        JSONObject jsonObject = JSON.parseObject(closeadvert);
        // If nothing parses into an object, every advert is shown.
        if (jsonObject == null) return true;
        try {
            // fastjson's getIntValue also gives 0 for a missing key, so positions not listed are
            // hidden too. A value that cannot be read as an int throws, is swallowed, and falls
            // through to true.
            int gift = jsonObject.getIntValue(position);
            LogUtil.debug("isShowadvert" + gift + " ");
            if (gift == 0) {
                return false;
            }
        } catch (Exception e) {
        }
        return true;


    }
}
