package com.tencent.tws.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi state of this phone: addresses, band, connection info.
 */
public class WifiUtils {

	/** The first non-loopback IPv4 address of the phone, null when none. */
	public static String getHostIP() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> addresses = nis.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/** The Wi-Fi IPv4 address as dotted text. */
	public static String getIPAddress(Context context) {
		WifiInfo info = getWifiInfo(context);
		if (info == null) {
			return null;
		}
		int ip = info.getIpAddress();
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	/** "5G" or "2.4G" by the frequency of the connected Wi-Fi. */
	public static String getWifiType(Context context) {
		return is5GWifi(context) ? "5G" : "2.4G";
	}

	public static boolean is5GWifi(Context context) {
		WifiInfo info = getWifiInfo(context);
		return info != null && info.getFrequency() > 4900 && info.getFrequency() < 5900;
	}

	public static String printWifiInfo(Context context) {
		WifiInfo info = getWifiInfo(context);
		return info == null ? "null" : info.toString();
	}

	private static WifiInfo getWifiInfo(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wm == null ? null : wm.getConnectionInfo();
	}
}
