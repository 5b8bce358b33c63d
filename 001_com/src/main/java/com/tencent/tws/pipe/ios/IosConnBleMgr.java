/*
 * Keeps a single BLE pipe to an iOS-side peer and tracks its connection state. The constructor
 * starts a worker HandlerThread; initPipe posts a delayed init message to it, which starts
 * bleHelper when the state is NONE. bleHelper reports back through connectionListener, and those
 * callbacks move mIosConnState to CONNECTED, start a bounded retry, or return it to NONE. Each
 * outcome is reported to registered observer Handlers and to the callback interfaces.
 * mIosConnState is guarded by syncStatus in the init, connect, close and listener paths.
 * m_IsActiveDisConnect records a phone-side disconnect: it blocks connectDevice and changes which
 * disconnect status observers receive.
 */
package com.tencent.tws.pipe.ios;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.PipeSlaveHelper;
import com.tencent.tws.pipe.android.ConnectLostPack;
import com.tencent.tws.pipe.android.SendResultStatus;
import com.tencent.tws.pipe.ios.framework.BaseHelper;
import com.tencent.tws.pipe.ios.framework.IConnectionListener;
import com.tencent.tws.pipe.ios.iinterface.IDmStatusCallback;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.pipe.utils.StatusCode;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import qrom.component.log.QRomLog;

public class IosConnBleMgr implements Handler.Callback, IiosConnMgr {
	private static final String TAG = IosConnBleMgr.class.getSimpleName();
	/**
	 * Volatile so the unlocked first check in getInstance sees a fully built instance.
	 */
	private static volatile IosConnBleMgr instance = null;
	// lock to access mIosConnState
	protected final byte[] syncStatus = new byte[0];
	// messages of mWorkHandler
	private static final int MSG_INIT_PIPE = 1;
	private static final int MSG_CLOSE_MFI_PIPE = 2;
	private static final int MSG_CONNECT_MFI = 3;

	// max try times of reconnect
	private static final int MAX_RECONNECT_NUM = 2;
	/**
	 * Counts retries since the last success or reset. With MAX_RECONNECT_NUM 2: on the first loss
	 * the count goes 0 to 1 and a retry starts; on the second loss it goes 1 to 2 and another
	 * retry starts; on the third loss the count is 2, so the code gives up and resets it to 0.
	 */
	private int mReconnectCount = 0;

	// will init pipe after delay 2 seconds
	private static final int DELAY_TIME_INIT_PIPE = 2000;

	/**
	 * Read once in the constructor; handleInitPipe uses it to check that Bluetooth is on.
	 */
	private BluetoothAdapter mBluetoothAdapter = null;

	// pipe state: NONE, CONNECTING, CONNECTED, DISCONNECTING ......
	private int mIosConnState = BluetoothConstantUtils.STATE_NONE;
	// is at mfi reconnect process
	private int mReconnectState = MFI_RECONNECT_STATE_INIT;
	/**
	 * Set to CONNECTING on a first loss and back to INIT by initReconnect. connectDevice only
	 * starts a connection while this is INIT.
	 */
	private static final int MFI_RECONNECT_STATE_INIT = 0;
	private static final int MFI_RECONNECT_STATE_CONNECTING = 1;

	/**
	 * Once true, connectDevice refuses to connect and returns 8. handleInitPipe and the
	 * session-close path set it back to false.
	 */
	private boolean m_IsActiveDisConnect = false; // 此变量表示手机侧是否为主动断开

	/**
	 * Set when a connection succeeds and cleared on abort and on init. The disconnect and
	 * connect-fail notifications are skipped while it is null.
	 */
	private BluetoothDevice mBluetoothDevice = null;

	// ble pipe helper
	private BleCommandHelper bleHelper;

	// work handler, HandlerThread TAG
	private Handler mWorkHandler;
	private HandlerThread handlerThread;

	// pending connect requests
	private Set<Integer> mConnectMsgSet;

	public static final String ACTION_IOS_ONLY_BLE_DISCONN = "action_ios_only_ble_disconn";
	private AtomicBoolean isDmKilled;
	/**
	 * Action used by sendDmIsKilledBroadcast.
	 */
	public static final String ACTION_IOS_DM_IS_KILLED = "action_ios_dm_is_killed";
	// interface to ios connection
	private IIosConnCallback mIIosConnCallback;
	private IIosConnResultCallback mIIosConnResultCallback;
	private IDmStatusCallback mIDmStatusCallback;

	/**
	 * connectDevice calls onToConnectDevice with the current mBluetoothDevice field, not with its
	 * own argument, so the value may be null.
	 */
	public interface IIosConnCallback {
		/**
		 * called when a device connection is started
		 */
		void onToConnectDevice(BluetoothDevice bluetoothDevice);

		void onBleServerNameGet(String name);

		void onDmIsKilled();
	}

	/**
	 * onIosConnSuc fires after a connection succeeds, onIosReconncetFail after the retries run
	 * out, onIosUnbind on an abort, and onSessionCloseWhenDevDisconn when a loss has reason 11.
	 */
	public interface IIosConnResultCallback {
		/**
		 * ios connect suc, notify ui or other modules to do something
		 */
		void onIosConnSuc();

		/**
		 * ios reconnect fail, notify ui or other modules to do something
		 */
		void onIosReconncetFail();

		/**
		 * ios unbind, notify ui or other modules to do something
		 */
		void onIosUnbind();

		void onSessionCloseWhenDevDisconn();
	}

	private PhoneStateReceiver phoneStateReceiver;

	/**
	 * Receives true on a successful connection, and false when Bluetooth is off or the retries run
	 * out.
	 */
	private PipeSlaveHelper.IConnectResultCallback mIConnectResultCallback;
	/**
	 * Fired on every startConnect, right after bleHelper.start.
	 */
	private PipeSlaveHelper.IServerAcceptSucCallback serverAcceptSucCallback;

	/**
	 * A plain HashSet; registration and iteration here are not synchronized.
	 */
	private Set<Handler> mConnectHandlerSet = new HashSet<Handler>(); // 连接状态观察者

	private Context context;

	/**
	 * bleHelper must be assigned before setDmStatusCallback, which uses it. The worker thread is
	 * started before any initPipe can post to mWorkHandler.
	 */
	private IosConnBleMgr() {
		QRomLog.d(TAG, "IOSConnMgr()");
		context = GlobalObj.g_appContext;
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		bleHelper = BleCommandHelper.getInstance();
		isDmKilled = new AtomicBoolean(false);

		setDmStatusCallback();

		handlerThread = new HandlerThread(TAG);
		handlerThread.start();
		mWorkHandler = new Handler(handlerThread.getLooper(), this);
		mConnectMsgSet = new HashSet<Integer>();
		IntentFilter filter = new IntentFilter();
		filter.addAction("Action.Tws.device_connected");
		GlobalObj.g_appContext.registerReceiver(statusReceiver, filter);
		registerPhoneStateReceiver();
	}

	/**
	 * Double-checked locking. Note that the monitor is IosConnMgr.class, not this class.
	 */
	public static IosConnBleMgr getInstance() {
		if (null == instance) {
			synchronized (IosConnMgr.class) { // 用类锁
				if (null == instance) {
					instance = new IosConnBleMgr();
				}
			}
		}

		return instance;
	}

	public void setOnIosConnCallback(IIosConnCallback iosReconnectCallback) {
		this.mIIosConnCallback = iosReconnectCallback;
	}

	public void setOnIosConnResultCallback(IIosConnResultCallback iMfiConnResultCallback) {
		this.mIIosConnResultCallback = iMfiConnResultCallback;
	}

	/**
	 * Hands bleHelper a DM status callback. Both of its methods delegate to handlers with empty
	 * bodies, so these events change no state here.
	 */
	private void setDmStatusCallback() {

		mIDmStatusCallback = new IDmStatusCallback() {
			@Override
			public void onDmIsKilled() {
				handleDmIsKilled();
			}

			@Override
			public void onDmRestart(BluetoothDevice device) {
				handleDmRestart();
			}
		};

		bleHelper.setOnDmStatusCallback(mIDmStatusCallback);
	}

	/**
	 * 处理dm已经被杀死的情况
	 */
	private void handleDmIsKilled() {
	}

	/**
	 * Sends ACTION_IOS_DM_IS_KILLED through the application context.
	 */
	private void sendDmIsKilledBroadcast() {
		Intent intent = new Intent();
		intent.setAction(ACTION_IOS_DM_IS_KILLED);
		context.sendBroadcast(intent);
	}

	private void handleDmRestart() {
	}

	@Override
	public void setOnConnectResultCallback(PipeSlaveHelper.IConnectResultCallback connectResultCallback) {
		this.mIConnectResultCallback = connectResultCallback;
	}

	@Override
	public void setOnServerAcceptSucCallback(PipeSlaveHelper.IServerAcceptSucCallback serverAcceptSucCallback) {
		this.serverAcceptSucCallback = serverAcceptSucCallback;
	}

	@Override
	public void terminateConnectStepsBaseOnServerAccept() {

	}

	@Override
	public boolean registerMsgCommandObserver(Handler msgCommandObserver) {
		QRomLog.d(TAG, "registerMsgCommandObserver : " + msgCommandObserver); // 后台接收到的pipe命令
		bleHelper.addMsgReceiverHandler(msgCommandObserver);
		return true;
	}

	@Override
	public boolean unRegisterMsgCommandObserver(Handler msgCommandObserver) {
		QRomLog.d(TAG, "unRegisterMsgCommandObserver:" + msgCommandObserver);
		bleHelper.removeMsgReceiverHandler(msgCommandObserver);
		return true;
	}

	@Override
	public boolean registerMsgBigDataObserver(Handler bigDataObserver) {
		QRomLog.d(TAG, "registerMsgBigDataObserver:" + bigDataObserver); // 后台接收到的文件数据
		bleHelper.addMsgReceiverHandler(bigDataObserver);
		return true;
	}

	@Override
	public boolean unRegisterMsgBigDataObserver(Handler bigDataObserver) {
		QRomLog.d(TAG, "unRegisterMsgBigDataObserver:" + bigDataObserver);
		bleHelper.removeMsgReceiverHandler(bigDataObserver);
		return true;
	}

	@Override
	public BluetoothDevice getConnectedDevice() {
		return this.mBluetoothDevice;
	}

	@Override
	public void initPipe() {
		QRomLog.d(TAG, "initPipe");
		BluetoothController.getInstance();
		mWorkHandler.sendEmptyMessageDelayed(MSG_INIT_PIPE, DELAY_TIME_INIT_PIPE);
	}

	/**
	 * Runs on the worker thread. It does nothing while Bluetooth is off, which leaves any later
	 * start to handleBTStateChanged.
	 */
	private void handleInitPipe() {
		// 判断蓝牙开启，才进行连接
		boolean isOpened = BluetoothUtils.isBluetoothOpened(mBluetoothAdapter);
		if (!isOpened) {
			QRomLog.d(TAG, "handleInitPipe, bluetooth is not opened");
		} else {
			// Cleared before the state check, so the active-disconnect block lifts even when init
			// is ignored.
			setActive(false); // 将是否主动断开设置为false
			synchronized (syncStatus) {
				if (mIosConnState != BluetoothConstantUtils.STATE_NONE) {
					QRomLog.d(TAG, "handleInitPipe, mPipeHelperStatus = " + mIosConnState + ", ignore");
				} else {
					// startConnect leaves mIosConnState at NONE; only afterMfiConnected sets
					// CONNECTED.
					initStateFlag();
					mBluetoothDevice = null;
					// Marks any later close as not phone-initiated, the opposite of
					// closeConnection.
					bleHelper.setCloseType(EnumCoseType.INACTIVE);
					QRomLog.d(TAG, "handleInitPipe, mMfiHelper.start()");
					startConnect();
				}
			}
		}
	}

	/**
	 * Goes straight to the helper, without the Bluetooth and state checks that sendCommand makes.
	 */
	public void sendBleCommand(long seqId, int tag, JceStruct data) {
		bleHelper.sendIosBleCommand(seqId, tag, data);
	}

	@Override
	public void sendCommand(byte[] data, Handler handler, long seqId) {
		QRomLog.d(TAG, "sendCommand");
		if (!BluetoothUtils.isBluetoothOpened()) {
			QRomLog.d(TAG, "sendCommand BT not open!");
			if (handler != null) {
				Message msg;
				SendResultStatus status = new SendResultStatus();
				status.setId(seqId);
				status.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNENABLE);
				msg = handler.obtainMessage(MessageConstant.MESSAGE_SEND);
				msg.obj = status;
				handler.sendMessage(msg);
			}
		} else {
			// getPipeHelperStatus locks on this, not on syncStatus.
			if (getPipeHelperStatus() != BluetoothConstantUtils.STATE_CONNECTED) {
				QRomLog.d(TAG, "sendCommand status not connected!");
				if (handler != null) {
					SendResultStatus status = new SendResultStatus();
					status.setId(seqId);
					status.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNCONNECT);
					Message msg = handler.obtainMessage(MessageConstant.MESSAGE_SEND);
					msg.obj = status;
					handler.sendMessage(msg);
				}
			} else {
				// 发送指令
				bleHelper.sendCommand(data, handler, seqId);
			}
		}
	}

	/**
	 * init connection flags
	 */
	private void initStateFlag() {
		m_IsActiveDisConnect = false;
	}

	/**
	 * register screen state and BT state receiver
	 */
	private void registerPhoneStateReceiver() {
		phoneStateReceiver = new PhoneStateReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		GlobalObj.g_appContext.registerReceiver(phoneStateReceiver, intentFilter);
	}

	/**
	 * Registered for four actions but acts on two; USER_PRESENT and bond-state broadcasts have no
	 * effect here.
	 */
	private class PhoneStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_SCREEN_ON)) {
				QRomLog.i(TAG, "screen on, prepare to connect last device");
				handleScreentOn();
			} else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) { // 监听到了蓝牙的状态变化
				handleBTStateChanged(intent);
			}
		}
	}

	/**
	 * Whether anything starts is decided by connectDevice's checks on the active flag, the state
	 * and the helper state.
	 */
	private void handleScreentOn() {
		QRomLog.i(TAG, "screen on, connect device!");
		connectDevice(null);
	}

	@Override
	public void sendData(final byte[] data, Handler sendResultObserber, long seqId) {
		if (!BluetoothUtils.isBluetoothOpened()) {
			if (sendResultObserber != null) {
				Message msg = null;
				SendResultStatus status = new SendResultStatus();
				status.setId(seqId);
				status.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNENABLE); // 状态4表示蓝牙未开
				msg = sendResultObserber.obtainMessage(MessageConstant.MESSAGE_SEND);
				msg.obj = status;
				sendResultObserber.sendMessage(msg);
			}
		} else {
			if (getPipeHelperStatus() != BluetoothConstantUtils.STATE_CONNECTED) {
				if (sendResultObserber != null) {
					SendResultStatus status = new SendResultStatus();
					status.setId(seqId);
					status.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNCONNECT);
					Message msg = sendResultObserber.obtainMessage(MessageConstant.MESSAGE_SEND);
					msg.obj = status;
					sendResultObserber.sendMessage(msg);
				}
			} else {
				bleHelper.sendCommand(data, sendResultObserber, seqId);
			}
		}
	}

	@Override
	public int getPipeState() {
		return mIosConnState;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 收到初始化pipe的消息
		case MSG_INIT_PIPE:
			handleInitPipe();
			break;
		// 关闭Mfi Pipe消息
		case MSG_CLOSE_MFI_PIPE:
			handleClosePipe();
			break;
		// mfi连接的消息
		case MSG_CONNECT_MFI:
			QRomLog.d(TAG, "handleMessage, startConnect");
			startConnect();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * The state drops to NONE only when bleHelper.close() returns 0; any other result leaves
	 * mIosConnState unchanged.
	 */
	private void handleClosePipe() {
		int blePipeState = bleHelper.close();
		QRomLog.d(TAG, "handleClosePipe, blePipeState is : " + blePipeState);
		if (blePipeState == 0) {
			synchronized (syncStatus) {
				QRomLog.d(TAG, "handleClosePipe, set blePipeState to state none");
				mIosConnState = BluetoothConstantUtils.STATE_NONE;
			}
		}
	}

	@Override
	public int closeConnection() {
		QRomLog.d(TAG, "start close the pipe");
		synchronized (syncStatus) {
			if (mIosConnState != BluetoothConstantUtils.STATE_CONNECTED && mIosConnState != BluetoothConstantUtils.STATE_CONNECTING) {
				return mIosConnState;
			} else {
				mIosConnState = BluetoothConstantUtils.STATE_DISCONNECTING;
			}
		}
		setActive(true); // 设置此时状态为主动断开
		// 设置关闭类型为手环端主动关
		bleHelper.setCloseType(EnumCoseType.ACTIVE);
		// 关闭蓝牙连接器
		close();
		return mIosConnState;
	}

	@Override
	public int connectDevice(BluetoothDevice bluetoothDevice) {
		int state = 0;
		if (getActiveStatus()) { // 返回此时的状体是手机使用将手环的连接断开
			QRomLog.d(TAG, "phone side is active disconnection");
			state = 8;
		} else {
			int mfiState = 0;
			synchronized (syncStatus) {
				if (mIosConnState != BluetoothConstantUtils.STATE_NONE) {
					QRomLog.d(TAG, "connectDevice, mIosConnState = " + mIosConnState + ", ignore");
					return mIosConnState;
				} else {
					mIosConnState = BluetoothConstantUtils.STATE_CONNECTING;
				}
				mfiState = bleHelper.getState();
				QRomLog.d(TAG, "connectDevice, mBleHelper = " + mfiState + ", mMfiReconnectState = " + mReconnectState);
				if (mfiState == 0 && mReconnectState == MFI_RECONNECT_STATE_INIT) {
					startConnect();
					if (mIIosConnCallback != null) {
						mIIosConnCallback.onToConnectDevice(mBluetoothDevice);
					}
				}
			}
			state = mIosConnState;
		}
		return state;
	}

	/**
	 * Starts the helper with a fixed string, fires the server-accept callback, and then installs
	 * connectionListener.
	 */
	private void startConnect() {
		// mfi信道建立
		QRomLog.d(TAG, "connectDevice, mBleHelper.start():" + "2E51");
		bleHelper.start("2E51");

		if (serverAcceptSucCallback != null) {
			serverAcceptSucCallback.onServerAcceptSuc();
		}

		bleHelper.setConnectionListener(connectionListener);
	}

	private void close() {
		bleHelper.close();
	}

	/**
	 * The setter and getter lock on this, but notifyDisconnectReason and initStateFlag access the
	 * field directly.
	 */
	private synchronized void setActive(boolean active) { // 设置此时是否是手机侧的主动断开
		m_IsActiveDisConnect = active;
	}

	private synchronized boolean getActiveStatus() {
		return m_IsActiveDisConnect;
	}

	/**
	 * Ignores events from any other helper by comparing references. afterConnLost runs while
	 * holding syncStatus.
	 */
	private void handleDeviceConnectLost(Object helper, int reason) {
		synchronized (syncStatus) {
			if (helper == bleHelper) {
				afterConnLost(reason);
			}
		}
	}

	private void handleDeviceConnected(BluetoothDevice bluetoothDevice,
			Object helper) {
		synchronized (syncStatus) {
			if (helper == bleHelper) {
				afterMfiConnected(bluetoothDevice);
			}
		}
	}

	private void notifyReadyToStartShakeHands() {
		// 通知开始握手
		sendConnectedCallback(mBluetoothDevice);
	}

	/**
	 * mfi connect suc, notify observer to do something
	 */
	private void afterMfiConnected(BluetoothDevice bluetoothDevice) {
		// Resets the retry state after a success.
		initReconnect();
		removeMfiConnectReq();
		// Assigned before the callbacks, so the connected message delivered to observers carries
		// this device.
		this.mBluetoothDevice = bluetoothDevice;

		QRomLog.d(TAG, "afterMfiConnected, notify iosConnected!");

		mIosConnState = BluetoothConstantUtils.STATE_CONNECTED;

		if (mIConnectResultCallback != null) {
			mIConnectResultCallback.onConnectResult(true);
		}

		if (mIIosConnResultCallback != null) {
			mIIosConnResultCallback.onIosConnSuc();
		}

		notifyReadyToStartShakeHands();
	}

	/**
	 * Performs the same steps as connectionListener.onConnectionAbort.
	 */
	protected void handleConnectionAbort() {
		// 此处说明已经断开连接了，释放mbleHelper资源
		QRomLog.d(TAG, "get active disconnect message");

		if (mIIosConnResultCallback != null) {
			mIIosConnResultCallback.onIosUnbind();
		}

		bleHelper.close();
		// With the flag true, notifyDisconnectReason(2) below sends STATUS_DISCONNECT_ACTIVE
		// whatever the reason.
		setActive(true); // 设置当前的方式是手机侧断开
		mIosConnState = BluetoothConstantUtils.STATE_NONE;
		// Must run before mBluetoothDevice is cleared, because the notification is skipped when
		// the device is null.
		notifyDisconnectReason(2);
		mBluetoothDevice = null;

		// 清除serverAccept成功位的设置
		SharedPreferencesUtils.clearServerAcceptAll(context);
		// The delayed handleInitPipe clears the active flag again.
		initPipe();
	}

	/**
	 * Chooses the first matching branch: Bluetooth off, then reason 11, then the retry logic in
	 * isnotMfiFirstLost.
	 */
	private void afterConnLost(int reason) {
		if (!BluetoothUtils.isBluetoothOpened()) { // 蓝牙不开的时候直接初始化，不进行连接操作
			QRomLog.e(TAG, "afterMfiLost, bt is not open, init state");
			mIosConnState = BluetoothConstantUtils.STATE_NONE;
			notifyDisconnectReason(reason);
			initReconnect();
			removeAllConnectReq();
			if (mIConnectResultCallback != null) {
				mIConnectResultCallback.onConnectResult(false);
			}
		} else if (reason == 11) {
			QRomLog.e(TAG,
					"afterMfiLost, reason is SOCKET_CONN_IOS_SESSION_CLOSE, dont reconnect!");
			// With the flag false, notifyDisconnectReason(8) leads to STATUS_DISCONNECT_INACTIVE.
			mIosConnState = BluetoothConstantUtils.STATE_NONE;
			if (mIIosConnResultCallback != null) {
				mIIosConnResultCallback.onSessionCloseWhenDevDisconn();
			}
			mIosConnState = BluetoothConstantUtils.STATE_NONE;
			setActive(false);
			notifyDisconnectReason(8);
		} else if (!isnotMfiFirstLost(reason)) {
			isDmKilled.set(false);
			notifyDisconnectReason(reason);
			mReconnectState = MFI_RECONNECT_STATE_CONNECTING;
			mIosConnState = BluetoothConstantUtils.STATE_CONNECTING;
			QRomLog.d(TAG, "afterMfiLost, first lost, to reconnect");
			mReconnectCount++;
			startConnect();

		}
	}

	/**
	 * Returns false only when the count is 0. Otherwise it either gives up, which resets the retry
	 * state and reports failure, or it increments the count and retries; both of those return
	 * true.
	 */
	private boolean isnotMfiFirstLost(int reason) {

		if (mReconnectCount >= MAX_RECONNECT_NUM) {
			QRomLog.i(TAG, "afterMfiLost, reason = " + reason
					+ ", mMfiReconnectCount reach max_reconnect_num!");

			mIosConnState = BluetoothConstantUtils.STATE_NONE;
			initReconnect();
			removeAllConnectReq();

			if (mIConnectResultCallback != null) {
				mIConnectResultCallback.onConnectResult(false);
			}

			if (mIIosConnResultCallback != null) {
				mIIosConnResultCallback.onIosReconncetFail();
			}
		} else if (mReconnectCount == 0) {
			return false;
		} else { // 说明有一次重连操作
			QRomLog.d(TAG,
					"afterMfiLost, reason = " + reason
							+ ", mMfiReconnectCount = " + mReconnectCount
							+ ", mMfiHelper.start()");
			mReconnectCount++;
			startConnect();

		}
		return true;
	}

	/**
	 * Called after a success, when Bluetooth is off during a loss, and when the retries run out.
	 */
	private void initReconnect() {
		mReconnectState = MFI_RECONNECT_STATE_INIT;
		mReconnectCount = 0;
	}

	/**
	 * clear mfi connect request
	 */
	private void removeMfiConnectReq() {
		// connect request has been handled, clear connect request in msg list
		if (mConnectMsgSet.contains(MSG_CONNECT_MFI)) {
			mConnectMsgSet.remove(MSG_CONNECT_MFI);
		}
	}

	/**
	 * clear all connect request
	 */
	private void removeAllConnectReq() {
		mConnectMsgSet.clear();
	}

	/**
	 * Reads the field without the lock. An active disconnect overrides the reason.
	 */
	private void notifyDisconnectReason(int reason) {
		if (m_IsActiveDisConnect) {
			QRomLog.e(TAG, "the pipe is ActiveClosed from watch side");
			sendDisconnectCallback(StatusCode.STATUS_DISCONNECT_ACTIVE);
		} else {
			QRomLog.e(TAG, "notifyDisconnectReason, reason is : " + reason);
			notifyConnectFailAndDisconnect(reason);
		}
	}

	/**
	 * Maps reasons 6 and 7 to a connect failure with STATUS_SOCKET_CONNECT_FAIL. Reason 8 becomes
	 * an active or inactive disconnect depending on the flag. Anything else, for example 2,
	 * becomes an inactive disconnect.
	 */
	private void notifyConnectFailAndDisconnect(int reason) {
		if (reason == 7) {
			sendConnectFailCallback(StatusCode.STATUS_SOCKET_CONNECT_FAIL);
		} else if (reason == 8) {
			if (getActiveStatus()) { // 区分连接失败和连接取消
				QRomLog.d(TAG, "notifyConnectFailAndDisconnect, Active disconnect");
				sendDisconnectCallback(StatusCode.STATUS_DISCONNECT_ACTIVE);
			} else {
				QRomLog.d(TAG, "notifyConnectFailAndDisconnect, inActive disconnect");
				sendDisconnectCallback(StatusCode.STATUS_DISCONNECT_INACTIVE);
			}
		} else if (reason == 6) {
			sendConnectFailCallback(StatusCode.STATUS_SOCKET_CONNECT_FAIL);
		} else {
			sendDisconnectCallback(StatusCode.STATUS_DISCONNECT_INACTIVE);
		}
	}

	@Override
	public void handleBTStateChanged(Intent intent) {
		BluetoothController.getInstance().handleBTStateChanged(intent);
		if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
			QRomLog.d(TAG, "handleBTStateChanged, bt is on, to init pipe");
			initPipe();
		}
	}

	private synchronized int getPipeHelperStatus() {
		return mIosConnState;
	}

	/**
	 * 注册连接变化的监听接口
	 *
	 * @param connectionObserver
	 * @return
	 */
	@Override
	public boolean registerConnectionObserver(Handler connectionObserver) {
		// Null is ignored and duplicates collapse in the set. The method always returns true.
		if (connectionObserver != null) {
			mConnectHandlerSet.add(connectionObserver);
		}
		return true;
	}

	@Override
	public boolean unregisterConnectionObserver(Handler connectionObserver) {
		if (connectionObserver != null) {
			mConnectHandlerSet.remove(connectionObserver);
		}
		return true;
	}

	/**
	 * 连接成功回调
	 *
	 * @param btDevice
	 */
	private void sendConnectedCallback(BluetoothDevice btDevice) {
		// Skips null entries.
		Iterator<Handler> iterator = mConnectHandlerSet.iterator();
		while (iterator.hasNext()) {
			Handler handler = iterator.next();
			if (handler != null) {
				Message msg = handler.obtainMessage(MessageConstant.MESSAGE_DEVICE_CONNECTED);
				msg.obj = btDevice;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 断开连接回调 sendDisconnectCallback
	 */
	public void sendDisconnectCallback(int status) {
		if (mBluetoothDevice == null) { // 直接返回了，没有通知
			QRomLog.d("BasicBluetoothPipeHelper",
					"sendDisconnectCallback, mBluetoothDevice is null, return");
			return;
		}

		// One ConnectLostPack instance is shared by the messages to all observers.
		ConnectLostPack lostPack = new ConnectLostPack();
		lostPack.setDeviceAddress(mBluetoothDevice.getAddress());
		lostPack.setStatus(status);

		Iterator<Handler> iterator = mConnectHandlerSet.iterator();
		while (iterator.hasNext()) {
			Handler handler = iterator.next();
			if (handler != null) {
				Message msg = handler.obtainMessage(MessageConstant.MESSAGE_CONNECT_LOST);
				msg.obj = lostPack;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 连接失败回调 sendConnectFailCallback
	 */
	public void sendConnectFailCallback(int status) {
		if (mBluetoothDevice == null) { // 直接返回了，没有通知
			QRomLog.d("BasicBluetoothPipeHelper",
					"sendConnectFailCallback, mBluetoothDevice is null, return");
			return;
		}

		// Like sendDisconnectCallback, but sends MESSAGE_CONNECT_FAILURE.
		ConnectLostPack lostPack = new ConnectLostPack();
		lostPack.setDeviceAddress(mBluetoothDevice.getAddress());
		lostPack.setStatus(status);

		Iterator<Handler> iterator = mConnectHandlerSet.iterator();
		while (iterator.hasNext()) {
			Handler handler = iterator.next();
			if (handler != null) {
				Message msg = handler.obtainMessage(MessageConstant.MESSAGE_CONNECT_FAILURE);
				msg.obj = lostPack;
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public void destory() {
		closeConnection();
	}

	/**
	 * The no-argument handleDeviceConnected called here is this anonymous class's own empty
	 * method, not the outer two-argument one.
	 */
	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("Action.Tws.device_connected")) {
				handleDeviceConnected();
			}
		}

		private void handleDeviceConnected() {
		}
	};

	/**
	 * startConnect installs this listener on bleHelper each time it runs.
	 */
	private IConnectionListener connectionListener = new IConnectionListener() {

		@Override
		public void onWatchIsConnectedWithAnotherPhone(BluetoothDevice bluetoothDevice) {
		}

		// Observers get message 2 once, through afterMfiConnected → notifyReadyToStartShakeHands.
		@Override
		public void onDeviceConnected(BluetoothDevice bluetoothDevice, BaseHelper helper) {
			QRomLog.d(TAG, "onDeviceConnected");
			handleDeviceConnected(bluetoothDevice, helper);
		}

		@Override
		public void onConnectionAbort(BaseHelper helper) {
			QRomLog.d(TAG, "get active disconnect message");
			if (mIIosConnResultCallback != null) {
				mIIosConnResultCallback.onIosUnbind();
			}
			bleHelper.close();
			setActive(true); // 设置当前的方式是手机侧断开
			mIosConnState = BluetoothConstantUtils.STATE_NONE;
			notifyDisconnectReason(2);
			mBluetoothDevice = null;

			// 清除serverAccept成功位的设置
			SharedPreferencesUtils.clearServerAcceptAll(context);
			initPipe();
		}

		// Observers get the mapped result from handleDeviceConnectLost, as IosConnMgr does. It
		// needs a non-null mBluetoothDevice.
		@Override
		public void onConnectLost(BaseHelper helper, int reason) {
			QRomLog.d(TAG, "onConnectLost reason:" + reason);
			handleDeviceConnectLost(helper, reason);
		}
	};
}
