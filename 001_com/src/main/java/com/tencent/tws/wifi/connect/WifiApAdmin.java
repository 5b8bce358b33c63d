/*
 * Turns on the device's Wi-Fi hotspot with a given SSID and WPA/WPA2 passphrase and tells a
 * WifiApListener whether it came up. startWifiAp posts a 10-second timeout, turns station Wi-Fi
 * off and switches the hotspot off. It then registers ApBroadcastReceiver and switches the hotspot
 * on, using hidden WifiManager methods called by reflection. The receiver reports success once the
 * running hotspot's SSID equals mBuildSsid, while the timeout or closeWifiAp report failure. Each
 * reporting path sets mListener to null afterwards, and mReceiver is unregistered only while
 * holding the instance lock.
 */
package com.tencent.tws.wifi.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import qrom.component.log.QRomLog;

/**
 * WifiApAdmin 类封装了手机打开热点(AP)的操作
 */

public class WifiApAdmin {
	public static final String TAG = "WifiApAdmin";
	/**
	 * Added to the receiver's filter; any such broadcast also makes the receiver check whether the
	 * hotspot is up.
	 */
	private static final String ACTION_TETHER_STATE_CHANGED = "android.net.conn.TETHER_STATE_CHANGED";
	private WifiApListener mListener = null;
	private WifiManager mWifiManager = null;
	private Context mContext = null;
	private String mBuildSsid = null;
	private String mBuildPwd = null;
	private Handler mHandler = null;

	/**
	 * Runs on mHandler 10 s after startWifiAp unless success or closeWifiAp has removed it. It
	 * drops the receiver and reports failure with a null ssid and password.
	 */
	private Runnable mBuildTimeout = new Runnable() {
		@Override
		public void run() {
			QRomLog.v(TAG, "mBuildTimeout");

			// The receiver and closeWifiAp may run on other threads at the same time; only one
			// of them unregisters it.
			synchronized (WifiApAdmin.this) {
				if (mReceiver != null) {
					mContext.unregisterReceiver(mReceiver);
					mReceiver = null;
				}
			}

			if (mListener != null) {
				mListener.onWifiApEnabled(false, null, null);
				mListener = null;
			}
		}
	};

	/**
	 * Non-null only while waiting for the hotspot to come up.
	 */
	private ApBroadcastReceiver mReceiver = null;

	public interface WifiApListener {
		void onWifiApEnabled(boolean result, String ssid, String password);
	}

	class ApBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// This branch only logs the reflected AP state. The check below runs for every
			// broadcast, tether changes included.
			if (intent.getAction().equals("android.net.wifi.WIFI_AP_STATE_CHANGED")) {
				// 便携热点的状态为：10---正在关闭；11---已关闭；12---正在开启；13---已开启
				try {
					int wifiApState = (Integer) mWifiManager.getClass()
							.getMethod("getWifiApState")
							.invoke(mWifiManager);
					QRomLog.i(TAG, "onReceive : android.net.wifi.WIFI_AP_STATE_CHANGED, WifiApState = " + wifiApState);

				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}

			QRomLog.d(TAG, "onReceiver isWifiApEnabled = " + isWifiApEnabled(mWifiManager));
			if (isWifiApEnabled(mWifiManager)) {
				WifiConfiguration wifiConfig = getWifiApConfiguration(mWifiManager);
				if (wifiConfig != null) {
					// Compared with the SSID exactly as passed to startWifiAp, with no quotes, so
					// a hotspot running under another SSID does not count.
					if (wifiConfig.SSID.equals(mBuildSsid)) {
						synchronized (WifiApAdmin.this) {
							if (mReceiver != null) {
								mContext.unregisterReceiver(mReceiver);
								mReceiver = null;
							}
						}

						// Removing the timeout first keeps it from reporting failure after
						// success. The callback is posted, so it runs on mHandler's thread just as
						// the timeout does.
						mHandler.removeCallbacks(mBuildTimeout);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if (mListener != null) {
									mListener.onWifiApEnabled(true, mBuildSsid,
											mBuildPwd);
									mListener = null;
								}
							}
						});
					}

				}
			}

		}
	}

	public WifiApAdmin(Context context, Handler handler,
					   WifiApListener listener) {
		mListener = listener;
		mHandler = handler;
		// With a null handler, a newly started HandlerThread supplies the looper for the timeout
		// and the success callback.
		if (mHandler == null) {
			HandlerThread handlerThread = new HandlerThread(
					"test_wifi_connect");
			handlerThread.start();
			mHandler = new Handler(handlerThread.getLooper());
		}

		mContext = context;
		mWifiManager = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
	}

	public String getSsid() {
		return mBuildSsid;
	}

	public String getPassword() {
		return mBuildPwd;
	}

	/** 打开手机热点(AP) */
	public void startWifiAp(String ssid, String password) {
		// Posts the timeout first, turns station Wi-Fi off when it is on or turning on, and stores
		// the credentials the receiver compares and the listener receives.
		QRomLog.v(TAG, "startWifiAp ssid:" + ssid + " password:***");

		mHandler.postDelayed(mBuildTimeout, 10 * 1000);

		int wifiState = mWifiManager.getWifiState();
		if ((wifiState == WifiManager.WIFI_STATE_ENABLING)
				|| (wifiState == WifiManager.WIFI_STATE_ENABLED)) {
			mWifiManager.setWifiEnabled(false);

		}

		mBuildSsid = ssid;
		mBuildPwd = password;

		// SSID and key are set as given, unquoted. The configuration allows WPA and RSN with CCMP
		// and TKIP for both pairwise and group ciphers.
		WifiConfiguration wifiConfig = new WifiConfiguration();
		wifiConfig.SSID = ssid;
		wifiConfig.preSharedKey = password;
		wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
		wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
		wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
		wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
		wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
		wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
		wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

		// 关闭 Wi-Fi 热点
		setWifiApEnabled(mWifiManager, null, false);
		// The receiver is registered after the off call and before the on call, so it sees the
		// broadcasts produced when the hotspot comes up.
		IntentFilter filter = new IntentFilter(ACTION_TETHER_STATE_CHANGED);
		filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
		mReceiver = new ApBroadcastReceiver();
		mContext.registerReceiver(mReceiver, filter);

		// 创建 Wi-Fi 热点
		setWifiApEnabled(mWifiManager, wifiConfig, true);
	}

	public void closeWifiAp(Context context) {
		QRomLog.v(TAG, "closeWifiAp mBuildSsid:" + mBuildSsid);

		// Cancels the timeout and unregisters the receiver under the lock. It reports failure to a
		// listener that is still waiting, then switches the hotspot off only if it is on, passing
		// its current configuration back.
		mHandler.removeCallbacks(mBuildTimeout);

		synchronized (this) {
			if (mReceiver != null) {
				mContext.unregisterReceiver(mReceiver);
				mReceiver = null;
			}
		}

		if (mListener != null) {
			mListener.onWifiApEnabled(false, null, null);
			mListener = null;
		}

		// Uses the context passed in, not mContext, to get the WifiManager for the shutdown.
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// 关闭 Wi-Fi 热点
		if (isWifiApEnabled(wifiManager)) {
			WifiConfiguration wifiConfiguration = getWifiApConfiguration(wifiManager);
			setWifiApEnabled(wifiManager, wifiConfiguration, false);
		}
	}

	/** 判断手机是否正在开热点 */
	public boolean isWifiApEnabled(Context context) {
		// Calls the hidden isWifiApEnabled by reflection. Any failure is logged and the result
		// stays false.
		boolean isEnabled = false;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		try {
			Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
			method.setAccessible(true);
			isEnabled = (Boolean) method.invoke(wifiManager);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEnabled;
	}

	/** 判断手机是否正在开热点 */
	public boolean isWifiApEnabled(WifiManager wifiManager) {
		// Same check on a supplied WifiManager. The receiver and closeWifiAp use this overload.
		boolean isEnabled = false;
		try {
			Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
			method.setAccessible(true);
			isEnabled = (Boolean) method.invoke(wifiManager);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEnabled;
	}

	// 开启/关闭 Wi-Fi 热点
	private void setWifiApEnabled(WifiManager wifiManager, WifiConfiguration
			wifiConfiguration, boolean enabled) {
		// Failures are only logged and callers get no sign of them; startWifiAp then learns of a
		// hotspot that never came up only through the timeout.
		try {
			Method method = wifiManager.getClass().getMethod("setWifiApEnabled",
					WifiConfiguration.class, Boolean.TYPE);
			method.invoke(wifiManager, wifiConfiguration, enabled);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	// 获取当前热点设置
	private WifiConfiguration getWifiApConfiguration(WifiManager wifiManager) {
		// Stays null when the reflective call fails, and the receiver then treats the hotspot as
		// not matching.
		WifiConfiguration wifiConfiguration = null;
		try {
			Method method = wifiManager.getClass()
					.getMethod("getWifiApConfiguration");
			method.setAccessible(true);
			wifiConfiguration = (WifiConfiguration) method.invoke(wifiManager);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wifiConfiguration;
	}
}
