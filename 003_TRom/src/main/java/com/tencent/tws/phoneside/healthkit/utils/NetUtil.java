/*
 * Reports the phone's network connectivity through the application-wide context.
 * getConnectivityManager stores that context in a static field and fetches the system
 * ConnectivityManager. getActiveNetworkInfo and isNetConnected build on that manager, and
 * getNetState maps the active network's type, and for mobile its subtype, onto a NetState. With no
 * usable network the result is NET_NO.
 */
package com.tencent.tws.phoneside.healthkit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;

import tws.component.log.TwsLog;

public class NetUtil {
    private static final String TAG = "NetUtil" + Constants.WATCHTAG;
    
    /**
     * Defines the connection categories, each with a fixed integer code from 0 to 6 returned by
     * getValue; getNetState picks one.
     */
    public enum NetState {
        
        NET_NO(0),
        
        NET_UNKNOWN(1),
        
        NET_2G(2),
        
        NET_3G(3),
        
        NET_4G(4),
        
        NET_WIFI(5),
        
        NET_MOBILE_UNKNOWN(6);
        
        private int value = 0;

        NetState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Holds the application context; it is reassigned on every getConnectivityManager call.
     */
    private static Context pluginContext;

    /**
     * 获取连接管理器
     */
    public static ConnectivityManager getConnectivityManager() {
        pluginContext = HealthKitApplication.g_Context;
        return (ConnectivityManager) pluginContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 激活的网络
     */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager mConnMgr = getConnectivityManager();
        // A null manager yields null, which isNetConnected and getNetState both treat as no
        // network.
        return (null != mConnMgr) ? mConnMgr.getActiveNetworkInfo() : null;
    }
    
    /**
     * 判断网络是否连接
     */
    public static boolean isNetConnected() {

        NetworkInfo ni = getActiveNetworkInfo();
        // Requires a fully connected network. getNetState also accepts one that is still
        // connecting, so while a link comes up it can report Wi-Fi or mobile while this returns
        // false.
        return ni != null ? ni.isConnected() : false;
    }
    
    public static NetState getNetState() {
        NetState stateCode = NetState.NET_NO;
        NetworkInfo ni = getActiveNetworkInfo();
        // No active network, or one that is neither connected nor connecting, leaves the result at
        // NET_NO.
        if (ni != null && ni.isConnectedOrConnecting()) {
            switch (ni.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    stateCode = NetState.NET_WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    int nSubType = ni.getSubtype();
                    // Groups mobile subtypes by generation: the five listed older radio types map
                    // to NET_2G, the EVDO, HSPA, UMTS and EHRPD family to NET_3G, and LTE to
                    // NET_4G.
                    switch (nSubType) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            stateCode = NetState.NET_2G;
                            break;
                            
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            stateCode = NetState.NET_3G;
                            break;
                            
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            stateCode = NetState.NET_4G;
                            break;
                            
                        // Any subtype not listed above is logged and reported as
                        // NET_MOBILE_UNKNOWN.
                        default:
                            TwsLog.i(TAG, "getNetState, subtype is " + nSubType);
                            stateCode = NetState.NET_MOBILE_UNKNOWN;
                    }
                    break;
                // Connection types other than Wi-Fi and mobile, such as Ethernet, give
                // NET_UNKNOWN.
                default:
                    stateCode = NetState.NET_UNKNOWN;
                    break;
            }
        }
        return stateCode;
    }

}
