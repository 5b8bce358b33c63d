package com.tencent.tws.voiceservice.plugin.qutil;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.tws.voiceservice.plugin.VoiceServiceApplication;

import CyraZo.QB.E_MOBILE_NETWORK_TYPE;

/**
 * Phone network state for the voice service.
 */
public class NetStatusUtil {

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = VoiceServiceApplication.getConnectivityManager();
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetConnect() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The active network as an E_MOBILE_NETWORK_TYPE value.
     */
    public static int getNetworkTypeInt() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return E_MOBILE_NETWORK_TYPE._E_MOBILE_NETWORK_UNKNOWN;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return E_MOBILE_NETWORK_TYPE._E_MOBILE_NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return E_MOBILE_NETWORK_TYPE._E_MOBILE_NETWORK_WWAN;
        }
        switch (info.getSubtype()) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return E_MOBILE_NETWORK_TYPE._E_MOBILE_NETWORK_2G;
        case TelephonyManager.NETWORK_TYPE_LTE:
            return E_MOBILE_NETWORK_TYPE._E_MOBILE_NETWORK_4G;
        default:
            return E_MOBILE_NETWORK_TYPE._E_MOBILE_NETWORK_3G;
        }
    }
}
