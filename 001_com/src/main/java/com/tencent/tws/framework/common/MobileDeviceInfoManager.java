/*
 * Persists the phone's device ID and a "selected" flag in "host_default_sp_file", through a lazily
 * created singleton. createDeviceId builds an ID from the user profile's ROM ID. Nothing here
 * stores that ID; a caller has to pass it to setDeviceId. getDefaultDeviceId returns a fixed
 * fallback string that no other method in this class reads.
 */
package com.tencent.tws.framework.common;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.UserInfoUtils;

import qrom.component.log.QRomLog;

public class MobileDeviceInfoManager {

    private static final String TAG = "MobileDeviceInfoManager";

    private static final String MOBILE_DEVICE_ID = "mobile_device_id";
    private static final String IS_SELECTED = "is_selected";
    private static final String DEFAULT_DEVICE_ID = "android_mobile";

    public void setSelected(boolean selected) {
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext, "host_default_sp_file",
                IS_SELECTED, selected).commit();
    }

    public boolean isSelected() {
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,
                "host_default_sp_file", IS_SELECTED);
    }

    private MobileDeviceInfoManager() {
    }

    static private class SingletonHolder {
        static final MobileDeviceInfoManager INSTANCE = new MobileDeviceInfoManager();
    }

    public static MobileDeviceInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取手机设备ID
     * @return  手机设备ID
     */
    public String getDeviceId() {
        // An empty string means no ID has been saved yet. Callers can then choose between
        // createDeviceId and getDefaultDeviceId.
        String devId = SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                "host_default_sp_file", MOBILE_DEVICE_ID, "");
        QRomLog.d(TAG, "getDeviceId is " + devId);
        return devId;
    }

    public void setDeviceId(String devId) {
        SharedPreferencesUtils.putString(GlobalObj.g_appContext, "host_default_sp_file",
                MOBILE_DEVICE_ID, devId).commit();
        QRomLog.d(TAG, "setDeviceId is " + devId);
    }

    public String getDefaultDeviceId() {
        return DEFAULT_DEVICE_ID;
    }

    public String createDeviceId() {
        // Prefixing "" turns the ROM ID into text, whatever numeric type getRom_id returns. For
        // example, ROM ID 123456 has length 6 and gets a leading zero, giving "09phone0123456". A
        // 7-digit ID such as 1234567 gives "09phone1234567", and other lengths are used unchanged.
        String romId = "" + UserInfoUtils.getUserProfile(GlobalObj.g_appContext).getRom_id();
        // phoneId格式：09phone + ROM ID
        // 09表示一个phone类型的设备
        // ROM ID为6位时在前面补一个0
        return "09phone" + (romId.length() == 6 ? "0" + romId : romId);
    }
}
