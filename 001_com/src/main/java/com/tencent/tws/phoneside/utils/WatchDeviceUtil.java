/*
 * Finds nearby Bluetooth watches by running classic discovery and hands the matching devices to a
 * listener on the main thread. Each static scanDeviceList call builds a fresh instance, so the
 * listener, device list, handler and receiver belong to that one scan. startScan cancels any
 * discovery in progress, optionally schedules a cancel for the timeout, then registers the
 * receiver and starts discovery. The receiver collects devices whose names match a watch prefix.
 * When discovery finishes, it unregisters itself, drops the pending timeout and posts the list to
 * the listener.
 */
package com.tencent.tws.phoneside.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * 扫描设备的工具类
 */
public class WatchDeviceUtil {
	/**
	 * Callback for one scan: receives the watches found, on the main thread, once discovery has
	 * finished or could not start.
	 */
	public interface OnScanCompletedListener {
		void onScanCompleted(List<BluetoothDevice> deviceList);
	}

	private static final String TAG = "WatchDeviceUtil";
	/**
	 * Bound to the main looper, so both the timeout and the result callback run on the main thread
	 * whatever thread started the scan.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());
	OnScanCompletedListener mScanListener;
	List<BluetoothDevice> mDevices = new ArrayList<BluetoothDevice>();
	
	public static void scanDeviceList(Context ctx, OnScanCompletedListener listener) {
		// A timeout of -1 fails the overTime > 0 test, so the scan runs until discovery ends by
		// itself.
		scanDeviceList(ctx, -1, listener);
	}
	
	/**
	 * 
	 * @param ctx
	 * @param overTime 扫描超时时间，单位毫秒。 >0 @param overTime 有效
	 * @param listener 获取扫描结果回调
	 */
	public static void scanDeviceList(Context ctx, long overTime, OnScanCompletedListener listener) {
		new WatchDeviceUtil().startScan(ctx, overTime, listener);
	}
	
	private void startScan(final Context context, long overTime, OnScanCompletedListener lisenter) {
		mScanListener = lisenter;
		stopScanInternal(context);

		if (overTime > 0) {
			// The timeout only cancels discovery; the listener is reached through the
			// discovery-finished broadcast that follows, not from this Runnable.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					stopScanInternal(context);
				}
			}, overTime);
		}

		beginScanInternal(context);
	}
	
	private void beginScanInternal(Context context) {
		registerBroadcastReceiver(context);

		if (!BluetoothAdapter.getDefaultAdapter().startDiscovery()) {
			// Discovery could not start, so no finished broadcast will arrive: it is handled as one here.
			mBluetoothBroadcastReceiver.onReceive(context, new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		}
		
	}

	final void stopScanInternal(Context context) {
		BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
	}

	private void registerBroadcastReceiver(Context context) {
		IntentFilter filter = new IntentFilter();// 创建IntentFilter对象
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		context.registerReceiver(mBluetoothBroadcastReceiver, filter);
	}

	final void unregisterBroadcastReceiver(Context context) {
		context.unregisterReceiver(mBluetoothBroadcastReceiver);
	}
	
	private BroadcastReceiver mBluetoothBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			QRomLog.d(TAG, "action=" + action);
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				final BluetoothDevice bluethooth = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				String name = bluethooth.getName();
				QRomLog.d(TAG, "bluethooth.name=" + name);
				if (isWatchDevice(name)) {
					QRomLog.d(TAG, "find a watch device " + name);
					
					// BluetoothDevice equality is by hardware address, so a watch reported more
					// than once in one discovery is kept once.
					if (!mDevices.contains(bluethooth)) {
						mDevices.add(bluethooth);
					}
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
				mDevices.clear();
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				unregisterBroadcastReceiver(context);
				
				// Drops the pending timeout Runnable, so it cannot cancel a later discovery after
				// this scan has already reported.
				mHandler.removeCallbacksAndMessages(null);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mScanListener != null) {
							// The listener gets the instance's own list, not a copy.
							mScanListener.onScanCompleted(mDevices);
						}
					}
				});
			} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
				QRomLog.d(TAG, "BluetoothAdapter.ACTION_STATE_CHANGED state=" + state);
				// Only the turning-off state empties the list; a missing extra reads as 0 and
				// changes nothing.
				if (state == BluetoothAdapter.STATE_TURNING_OFF) {
					mDevices.clear();
				}
			}
		}
	};

	private static final String[] sWatchDevicePrefixs = {
		"AXON WATCH_", "TAISHAN_", "PACE WATCH", "Alvalin"
	};
	/**
	 * Matching is a case-sensitive prefix test against four fixed names; a null or empty name is
	 * never a watch.
	 */
	public static boolean isWatchDevice(String deviceName) {
		if (!TextUtils.isEmpty(deviceName)) {
			for (String watchPrefix : sWatchDevicePrefixs) {
				if (deviceName.startsWith(watchPrefix)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public static boolean isWatchDevice(BluetoothDevice device) {
		return isWatchDevice(device.getName());
	}
}
