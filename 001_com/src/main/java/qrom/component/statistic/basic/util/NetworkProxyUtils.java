/*
 * Classifies the active network into an access-point name, a numeric apnType code and proxy
 * settings, all held in static fields. getApnName calls refreshNetworkInfo, which resets the
 * fields and stores getNetworkType's code. It then branches on Wi-Fi versus other networks and,
 * for codes needsProxy accepts, consults the system default proxy. The fields are shared by all
 * callers and rewritten on each refresh with a non-null context.
 */
package qrom.component.statistic.basic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class NetworkProxyUtils {
    /**
     * Set here to 4 for Wi-Fi, 2 or 1 from the APN text and proxy presence, and 0 otherwise. This
     * initial 4, proxyPort 80 and proxyFlag 99 hold only until the first refresh with a non-null
     * context.
     */
    public static int apnType = 4;
    private static String apnName = "N/A";
    private static String proxyHost = "";
    private static int proxyPort = 80;
    private static byte proxyFlag = 99;
    private static boolean proxyEnabled = false;
    private static boolean connected = false;
    private static int networkType = 0;

    /**
     * A null context changes nothing, so the previous values are returned. An exception part-way
     * is printed and leaves the fields as far as they had been set, possibly just the reset values
     * below.
     */
    private static void refreshNetworkInfo(Context context) {
        if (context != null) {
            try {
                networkType = getNetworkType(context);
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

                // Resets the fields before classifying so values from an earlier network do not
                // carry over. proxyPort stays -1 unless the proxy lookup below runs.
                proxyEnabled = false;
                apnType = 0;
                apnName = "N/A";
                proxyHost = "";
                proxyPort = -1;
                proxyFlag = 0;
                if (activeNetwork != null) {
                    connected = activeNetwork.isConnected();
                    int type = activeNetwork.getType();

                    String apn = activeNetwork.getExtraInfo();
                    // apnType is already 0 here. The trimmed, lowercased extra info drives the
                    // substring checks, so " CMNET " becomes "cmnet" and ends with apnType 1 and
                    // no proxy.
                    if (apn == null) {
                        apnType = 0;
                    } else {
                        apn = apn.trim().toLowerCase();
                    }
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        apnType = 4;
                        apnName = "Wlan";
                        proxyEnabled = false;
                        proxyHost = "";
                        proxyFlag = 0;
                    } else {
                        // A non-Wi-Fi network reports the lowercased APN text as its name. A null
                        // name is replaced by "N/A" further down.
                        apnName = apn;
                        if (apn != null) {
                            if ((apn.contains("cmwap")) || (apn.contains("uniwap")) || (apn.contains("3gwap")) || (apn.contains("ctwap"))) {
                                apnType = 2;
                            } else if ((apn.contains("cmnet")) || (apn.contains("uninet")) || (apn.contains("3gnet")) || (apn.contains("ctnet"))) {
                                apnType = 1;
                            } else if (apn.contains("#777")) {
                                apnType = 0;
                            } else {
                                apnType = 0;
                            }
                        } else {
                            apnType = 0;
                        }
                        proxyEnabled = false;
                        // Runs for codes 2 and 0. A non-empty default host forces apnType 2
                        // whatever the APN said, and an empty one forces apnType 1. For example,
                        // apn "cmwap" with no default proxy ends as apnType 1 with an empty
                        // proxyHost.
                        if (needsProxy(apnType)) {
                            proxyHost = Proxy.getDefaultHost();
                            proxyPort = Proxy.getDefaultPort();
                            if (proxyHost != null) {
                                proxyHost = proxyHost.trim();
                            }
                            if (!TextUtils.isEmpty(proxyHost)) {
                                proxyEnabled = true;
                                apnType = 2;
                                // proxyFlag is 1 only for this exact host string and 0 for any
                                // other host.
                                if ("10.0.0.200".equals(proxyHost)) {
                                    proxyFlag = 1;
                                } else {
                                    proxyFlag = 0;
                                }
                            } else {
                                proxyEnabled = false;
                                apnType = 1;
                                proxyHost = "";
                                // With no proxy, an APN containing "#777" is reported under the
                                // name "ctnet".
                                if ((apn != null) && (apn.contains("#777"))) {
                                    apnName = "ctnet";
                                }
                            }
                        } else {
                            proxyHost = "";
                            proxyFlag = 0;
                        }
                    }
                    if (apnName == null) {
                        apnName = "N/A";
                    }
                } else {
                    connected = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getApnName(Context context) {
        refreshNetworkInfo(context);
        return apnName;
    }

    /**
     * Mobile GPRS, EDGE or CDMA give 8, LTE gives 17, and any other mobile subtype gives 16. Wi-Fi
     * and any non-mobile type give 4. A missing service, no active network, or an exception gives
     * 0.
     */
    private static int getNetworkType(Context context) {
        int returnType = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return 0;
            }
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return 0;
            }
            int netType = activeNetInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                returnType = 4;
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                int subType = activeNetInfo.getSubtype();

                switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    returnType = 8;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    returnType = 17;
                    break;
                default:
                    returnType = 16;
                }
            } else {
                returnType = 4;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return returnType;
    }

    /**
     * Returns true for codes 0 and 2, so APNs that matched no known text are also checked for a
     * system proxy.
     */
    private static boolean needsProxy(int apnType) {
        return (apnType == 2) || (apnType == 0);
    }
}
