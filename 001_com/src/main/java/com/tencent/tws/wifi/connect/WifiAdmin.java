/*
 * Connects the device to a given WPA-PSK network and reports the result through WifiListener.
 * connectAp either registers the connect receiver and adds or enables the network at once, or
 * first turns Wi-Fi on and waits for WifiEnabledReceiver to continue. WifiConnectReceiver reports
 * success when the active connection's id equals mNetworkId. A 15-second timeout on the caller's
 * Handler unregisters both receivers and retries. mNetworkId is the shared state: -2 means nothing
 * has been added for the current credentials, -1 means addNetwork failed, and any other value is
 * the id that is reused or removed.
 */
package com.tencent.tws.wifi.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * WifiAdmin类封装了手机连接指定wifi的操作
 * */
public class WifiAdmin {
	private static final String TAG = "WifiAdmin";
	private BroadcastReceiver mWifiEnabledReceiver = null;
	private BroadcastReceiver mWifiConnectReceiver = null;
	private WifiListener mListener = null;
	private WifiManager mWifiManager = null;
	private Context mContext = null;
	private String mConnectSsid = null;
	private String mConnectPwd = null;
	private Handler mHandler = null;
	/**
	 * Retries made by mConnectTimeout so far; no method in this class resets it.
	 */
	private int mCount = 0;
	private static final int WIFI_AP_STATE_ENABLING = 12;
	private static final int WIFI_AP_STATE_ENABLED = 13;
	/**
	 * Starts at -2 (nothing added). It becomes -1 after a failed addNetwork, or the id that
	 * addNetwork returned.
	 */
	private int mNetworkId = -2;

	/**
	 * Runs 15 s after each connectAp. It drops both receivers so the retried connectAp can
	 * register fresh ones. mCount goes 0→1→2→3→4 over four retries, and the fifth timeout (mCount
	 * 4 > 3) reports false instead. A retry reuses the stored credentials, so mNetworkId is kept
	 * and that network is enabled again.
	 */
	private Runnable mConnectTimeout = new Runnable() {
		@Override
		public void run() {
			if (mWifiEnabledReceiver != null) {
				mContext.unregisterReceiver(mWifiEnabledReceiver);
				mWifiEnabledReceiver = null;
			}

			if (mWifiConnectReceiver != null) {
				mContext.unregisterReceiver(mWifiConnectReceiver);
				mWifiConnectReceiver = null;
			}

			if (mCount > 3) {
				if (mListener != null) {
					mListener.onNotifyWifiConnected(false);
				}

			} else {
				mCount++;
				QRomLog.d(TAG, "retry connect :" + mCount);
				connectAp(mConnectSsid, mConnectPwd);
			}

		}
	};

	/**
	 * Gets true once the requested network is connected. It gets false for empty input, a failed
	 * addNetwork, or after the retries run out.
	 */
	public interface WifiListener {
	    void onNotifyWifiConnected(boolean result);
	}

	public WifiAdmin(Context context, Handler handler, WifiListener listener) {
		mListener = listener;
		mHandler = handler;
		mContext = context;
		mWifiManager = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * True only when the Wi-Fi NetworkInfo's detailed state is CONNECTED. Connecting states and a
	 * null NetworkInfo both give false.
	 */
	private boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		QRomLog.d(TAG, "isConnectedOrConnecting = "
				+ (wifiInfo == null ? "" : wifiInfo.isConnectedOrConnecting()));
		QRomLog.d(TAG, "getDetailedState() = "
				+ (wifiInfo == null ? "" : wifiInfo.getDetailedState()));

		if (wifiInfo != null) {
			return wifiInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
		}
		return false;
	}

	/**
	 * Cancels the pending timeout and removes the network this instance added, saving the change,
	 * when mNetworkId holds a real id; it then resets mNetworkId to -2. It also unregisters both
	 * receivers. The listener is not notified here.
	 */
	public void cancelConnect() {
		mHandler.removeCallbacks(mConnectTimeout);
		if (mNetworkId != -1 && mNetworkId != -2) {
			mWifiManager.removeNetwork(mNetworkId);
			mWifiManager.saveConfiguration();
			mNetworkId = -2;
		}

		if (mWifiEnabledReceiver != null) {
			mContext.unregisterReceiver(mWifiEnabledReceiver);
			mWifiEnabledReceiver = null;
		}

		if (mWifiConnectReceiver != null) {
			mContext.unregisterReceiver(mWifiConnectReceiver);
			mWifiConnectReceiver = null;
		}
	}

	/** 连接到指定的wifi */
	public void connectAp(String ssid, String password) {
		// Both ssid and password must be non-empty. Otherwise the listener gets false at once and
		// no timeout is posted.
		QRomLog.v(TAG, "SSID = " + ssid + "## Password = ***");

		if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(password)) {
			// The timeout is posted before either branch, so it also covers the time spent turning
			// Wi-Fi on.
			mHandler.postDelayed(mConnectTimeout, 15000);
			// New credentials clear the stored id so that connectNetwork adds a fresh
			// configuration. The same credentials keep the id, so a retry reuses it.
			if (!ssid.equals(mConnectSsid) || !password.equals(mConnectPwd)) {
				mNetworkId = -2;
			}
			mConnectSsid = ssid;
			mConnectPwd = password;
			if (mWifiManager.isWifiEnabled()) {
				registerConnectReceiver();
				connectNetwork(ssid, password);

			} else {
				// 打开Wifi之前，确保热点开关是关闭的
				int wifiState = getWifiApState();
				if ((wifiState == WIFI_AP_STATE_ENABLING)
						|| (wifiState == WIFI_AP_STATE_ENABLED)) {
					setWifiApEnabled(null, false);
				}

				// Wi-Fi turns on asynchronously. The receiver continues with
				// registerConnectReceiver and connectNetwork once the state reaches ENABLED.
				mWifiEnabledReceiver = new WifiEnabledReceiver();
				mContext.registerReceiver(mWifiEnabledReceiver, new IntentFilter(
						WifiManager.WIFI_STATE_CHANGED_ACTION));
				mWifiManager.setWifiEnabled(true);
			}

		} else {
			if (mListener != null) {
				mListener.onNotifyWifiConnected(false);
			}
		}
	}

	/**
	 * Supplicant, network-state and RSSI broadcasts each make WifiConnectReceiver check the
	 * connection again.
	 */
	private void registerConnectReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		mWifiConnectReceiver = new WifiConnectReceiver();
		mContext.registerReceiver(mWifiConnectReceiver, filter);
	}

	private void connectNetwork(String ssid, String password) {
		QRomLog.v(TAG, "before mNetworkId  = " + mNetworkId);
		// A configuration is built only when no usable id is stored. Otherwise the earlier id goes
		// straight to enableNetwork.
		if (mNetworkId == -1 || mNetworkId == -2) {
			// Clears one saved entry with the same quoted SSID before this configuration is added.
			removeNetworkIfExist(ssid);
			WifiConfiguration config = new WifiConfiguration();
			// 分组密码等
			config.allowedAuthAlgorithms.clear();
			config.allowedGroupCiphers.clear();
			config.allowedKeyManagement.clear();
			config.allowedPairwiseCiphers.clear();
			config.allowedProtocols.clear();

			// SSID and key are wrapped in double quotes, the form WifiConfiguration uses for
			// plain-text values; for ssid abc the SSID becomes "abc" with the quotes included.
			config.SSID = "\"" + ssid + "\"";
			config.preSharedKey = "\"" + password + "\"";
			config.hiddenSSID = true;
			config.allowedAuthAlgorithms.set(0);
			config.allowedGroupCiphers.set(2);
			config.allowedKeyManagement
					.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			// 如果AP不支持我们选择的算法，连接会失败
			config.allowedPairwiseCiphers.set(1);
			config.allowedGroupCiphers.set(3);
			config.allowedPairwiseCiphers.set(2);
			config.status = WifiConfiguration.Status.ENABLED;
			// addNetwork returns -1 on failure, and the check below turns that into cancelConnect
			// plus a false callback.
			mNetworkId = mWifiManager.addNetwork(config);
		}
		QRomLog.v(TAG, "after mNetworkId = " + mNetworkId);
		if (mNetworkId != -1) {
			// Passing true for attemptConnect disables the other configured networks, so the
			// device tries this one.
			mWifiManager.enableNetwork(mNetworkId, true);
		} else {
			// With mNetworkId at -1, cancelConnect removes no network; it only clears the timeout
			// and the receivers.
			cancelConnect();
			if (mListener != null) {
				mListener.onNotifyWifiConnected(false);
			}

		}
	}

	// 只移除第一个同名的已保存网络
	 private void removeNetworkIfExist(String ssid){
		// getConfiguredNetworks may return null, and in that case nothing is removed.
		List<WifiConfiguration> existingConfigs =
            mWifiManager.getConfiguredNetworks();
		
		if(existingConfigs != null){
			for (WifiConfiguration existingConfig : existingConfigs) {
	            if (existingConfig.SSID != null
	                    && existingConfig.SSID.equals("\"" + ssid + "\"")) {
	                boolean ret = mWifiManager.removeNetwork(existingConfig.networkId);
	                mWifiManager.saveConfiguration();
	                QRomLog.d(TAG, "existingConfigs.ssid: " + existingConfig.SSID + " remove ret = " + ret);
	                break;
	            }
	        }
		}else{
			QRomLog.d(TAG, "existingConfigs == NULL");
		}
	}
	
	/**
	 * Intermediate Wi-Fi states are ignored. On ENABLED it starts the connect step and unregisters
	 * itself, so it acts once per connectAp.
	 */
	private class WifiEnabledReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			if (state == WifiManager.WIFI_STATE_ENABLED) {
				registerConnectReceiver();
				connectNetwork(mConnectSsid, mConnectPwd);
				if (mWifiEnabledReceiver != null) {
					mContext.unregisterReceiver(mWifiEnabledReceiver);
					mWifiEnabledReceiver = null;
				}
			}
		}
	}

	/**
	 * Runs for every filtered broadcast. It succeeds only when the connection's network id equals
	 * mNetworkId and isConnected confirms CONNECTED. It then cancels the timeout, unregisters both
	 * receivers and reports true.
	 */
	private class WifiConnectReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			QRomLog.d(TAG, "WifiConnectReceiver action = " + intent.getAction());
			WifiInfo info = mWifiManager.getConnectionInfo();
			QRomLog.d(TAG, "info.networkid = "
					+ (info == null ? -1 : info.getNetworkId()));
			if (info != null && info.getNetworkId() == mNetworkId
					&& isConnected(context)) {
				mHandler.removeCallbacks(mConnectTimeout);
				if (mWifiEnabledReceiver != null) {
					mContext.unregisterReceiver(mWifiEnabledReceiver);
					mWifiEnabledReceiver = null;
				}

				if (mWifiConnectReceiver != null) {
					mContext.unregisterReceiver(mWifiConnectReceiver);
					mWifiConnectReceiver = null;
				}

				if (mListener != null) {
					mListener.onNotifyWifiConnected(true);
				}
			}
		}
	}

	// 获取热点状态
	private int getWifiApState() {
		// Calls the hidden WifiManager method by reflection. Any failure is logged and 0 is
		// returned; 0 matches neither AP state, so connectAp then skips turning the hotspot off.
		try {
			Method method = mWifiManager.getClass().getMethod("getWifiApState");
			method.setAccessible(true);
			return (Integer) method.invoke(mWifiManager);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	// 打开/关闭 Wifi 热点
	private void setWifiApEnabled(WifiConfiguration wifiConfiguration,
			boolean enabled) {
		// Reflective call to the hidden hotspot toggle. Failures are only logged, and connectAp
		// still goes on to enable Wi-Fi.
		try {
			Method method = mWifiManager.getClass().getMethod(
					"setWifiApEnabled", WifiConfiguration.class, Boolean.TYPE);
			method.invoke(mWifiManager, wifiConfiguration, enabled);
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
}
