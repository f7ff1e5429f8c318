/*
 * Holds the list of HistoryDeviceBean.Devices in memory and persists it as one JSON array string
 * in the default SharedPreferences. getmDeviceList loads it lazily once. addDevicebean appends an
 * entry and rewrites the whole list. setmDeviceList replaces the list and stores it. clear blanks
 * both copies. All callers share the static instance, which has no locking.
 */
package com.tornevio.rabbit.print.bean;

import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornevio.rabbit.print.base.AppContext;
import com.tornevio.rabbit.print.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceData {
    public static DeviceData mInstance = new DeviceData();
    /**
     * The preference key for the device list.
     */
    public final String KEY_DEVICE_LIST = "Device_list";

    public static DeviceData getInstance() {
        return mInstance;
    }

    private List<HistoryDeviceBean.Devices> deviceBeanList;

    // 获取保存的数据
    public List<HistoryDeviceBean.Devices> getmDeviceList() {
        // Only the first call reads storage. Later calls return the same list object, so callers
        // that edit it change the cache without saving it.
        if (deviceBeanList == null) {

            String item = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).getString(KEY_DEVICE_LIST, "");
            try {
                deviceBeanList = JSONObject.parseArray(item, HistoryDeviceBean.Devices.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If storage holds no list or it cannot be parsed, an empty ArrayList is used, so the
            // result is never null.
            if (deviceBeanList == null) {
                LogUtil.debug("DeviceData ==null");
                deviceBeanList = new ArrayList<>();
            }
        }
        return deviceBeanList;
    }

    public void addDevicebean(HistoryDeviceBean.Devices deviceBean) {
        // The return value is ignored. The call only makes sure deviceBeanList is loaded before
        // add runs on it. Duplicate devices are not checked.
        getmDeviceList();
        deviceBeanList.add(deviceBean);
        saveDeviceInfoBean();
    }

    // 设置保存的数据
    public void setmDeviceList(List<HistoryDeviceBean.Devices> deviceBeanList) {
        // The caller's list reference is kept, so later outside edits appear in the cache but
        // reach storage only on the next save.
        this.deviceBeanList = deviceBeanList;

        String item = JSON.toJSONString(deviceBeanList);
        // commit() writes synchronously and returns a success flag, which is ignored here.
        PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString(KEY_DEVICE_LIST, item).commit();

    }


    // 保存设备列表到sharedpre中
    public void saveDeviceInfoBean() {

        String item = JSON.toJSONString(deviceBeanList);
        LogUtil.debug("saveDeviceInfoBean " + item);
        PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString(KEY_DEVICE_LIST, item).commit();
    }

    // 清除信息
    public void clear() {
        // Nulling the field makes the next getter call reload from the now-blank stored value.
        deviceBeanList = null;
        PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance()).edit().putString(KEY_DEVICE_LIST, "").commit();

    }

}
