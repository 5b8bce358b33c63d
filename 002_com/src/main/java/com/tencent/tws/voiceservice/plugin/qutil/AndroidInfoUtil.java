/*
 * Static accessors for device and platform data: the telephony device id from the application's
 * TelephonyManager, plus the model name, release string and SDK level from Build.
 */
package com.tencent.tws.voiceservice.plugin.qutil;

import android.os.Build;

import com.tencent.tws.voiceservice.plugin.VoiceServiceApplication;

public class AndroidInfoUtil {

    public static String getIMEI(){
        return VoiceServiceApplication.getTelephonyManager().getDeviceId();
    }

    public static String getEquipmentName(){
        return Build.MODEL;
    }

    public static String getAndroidVersion(){
        return Build.VERSION.RELEASE;
    }
    public static int getSDKVersionNumber(){
        return Build.VERSION.SDK_INT;
    }
}
