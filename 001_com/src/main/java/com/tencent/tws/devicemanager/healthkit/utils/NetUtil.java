/*
 * Reports the device's current network connectivity by asking the system ConnectivityManager,
 * reached through the global application context, for the active network. isNetConnected gives a
 * plain yes or no. getNetState sorts the active network into a NetState value: no network, Wi-Fi,
 * a 2G/3G/4G generation taken from the mobile subtype, or an unknown kind. Every call goes back to
 * the system service, so each result reflects the moment of the call.
 */
package com.tencent.tws.devicemanager.healthkit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.tws.framework.global.GlobalObj;

import tws.component.log.TwsLog;

public class NetUtil {

    private static final String TAG="NetUtil";
    /**
     * Set to the global application context on every getConnectivityManager call; no other method
     * reads it.
     */
    private static Context pluginContext;

    /**
     * Categories produced by getNetState; getValue gives each one a fixed code, from 0 for no
     * network to 6 for mobile of unknown generation.
     */
    public enum  NetState{
        NET_NO(0),                  // 没联网
        NET_UNKNOWN(1),             // 未知状态
        NET_2G(2),                  // 2G网络
        NET_3G(3),                  // 3G网络
        NET_4G(4),                  // 4G网络
        NET_WIFI(5),                // WIFI网络
        NET_MOBILE_UNKNOWN(6);      // MOBILE网络，未知情况

        private int value =0;

        NetState(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Throws NullPointerException if GlobalObj.g_appContext is still null; the callers below
     * handle a null service result.
     */
    public static ConnectivityManager getConnectivityManager() {

        pluginContext = GlobalObj.g_appContext;
        return (ConnectivityManager) pluginContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = getConnectivityManager();
        if (connectivityManager != null) {
            return connectivityManager.getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * Uses isConnected, so a network that is only connecting counts as not connected here, even
     * though getNetState still classifies it.
     */
    public static boolean isNetConnected() {
        NetworkInfo activeNetwork = getActiveNetworkInfo();
        if (activeNetwork != null) {
            return activeNetwork.isConnected();
        }
        return false;
    }

    public static NetState getNetState() {

        NetState netState = NetState.NET_NO;

        NetworkInfo networkInfo = getActiveNetworkInfo();

        // A null active network means there is no default network; connecting networks pass this
        // check and are classified like connected ones.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return netState;
        }

        int nType = networkInfo.getType();

        if (nType == ConnectivityManager.TYPE_MOBILE) {
            // The subtype is a TelephonyManager network type constant, which the switch maps to a
            // generation.
            int subType = networkInfo.getSubtype();

            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN: {
                    netState = NetState.NET_2G;
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_B: {
                    netState = NetState.NET_3G;
                    break;
                }
                case TelephonyManager.NETWORK_TYPE_LTE: {
                    netState = NetState.NET_4G;
                    break;
                }
                // Any subtype not listed above, such as NETWORK_TYPE_NR, is logged and reported as
                // NET_MOBILE_UNKNOWN.
                default: {
                    TwsLog.i(TAG, "getNetState, subtype is " + subType);
                    netState = NetState.NET_MOBILE_UNKNOWN;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netState = NetState.NET_WIFI;
        } else {
            // Any other transport, such as Ethernet or Bluetooth, becomes NET_UNKNOWN, which is
            // distinct from NET_NO.
            netState = NetState.NET_UNKNOWN;
        }

        return netState;
    }
}
