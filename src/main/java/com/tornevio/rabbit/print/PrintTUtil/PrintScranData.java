/*
 * Keeps one PrintLoginBean in memory and mirrors it as a fastjson string in preferences, stored
 * under the key held in TAG, so it outlives the process. Reading loads it lazily from preferences
 * on first access. Writing and clearing update both the field and the stored string. Every caller
 * shares the single static instance, which has no locking.
 */
package com.tornevio.rabbit.print.PrintTUtil;

import com.alibaba.fastjson.JSON;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.bean.PrintLoginBean;
import com.tornevio.rabbit.print.utils.PreferenceUtil;

public class PrintScranData
{
    /**
     * TAG is also the preference key, so changing it leaves earlier saved data unreachable.
     */
    private final String TAG = "PrintScranData";


    public static PrintScranData instance = new PrintScranData();

    public static PrintScranData getinstance() {
        return instance;
    }

    private PrintLoginBean mprintInfoBean;


    // 设置登录信息
    public void setPrintInfoBean(PrintLoginBean loginBean) {
        mprintInfoBean = loginBean;
        String item = JSON.toJSONString(mprintInfoBean);
        PreferenceUtil.setStringValue(AppContext.getInstance(), TAG, item);
    }

    // 获取登录信息
    public PrintLoginBean getmPrintInfoBean() {
        // After the first load the cached bean is returned as is. A parse failure or a parse that
        // yields nothing falls through to an empty bean, so this getter never returns null.
        if (mprintInfoBean == null) {
            String item = PreferenceUtil.getStringValue(AppContext.getInstance(), TAG);
            try {
                mprintInfoBean = JSON.parseObject(item, PrintLoginBean.class);
            } catch (Exception e) {
            }
            if (mprintInfoBean == null) {
                mprintInfoBean = new PrintLoginBean();
            }
        }
        return mprintInfoBean;
    }


    public void clearData() {
        // Nulling the field makes the next getter call reload from preferences, which now hold an
        // empty string.
        mprintInfoBean = null;
        PreferenceUtil.setStringValue(AppContext.getInstance(), TAG, "");
    }

    @Override
    public String toString() {
        // Goes through the singleton rather than this, so lazy loading still applies.
        return JSON.toJSONString(getinstance().getmPrintInfoBean());
    }
}
