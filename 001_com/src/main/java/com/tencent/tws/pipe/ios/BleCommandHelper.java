package com.tencent.tws.pipe.ios;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.pipe.android.ReceiverPack;
import com.tencent.tws.pipe.ios.client.BleClientBaseModule;
import com.tencent.tws.pipe.ios.client.WatchBleClientModule;
import com.tencent.tws.pipe.ios.data.BleData;
import com.tencent.tws.pipe.ios.framework.BaseHelper;
import com.tencent.tws.pipe.ios.framework.BleDataPack;
import com.tencent.tws.pipe.ios.framework.IBleClientModule;
import com.tencent.tws.pipe.ios.iinterface.IDmStatusCallback;
import com.tencent.tws.pipe.utils.MessageConstant;

import java.lang.ref.WeakReference;

import qrom.component.log.QRomLog;

/**
 * The BLE pipe. Owns the BLE client module (created by class name, the watch module unless
 * setBleClientModuleClass names another) and turns what the module posts to BleInfoManager's
 * command handler into pipe events: 90 connected, 91 lost (arg1 the reason), 1 received data
 * (arg1 1: a frame in byte[], given to receivers as message 1 with a ReceiverPack; otherwise a
 * BleDataPack, given as message 7). States: 0 none, 1 connecting, 3 connected, 4 closing.
 */
public class BleCommandHelper extends BaseHelper {
	private static final String TAG = "BleCommandHelper";

	private static String sBleClientModuleClass = WatchBleClientModule.class.getName();
	private static volatile BleCommandHelper sInstance = null;

	private IBleClientModule mBleClientModule;
	private IDmStatusCallback mDmStatusCallback;

	public static void setBleClientModuleClass(String className) {
		sBleClientModuleClass = className;
	}

	public static BleCommandHelper getInstance() {
		if (sInstance == null) {
			synchronized (BleCommandHelper.class) {
				if (sInstance == null) {
					sInstance = new BleCommandHelper();
				}
			}
		}
		return sInstance;
	}

	private BleCommandHelper() {
		HandlerThread commandThread = new HandlerThread(TAG);
		commandThread.start();
		BleInfoManager.getInstance().setCommandHandler(new Handler(commandThread.getLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				return onCommandMessage(msg);
			}
		}));
	}

	/** Creates the client module if there is none of the class set now. */
	public synchronized void init() {
		if (mBleClientModule != null && mBleClientModule.getClass().getName().equals(sBleClientModuleClass)) {
			return;
		}
		try {
			mBleClientModule = (IBleClientModule) Class.forName(sBleClientModuleClass).newInstance();
			QRomLog.d(TAG, "init, module = " + mBleClientModule);
		} catch (Exception e) {
			QRomLog.e(TAG, "init, can not create " + sBleClientModuleClass + ": " + e);
		}
	}

	/** Resets and drops the client module. */
	public synchronized void unInit() {
		if (mBleClientModule != null) {
			mBleClientModule.reset();
			mBleClientModule = null;
		}
		setState(0);
	}

	public void setOnDmStatusCallback(IDmStatusCallback callback) {
		mDmStatusCallback = callback;
	}

	/**
	 * Starts connecting to the server of this name. Returns the state: 1 when started, the current
	 * state when not idle.
	 */
	public int start(String serverName) {
		synchronized (syncStatus) {
			if (getState() != 0) {
				QRomLog.d(TAG, "start, state = " + getState() + ", ignore");
				return getState();
			}
			init();
			if (mBleClientModule == null) {
				return getState();
			}
			setState(1);
		}
		BleInfoManager.getInstance().setServerName(serverName);
		mBleClientModule.start();
		return getState();
	}

	/** Closes a connecting or connected link; returns the state. */
	public int close() {
		synchronized (syncStatus) {
			if (getState() != 1 && getState() != 3) {
				return getState();
			}
			setState(4);
		}
		disconnect();
		return getState();
	}

	/** Drops the BLE link whatever the state. */
	public void disconnect() {
		IBleClientModule module = mBleClientModule;
		if (module != null) {
			module.reset();
		}
	}

	/**
	 * Sends a frame. The result goes to callback as message 5: 5 while not connected, else 0 once
	 * the module has it.
	 */
	public void sendCommand(byte[] data, Handler callback, long id) {
		if (callback != null) {
			mWeakSendHandler.put(id, new WeakReference<Handler>(callback));
		}
		IBleClientModule module = mBleClientModule;
		if (getState() != 3 || module == null) {
			sendResultStatus(id, 5);
			return;
		}
		if (module.useSendWithCommand()) {
			module.sendBleDataWithCommand(data);
		} else if (module instanceof BleClientBaseModule) {
			((BleClientBaseModule) module).sendNormalData(new WeakReference<Handler>(callback), data, id);
		}
		sendResultStatus(id, 0);
	}

	public void sendBleData(BleData bleData) {
		IBleClientModule module = mBleClientModule;
		if (module != null) {
			module.sendBleData(bleData);
		}
	}

	public void sendIosBleCommand(long what, int cmd, JceStruct msg) {
		IBleClientModule module = mBleClientModule;
		if (module != null) {
			module.sendIosBleCommand(what, cmd, msg);
		}
	}

	private boolean onCommandMessage(Message msg) {
		QRomLog.d(TAG, "onCommandMessage, what = " + msg.what + ", arg1 = " + msg.arg1);
		switch (msg.what) {
		case IosConstant.C_ON_GET_DATA:
			onReceived(msg);
			return true;
		case IosConstant.CONN_SUCCESS: {
			BluetoothDevice device = BleInfoManager.getInstance().getBluetoothDevice();
			setBluetoothDevice(device);
			setState(3);
			if (mConnectionListener != null) {
				mConnectionListener.onDeviceConnected(device, this);
			}
			return true;
		}
		case IosConstant.CONN_LOST:
			setState(0);
			if (mConnectionListener != null) {
				mConnectionListener.onConnectLost(this, msg.arg1);
			}
			return true;
		default:
			return false;
		}
	}

	private void onReceived(Message msg) {
		int what;
		Object obj;
		if (msg.arg1 == 1) {
			ReceiverPack pack = new ReceiverPack();
			pack.setArray((byte[]) msg.obj);
			pack.setDevice(getBluetoothDevice());
			what = MessageConstant.MESSAGE_RECEIVER;
			obj = pack;
		} else {
			BleDataPack pack = (BleDataPack) msg.obj;
			if (pack.getDevice() == null) {
				pack.setDevice(getBluetoothDevice());
			}
			what = MessageConstant.MESSAGE_RECEIVER_UNSUPPORT_JCE;
			obj = pack;
		}
		synchronized (this) {
			for (Handler handler : mReceiverHandlerSet) {
				handler.obtainMessage(what, obj).sendToTarget();
			}
		}
	}
}
