/*
 * Opens the app store SDK's WebAppActivity from the given activity, passing a Bundle with the
 * package name, version code, auto-download and auto-install flags, and a "via" tag.
 */
package com.tencent.tws.phoneside.store.download;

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
     * 使用QQ应用宝sdk下载一个应用程序
     *
     * @param packageName 应用程序包名
     * @param versionCode 应用程序版本号
     * @param isAutoDown  是否自动下载
     * @param isAutoInstall 是否自动安装
     */
    public static void openTMAssistantBySDK(String packageName, int versionCode, boolean isAutoDown, boolean isAutoInstall, Activity activity) {

        Bundle bundle = new Bundle();
        // The SNG app id, task app id and channel id are sent as empty strings; only the package
        // name and version code identify the app.
        bundle.putString(TMAssistantSDKConst.PARAM_SNG_APPID, "");
        bundle.putString(TMAssistantSDKConst.PARAM_TASK_PACKAGENAME, packageName);
        bundle.putBoolean(TMAssistantSDKConst.PARAM_IS_AUTO_DOWNLOAD, isAutoDown);
        bundle.putBoolean(TMAssistantSDKConst.PARAM_IS_AUTO_INSTALL, isAutoInstall);
        bundle.putString(TMAssistantSDKConst.PARAM_TASK_APPID, "");
        bundle.putString(TMAssistantSDKConst.PARAM_CHANNELID, "");

        bundle.putInt(TMAssistantSDKConst.PARAM_TASK_VERSIONCODE, versionCode);
        bundle.putString(TMAssistantSDKConst.PARAM_VIA, "ANDROIDWATCH");

        ServiceConnection conn = new ServiceConnection() {

            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };

        Intent intent = new Intent("com.tencent.android.qqdownloader.SDKService");

        Intent intent_web = new Intent(activity, WebAppActivity.class);


        try {
            String viaX = bundle.getString(TMAssistantSDKConst.PARAM_VIA);
            if (!TextUtils.isEmpty(viaX)) {
                // URL-encodes the via value in place. "ANDROIDWATCH" contains no reserved
                // characters, so it comes out unchanged.
                bundle.putString(TMAssistantSDKConst.PARAM_VIA, URLEncoder.encode(viaX, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        intent_web.putExtras(bundle);
        // Started from the caller's activity, so no FLAG_ACTIVITY_NEW_TASK is needed.
        activity.startActivity(intent_web);

    }

}
