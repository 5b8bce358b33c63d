/*
 * Answers two yes/no connectivity questions through ConnectivityManager. Each returns false
 * instead of throwing when the context, the service or the network info is missing, or when a call
 * fails; failures are logged.
 */
package qrom.component.statistic.basic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import qrom.component.statistic.basic.log.StatLog;

public final class NetworkStateUtils {
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null) {
                        return info.isConnected();
                    }
                }
            } catch (Exception err) {
                StatLog.logException("NetworkStateUtils", err);
            }
        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivity != null) {
                    // Type 1 is ConnectivityManager.TYPE_WIFI, so this asks about the Wi-Fi
                    // network itself even when another network is the active one.
                    NetworkInfo info = connectivity.getNetworkInfo(1);
                    if (info != null) {
                        return info.isConnected();
                    }
                }
            } catch (Exception err) {
                StatLog.logException("NetworkStateUtils", err);
            }
        }
        return false;
    }
}
