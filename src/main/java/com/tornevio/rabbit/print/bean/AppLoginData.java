/*
 * Single shared holder of the login bean. Setting writes the bean to memory and to preferences as
 * JSON under the key "AppLoginData"; getting lazily reads it back.
 */
package com.tornevio.rabbit.print.bean;

import com.alibaba.fastjson.JSON;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.utils.PreferenceUtil;

/**
 * Keeps the login info (the server's token) in memory and in preferences, as PrintScranData keeps
 * the printer's.
 */
public class AppLoginData {

    private final String TAG = "AppLoginData";

    public static AppLoginData instance = new AppLoginData();

    public static AppLoginData getinstance() {
        return instance;
    }

    private LoginInfoBean mLoginInfoBean;

    public void setLoginInfoBean(LoginInfoBean loginBean) {
        mLoginInfoBean = loginBean;
        PreferenceUtil.setStringValue(AppContext.getInstance(), TAG, JSON.toJSONString(loginBean));
    }

    /**
     * Never returns null: if the saved text is missing, empty or unparsable, or parsing yields
     * null, the getter returns a blank LoginInfoBean.
     */
    public LoginInfoBean getmLoginInfoBean() {
        if (mLoginInfoBean == null) {
            String item = PreferenceUtil.getStringValue(AppContext.getInstance(), TAG);
            try {
                mLoginInfoBean = JSON.parseObject(item, LoginInfoBean.class);
            } catch (Exception e) {
            }
            if (mLoginInfoBean == null) {
                mLoginInfoBean = new LoginInfoBean();
            }
        }
        return mLoginInfoBean;
    }

    /**
     * Dropping the cached bean makes the next get re-read the now empty preference, so it returns
     * a blank bean.
     */
    public void clearData() {
        mLoginInfoBean = null;
        PreferenceUtil.setStringValue(AppContext.getInstance(), TAG, "");
    }
}
