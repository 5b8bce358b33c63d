package com.tencent.tws.pipe.android;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.framework.common.ConnectionStrategy;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.pipe.utils.IShortConnectCallback;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.pipe.utils.StatusCode;
import com.tencent.tws.util.BluetoothUtils;

import java.lang.ref.WeakReference;

import qrom.component.log.QRomLog;

/**
 * The phone's (master) pipe to the watch: a command pipe and a data pipe, both RFCOMM client
 * sockets to the watch, plus a short-connect listener the watch uses to ask the phone to
 * reconnect. States: 0 none, 1 connecting, 3 connected (both pipes), 4 closing.
 */
public class BluetoothPipeMasterHelper extends BasicBluetoothPipeHelper {

	private static final String TAG = "BluetoothPipeMasterHelper";
	private static volatile BluetoothPipeMasterHelper mMasterHelper = null;

	private MasterPipe mMasterCommand = null;
	private MasterPipe mMasterData = null;
	private MasterShortConnectPipe mMasterShortConnectPipe = null;

	private BluetoothPipeMasterHelper() {
		mMasterCommand = new MasterPipe();
		mMasterData = new MasterPipe();

		mMasterCommand.setCommandPipe(true);
		mMasterData.setCommandPipe(false);

		mMasterCommand.setConnectionListener(mConnectionListener);
		mMasterData.setConnectionListener(mConnectionListener);

		mMasterCommand.setUUID(BluetoothUtils.UUID_COMMAND_MASTER);
		mMasterData.setUUID(BluetoothUtils.UUID_BIGDATA_MASTER);

		mMasterShortConnectPipe = new MasterShortConnectPipe();
		mMasterShortConnectPipe.setUUID(BluetoothUtils.UUID_SHORT_CONNECT_WEAR);
		mMasterShortConnectPipe.setPipeName(BluetoothUtils.WEAR_SHORT_CONNECT_PHONE);
		mMasterShortConnectPipe.setFeedBackCallback(new IShortConnectCallback() {
			@Override
			public void onShortConnected() {
				// the watch asked for a reconnect: listen again and connect to the last device
				QRomLog.d(TAG, "onShortConnected, to connect the last device");
				mMasterShortConnectPipe.start();
				ConnectionStrategy.getInstance().connectRemoteDeviceIfDisconnect();
			}
		});
	}

	public static BluetoothPipeMasterHelper getInstance() {
		if (mMasterHelper == null) {
			synchronized (g_SyncCode) {
				if (mMasterHelper == null) {
					mMasterHelper = new BluetoothPipeMasterHelper();
				}
			}
		}
		return mMasterHelper;
	}

	@Override
	public void initPipe() {
		if (!BluetoothUtils.isBluetoothOpened(mBluetoothAdapter)) {
			QRomLog.d(TAG, "initPipe, bluetooth is not opened");
			return;
		}
		mMasterShortConnectPipe.start();
	}

	@Override
	public void destory() {
		closeConnection();
	}

	@Override
	public BluetoothDevice getConnectedDevice() {
		return mMasterCommand.getBluetoothDevice();
	}

	@Override
	public int connectDevice(BluetoothDevice device) {
		if (device == null) {
			QRomLog.d(TAG, "connectDevice, device is null");
			return -1;
		}
		synchronized (syncStatus) {
			QRomLog.d(TAG, "connectDevice, address : " + device.getAddress() + ", mPipeHelperStatus = " + mPipeHelperStatus);
			// Only an idle helper starts connecting; otherwise the current state is returned.
			if (mPipeHelperStatus != BluetoothConstantUtils.STATE_NONE) {
				return mPipeHelperStatus;
			}
			mPipeHelperStatus = BluetoothConstantUtils.STATE_CONNECTING;
			mBluetoothDevice = device;
			m_IsActiveDisConnect = false;
		}
		mMasterCommand.setCloseType(EnumCoseType.INACTIVE);
		mMasterData.setCloseType(EnumCoseType.INACTIVE);
		mMasterCommand.startConnect(device);
		mMasterData.startConnect(device);
		return mPipeHelperStatus;
	}

	@Override
	public int closeConnection() {
		QRomLog.d(TAG, "closeConnection");
		synchronized (syncStatus) {
			// Only a connecting (1) or connected (3) helper is closed.
			if (mPipeHelperStatus != BluetoothConstantUtils.STATE_CONNECTED && mPipeHelperStatus != BluetoothConstantUtils.STATE_CONNECTING) {
				return mPipeHelperStatus;
			}
			mPipeHelperStatus = BluetoothConstantUtils.STATE_DISCONNECTING;
			m_IsActiveDisConnect = true;
		}
		mMasterCommand.setCloseType(EnumCoseType.ACTIVE);
		mMasterData.setCloseType(EnumCoseType.ACTIVE);
		mMasterCommand.closeConnect();
		mMasterData.closeConnect();
		return mPipeHelperStatus;
	}

	@Override
	public synchronized int getPipeState() {
		return mPipeHelperStatus;
	}

	@Override
	public boolean registerMsgBigDataObserver(Handler receiver) {
		mMasterData.addMsgReceiverHandler(receiver);
		return true;
	}

	@Override
	public boolean unRegisterMsgBigDataObserver(Handler receiver) {
		mMasterData.removeMsgReceiverHandler(receiver);
		return true;
	}

	@Override
	public boolean registerMsgCommandObserver(Handler receiver) {
		mMasterCommand.addMsgReceiverHandler(receiver);
		return true;
	}

	@Override
	public boolean unRegisterMsgCommandObserver(Handler receiver) {
		mMasterCommand.removeMsgReceiverHandler(receiver);
		return true;
	}

	@Override
	public void sendCommand(byte[] data, Handler callback, long pipeid) {
		if (checkCanSend(callback, pipeid)) {
			mMasterCommand.writeBuffer(new WeakReference<Handler>(callback), data, pipeid);
		}
	}

	@Override
	public void sendData(byte[] data, Handler callback, long pipeid) {
		if (checkCanSend(callback, pipeid)) {
			mMasterData.writeBuffer(new WeakReference<Handler>(callback), data, pipeid);
		}
	}

	/**
	 * A send with Bluetooth off reports status 4, one while not connected status 5, as message 5
	 * to the callback handler.
	 */
	private boolean checkCanSend(Handler callback, long pipeid) {
		int status = !BluetoothUtils.isBluetoothOpened(mBluetoothAdapter) ? StatusCode.STATUS_FAIL_BLUETOOTH_UNENABLE : (getPipeState() != BluetoothConstantUtils.STATE_CONNECTED ? StatusCode.STATUS_FAIL_BLUETOOTH_UNCONNECT : 0);
		if (status == 0) {
			return true;
		}
		if (callback != null) {
			SendResultStatus retStatus = new SendResultStatus();
			retStatus.setId(pipeid);
			retStatus.setStatus(status);
			Message msg = callback.obtainMessage(MessageConstant.MESSAGE_SEND);
			msg.obj = retStatus;
			callback.sendMessage(msg);
		}
		return false;
	}

	@Override
	protected void handleDeviceConnected(BluetoothDevice btDev, Object connBasicPipe) {
		synchronized (syncStatus) {
			// A pipe connecting after the other was lost is closed again.
			if (mPipeHelperStatus == BluetoothConstantUtils.STATE_DISCONNECTING) {
				((MasterPipe) connBasicPipe).closeConnect();
				return;
			}
			// 两个通道都连上才算连上
			if (mMasterCommand.getState() == 3 && mMasterData.getState() == 3) {
				mBluetoothDevice = btDev;
				mPipeHelperStatus = BluetoothConstantUtils.STATE_CONNECTED;
				sendConnectedCallback(btDev);
			} else {
				QRomLog.d(TAG, "handleDeviceConnected, command state = " + mMasterCommand.getState() + ", data state = " + mMasterData.getState());
			}
		}
	}

	private boolean mIsConnectFail = false;

	/**
	 * A lost pipe closes the other one if it is connected, or waits for it while it is still
	 * connecting or closing. When both are down the helper is idle again and observers hear a
	 * connect failure (a pipe failed before connecting) or a disconnect, 2 active or 3 passive.
	 */
	@Override
	protected void handleConnectLost(Object connBasicPipe, int status) {
		synchronized (syncStatus) {
			if (mPipeHelperStatus == BluetoothConstantUtils.STATE_NONE) {
				QRomLog.d(TAG, "handleConnectLost, state none, ignore");
				return;
			}
			MasterPipe anotherPipe = connBasicPipe == mMasterCommand ? mMasterData : mMasterCommand;
			int anotherState = anotherPipe.getState();
			QRomLog.d(TAG, "handleConnectLost, status = " + status + ", another pipe state = " + anotherState);
			mIsConnectFail |= status != 8;
			if (anotherState != 0) {
				mPipeHelperStatus = BluetoothConstantUtils.STATE_DISCONNECTING;
				if (anotherState == 3) {
					anotherPipe.closeConnect();
				}
				return;
			}
			boolean connectFail = mIsConnectFail && !m_IsActiveDisConnect;
			mIsConnectFail = false;
			mPipeHelperStatus = BluetoothConstantUtils.STATE_NONE;
			if (connectFail) {
				sendConnectFailCallback(status);
			} else {
				sendDisconnectCallback(m_IsActiveDisConnect ? StatusCode.STATUS_DISCONNECT_ACTIVE : StatusCode.STATUS_DISCONNECT_INACTIVE);
			}
		}
	}

	@Override
	protected void handleConnectionAbort() {
		QRomLog.d(TAG, "handleConnectionAbort");
		synchronized (syncStatus) {
			if (mMasterCommand.getState() == 0 && mMasterData.getState() == 0) {
				mPipeHelperStatus = BluetoothConstantUtils.STATE_NONE;
			}
		}
	}
}
