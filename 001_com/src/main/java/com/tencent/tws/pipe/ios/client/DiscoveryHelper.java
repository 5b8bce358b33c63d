/*
 * Finds the BLE peer to connect to and passes it to DiscoveryCallback.connectToDevice, taking one
 * of two paths by DevMgr's device type. For a band, start runs a legacy LeScan that only logs,
 * stops it after 3000 ms, and at the same delay connects to the target device stored in
 * BleInfoManager. For other types, start runs a low-power BluetoothLeScanner scan; the watch
 * callback connects to results whose advertised name equals the server name, and a 3000 ms Timer
 * connects to the known device or saved MAC, or reports CONN_LOST, unless stopScanning cancels it
 * first. scanning and scanner record the active scan, and close cancels all of it.
 */
package com.tencent.tws.pipe.ios.client;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.IosConstant;
import com.tencent.tws.pipe.ios.framework.TargetDevice;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import qrom.component.log.QRomLog;

@SuppressLint("NewApi")
public class DiscoveryHelper {
	/**
	 * Delay in ms used both to end the band scan and to fire the band connect.
	 */
	public final static int BEFORE_CONNECT_SCAN_TIME = 3000;
	public static interface DiscoveryCallback {
		/**
		 * Raised only from the watch scan callback's onScanFailed.
		 */
		void onDiscoveryFailed();
		void connectToDevice(BluetoothDevice device);
	}

	private final static String TAG = DiscoveryHelper.class.getSimpleName();
	private DiscoveryCallback callback;

	private BluetoothAdapter bluetoothAdapter;
	private BluetoothManager bluetoothManager;
	private boolean scanning;
	/**
	 * A BluetoothLeScanner held as Object and cast at each use; obtained when a non-band scan
	 * starts and set back to null by stopScanning.
	 */
	private Object scanner;
	/**
	 * A ScanCallback built only for the watch device type; stays null for any other type.
	 */
	private Object mScanCallback;
	private TargetDevice targetDevice;
	private String targetName;

	private ScanSettings scanSettings;
	private Context context;
	/**
	 * Fallback timer of the non-band path; while it is non-null, startListenScan schedules no
	 * second one.
	 */
	private Timer startListenScanTimer;
	private BluetoothAdapter.LeScanCallback mLeScanCallbackForConnect;

	/**
	 * These two throttle band scan logging to at most one line per second.
	 */
	private long mNowTime;
	private long mLastTime;
	private Handler mHandler;

	/**
	 * Posted 3000 ms after a band scan starts; uses whatever targetDevice holds when it runs and
	 * does nothing once clearDevice has emptied it.
	 */
	Runnable mConnectRunnable = new Runnable() {
		@Override
		public void run() {
			QRomLog.d(TAG, "mConnectRunnable run");
			if (targetDevice != null) {
				DiscoveryHelper.this.callback.connectToDevice(targetDevice
						.getDevice());
			}
		}
	};

	Runnable mStopScanRunnable = new Runnable() {
		@Override
		public void run() {
			QRomLog.d(TAG, "mStopScanRunnable run");
			stopScanning();
		}
	};

	public DiscoveryHelper(Context context, DiscoveryCallback callback) {
		this.callback = callback;
		this.context = context;
		bluetoothManager = (BluetoothManager) context
				.getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();

		// A Handler needs a Looper; a thread without one falls back to the main looper so the
		// posted runnables still run.
		if (Looper.myLooper() == null) {
			mHandler = new Handler(Looper.getMainLooper());
		} else {
			mHandler = new Handler();
		}

		if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_BAND) {
			mLeScanCallbackForConnect = new BluetoothAdapter.LeScanCallback() {

				@Override
				public void onLeScan(BluetoothDevice device, int rssi,
						byte[] scanRecord) {
					mNowTime = System.currentTimeMillis();
					// With mLastTime at 0, results at 400 and 1200 ms log only the second, since
					// only 1200 exceeds 1000; the next log then needs a result after 2200 ms.
					if (mNowTime - mLastTime > 1000) {
						mLastTime = mNowTime;
						QRomLog.d(TAG, "onLeScan  name : " + device.getName()
								+ " address : " + device.getAddress());
					}
				}

			};
		}

		if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_WATCH) {
			mScanCallback = new ScanCallback() {
				@Override
				public void onScanResult(int callbackType, ScanResult result) {
					QRomLog.d(TAG, "Scan Result: " + result.toString());
					BluetoothDevice device = result.getDevice();
					String deviceName = result.getScanRecord().getDeviceName();
					QRomLog.d(TAG, "onScanResult deviceName:" + deviceName);
					// Each matching advertisement calls connectToDevice; the service data is only
					// logged.
					if (checkResultName(deviceName)) {
						DiscoveryHelper.this.callback
								.connectToDevice(device);

						Map<ParcelUuid, byte[]> serviceData = result
								.getScanRecord().getServiceData();

						for (ParcelUuid key : serviceData.keySet()) {
							QRomLog.d(TAG, "Key = " + key + ","
									+ serviceData.get(key));
						}
						for (byte[] value : serviceData.values()) {
							QRomLog.d(TAG, "Value = " + value);
						}
					}

				}

				@Override
				public void onBatchScanResults(List<ScanResult> results) {
					QRomLog.i(TAG,
							"Batch Scan Results: " + results.toString());
				}

				@Override
				public void onScanFailed(int errorCode) {
					super.onScanFailed(errorCode);
					QRomLog.d(TAG, "Scan Failed: " + errorCode);
					// Stopping first also cancels the fallback timer before the failure is
					// reported.
					stopScanning();
					DiscoveryHelper.this.callback.onDiscoveryFailed();
				}
			};
		}
	}

	public void close() {
		stopScanning();
		// Dropping the pending band runnables keeps a connect or stop from firing after close.
		mHandler.removeCallbacks(mConnectRunnable);
		mHandler.removeCallbacks(mStopScanRunnable);
	}

	public boolean start() {
		int state = bluetoothAdapter.getState();
		QRomLog.d(TAG, "start:" + scanning + ",state:" + state
				+ " thread id:" + Thread.currentThread().getId());
		boolean result = true;
		// Name and device are re-read on every start, so changes made in BleInfoManager between
		// starts take effect.
		targetName = BleInfoManager.getInstance().getServerName();
		targetDevice = BleInfoManager.getInstance()
				.getTargetDevice();

		if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_BAND) {
			// With no stored target device a band start does nothing and still returns true.
			if (targetDevice != null) {
				// The pending connect is removed before a new one is posted, so repeated starts
				// keep only one.
				mHandler.removeCallbacks(mConnectRunnable);
				if (scanning) {
					stopScanning();
				}
				try {
					startScanningDevice();
					mHandler.postDelayed(mConnectRunnable,
							BEFORE_CONNECT_SCAN_TIME);
				} catch (Exception e) {
					e.printStackTrace();
					stopScanning();
				}
			}
		} else {
			if (scanning) {
				if (scanner != null) {
					stopScanning();
				}
			}
			isDeviceValid();

			try {
				// The non-band result is that of startScanningDevice: false when the target name
				// is empty or a scan is still flagged, and also false after an exception.
				scanning = startScanningDevice();
				result = scanning;
			} catch (Exception e) {
				e.printStackTrace();
				scanning = false;
				stopScanning();
				result = scanning;
			}
		}
		return result;
	}

	private boolean is2ConnDevice(BluetoothDevice device) {
		if (targetDevice == null) {
			return false;
		} else {
			return targetDevice.is2ConnDevice(device);
		}
	}

	private void isDeviceValid() {
		bluetoothAdapter.getBondedDevices();
	}

	public TargetDevice getTargetDevice() {
		return targetDevice;
	}

	public void stopScanning() {
		QRomLog.d(TAG, "stopScanning");

		if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_BAND) {
			// Removing the pending stop keeps a stale one from cutting a later scan short.
			mHandler.removeCallbacks(mStopScanRunnable);
			try {
				bluetoothAdapter.stopLeScan(mLeScanCallbackForConnect);
			} catch (Exception e) {
				e.printStackTrace();
			}
			scanning = false;
		} else {
			// Cancelling the timer keeps the 3000 ms fallback from connecting or reporting loss
			// after the scan has ended.
			if (startListenScanTimer != null) {
				startListenScanTimer.cancel();
				startListenScanTimer = null;
			}
			scanning = false;
			if (scanner != null) {
				try {
					((BluetoothLeScanner) scanner)
							.stopScan((ScanCallback) mScanCallback);
				} catch (Exception e) {
					e.printStackTrace();
				}

				scanner = null;
				QRomLog.d(TAG, "Scanning stopped");
			}
		}
	}

	/**
	 * After 3000 ms, on the Timer's own thread: connect to the stored target if it holds a device,
	 * else to the last saved MAC, else report failure.
	 */
	private void startListenScan() {
		if (startListenScanTimer == null) {
			startListenScanTimer = new Timer();
			startListenScanTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					QRomLog.e(TAG,
							"startListenScan timeout! send CONN_LOST");
					if (null != targetDevice && targetDevice.hasDevice()) {
						QRomLog.e(TAG, "connect directly");
						// connect directly
						DiscoveryHelper.this.callback
								.connectToDevice(targetDevice.getDevice());
						scanning = true;
					} else {
						// 判断mac地址是否为空
						String lastMac = SharedPreferencesUtils
								.getIosBleConnectLastMac(context);
						QRomLog.d(TAG, "saved mac address:"
								+ lastMac);
						if (TextUtils.isEmpty(lastMac)) {
							onScanFailed();
						} else {
							DiscoveryHelper.this.callback
									.connectToDevice(bluetoothAdapter
											.getRemoteDevice(lastMac));
						}
					}
				}
			}, 3000);
		}
	}

	private void startTestScan() {
		if (startListenScanTimer == null) {
			startListenScanTimer = new Timer();
			startListenScanTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					QRomLog.e(TAG,
							"startListenScan timeout! send CONN_LOST");
					((ScanCallback) mScanCallback).onScanFailed(1);
				}
			}, 100);
		}
	}

	private void onScanFailed() {
		// Sends CONN_LOST with the arg1 shown to BleInfoManager's command handler, then stops
		// scanning, which also cancels the timer running this.
		Message msg = new Message();
		msg.what = IosConstant.CONN_LOST;
		msg.arg1 = 9;
		BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
		stopScanning();
	}

	/**
	 * Returns true only when the non-band path starts a scan; the band path returns false even
	 * after starting, and start ignores that value for bands.
	 */
	private boolean startScanningDevice() {
		boolean result = false;
		QRomLog.d(TAG, "startScanning:" + targetName);
		if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_BAND) {

			if (!scanning) {
				mLastTime = System.currentTimeMillis();
				bluetoothAdapter.startLeScan(mLeScanCallbackForConnect);
				scanning = true;
				mHandler.removeCallbacks(mStopScanRunnable);
				mHandler.postDelayed(mStopScanRunnable, BEFORE_CONNECT_SCAN_TIME);
				QRomLog.d(TAG, "band Scanning started");
			}
		} else {
			// With no target name there is nothing to match against, so no scan starts and false
			// is returned.
			if (TextUtils.isEmpty(targetName)) {
				QRomLog.d(TAG, "startScanning targetName:null");
			} else {
				if (!scanning) {
					if (scanSettings == null) {
						// Built once and reused by every later scan.
						scanSettings = new ScanSettings.Builder()
								.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
								.build();
					}
					if (scanner == null) {
						scanner = bluetoothAdapter.getBluetoothLeScanner();
					}
					try {
						((BluetoothLeScanner) scanner).startScan(null,
								scanSettings, (ScanCallback) mScanCallback);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Also when the scan could not start, so a connection or a failure follows.
					startListenScan();
					QRomLog.d(TAG, "Scanning started");
					result = true;
				}
			}
		}
		return result;
	}

	private boolean checkResultName(String deviceName) {
		// True only when the advertised name is non-empty, the target name is non-null, and the
		// two are equal.
		return !(TextUtils.isEmpty(deviceName) || targetName == null || !deviceName
				.equals(targetName));
	}

	public void clearDevice() {
		// Both the local copy and BleInfoManager's are cleared, so the next start cannot reload
		// the old target and a pending band connect finds null.
		targetDevice = null;
		BleInfoManager.getInstance().clearTargetDevice();
	}

	private boolean isJeanBean() {
		return (Build.VERSION.SDK_INT <= 20);
	}

}
