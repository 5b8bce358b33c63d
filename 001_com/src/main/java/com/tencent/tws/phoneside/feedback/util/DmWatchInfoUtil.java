package com.tencent.tws.phoneside.feedback.util;

import com.alvalin.devicemanager.common.romid.RomIdStore;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;

import org.json.JSONException;
import org.json.JSONObject;

import qrom.component.log.QRomLog;

/**
 * Who sends the feedback: the account's ROM id and user id and the last connected watch, as JSON.
 */
public class DmWatchInfoUtil {

    private static final String TAG = "DmWatchInfoUtil";

    public static String getUserInfoForFeedBack() {
        JSONObject json = new JSONObject();
        try {
            json.put("romId", RomIdStore.getInstance().getRomId());
            json.put("userId", RomIdStore.getInstance().getUserId());
            WatchDeviceInfo watch = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
            json.put("watchDevId", watch.m_strDevId);
            json.put("watchQua", watch.m_strQua);
            json.put("watchTosVer", watch.m_strTosVer);
            json.put("watchModel", watch.m_strWatchModel);
        } catch (JSONException e) {
            QRomLog.e(TAG, e);
        }
        return json.toString();
    }
}
