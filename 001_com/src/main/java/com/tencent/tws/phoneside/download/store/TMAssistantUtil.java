/*
 * Builds a Bundle of store SDK parameters for a package name and version code, with empty app and
 * channel ids and a fixed via tag. It then starts the SDK's WebAppActivity with those extras from
 * the given activity.
 */
package com.tencent.tws.phoneside.download.store;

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
    /**通过sdk 启动应用宝
     * @param packageName
     * @param webViewActivity
     */
    public static void openTMAssistantBySDK(String packageName, int versionCode,boolean isAutoDownload,boolean isAutoInstall, Activity webViewActivity ){
        Bundle bundle = new Bundle();
        bundle.putString(TMAssistantSDKConst.PARAM_SNG_APPID,"");
        bundle.putString(TMAssistantSDKConst.PARAM_TASK_PACKAGENAME, packageName);
        bundle.putBoolean(TMAssistantSDKConst.PARAM_IS_AUTO_DOWNLOAD, isAutoDownload);
        bundle.putBoolean(TMAssistantSDKConst.PARAM_IS_AUTO_INSTALL,isAutoInstall);
        bundle.putString(TMAssistantSDKConst.PARAM_TASK_APPID,"");
        bundle.putString(TMAssistantSDKConst.PARAM_CHANNELID, "");
        bundle.putInt(TMAssistantSDKConst.PARAM_TASK_VERSIONCODE, versionCode);
        bundle.putString(TMAssistantSDKConst.PARAM_VIA, "ANDROIDWATCH");
        ServiceConnection tmasConn = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {
            }

            public void onServiceDisconnected(ComponentName className) {
            }
        };
        Intent serviceIntent = new Intent("com.tencent.android.qqdownloader.SDKService");
        Intent webViewIntent = new Intent(webViewActivity, WebAppActivity.class);

        // 对via参数做URL编码
        try {
            // URL-encodes via in UTF-8; "ANDROIDWATCH" holds only letters, so it is stored
            // unchanged.
            String via = bundle.getString(TMAssistantSDKConst.PARAM_VIA);
            if (!TextUtils.isEmpty(via)) {
                via = URLEncoder.encode(via, "utf-8");
                bundle.putString(TMAssistantSDKConst.PARAM_VIA, via);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Extras are attached after encoding, so the activity receives the encoded via value.
        webViewIntent.putExtras(bundle);

        // Started from the caller's Activity, so no new-task flag is needed.
        webViewActivity.startActivity(webViewIntent);
    }
}
