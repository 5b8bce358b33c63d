/*
 * Starts the SDK's WebAppActivity from the given activity, passing the target package, version
 * code and auto-download and auto-install flags as Intent extras.
 */
package com.tencent.running.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.tmassistantagentsdk.activity.WebAppActivity;
import com.tencent.tmassistantagentsdk.opensdk.TMAssistantSDKConst;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TMAssistantUtil {
    private static final String TAG = "TMAssistantUtil";

    /**
     * 通过sdk 拉起应用宝
     */
    public static void openTMAssistantBySDK(String packageName, int versionCode, boolean autoDownload, boolean autoInstall, Activity activity) {
        Bundle bd = new Bundle();
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

        };
        bd.putString(TMAssistantSDKConst.PARAM_SNG_APPID, "");
        bd.putString(TMAssistantSDKConst.PARAM_TASK_PACKAGENAME, packageName);
        bd.putBoolean(TMAssistantSDKConst.PARAM_IS_AUTO_DOWNLOAD, autoDownload);
        bd.putBoolean(TMAssistantSDKConst.PARAM_IS_AUTO_INSTALL, autoInstall);
        bd.putString(TMAssistantSDKConst.PARAM_TASK_APPID, "");
        bd.putString(TMAssistantSDKConst.PARAM_CHANNELID, "");
        bd.putInt(TMAssistantSDKConst.PARAM_TASK_VERSIONCODE, versionCode);
        // The via value is URL-encoded below before sending. Since this literal has only letters,
        // encoding leaves it unchanged.
        bd.putString(TMAssistantSDKConst.PARAM_VIA, "ANDROIDWATCH");
        Intent starter = new Intent(activity, WebAppActivity.class);
        // UTF-8 is a charset every Java platform must support, so the catch branch is not reached
        // in practice.
        try {
            String via = bd.getString(TMAssistantSDKConst.PARAM_VIA);
            if (!TextUtils.isEmpty(via)) {
                via = URLEncoder.encode(via, "utf-8");
                bd.putString(TMAssistantSDKConst.PARAM_VIA, via);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // putExtras copies the bundle's entries into the Intent, so this must run after all the
        // puts and the encoding above, or their values would be left out.
        starter.putExtras(bd);
        activity.startActivity(starter);
    }
}
