/*
 * Drives the master side of a Bluetooth RFCOMM link. startConnect moves the state from STATE_NONE
 * to STATE_CONNECTING and posts message 1 with the device to mConnectWorkHandler. The connect path
 * creates or reuses a socket, checks the bound flag and blocks in connect(). A 15 s runnable on a
 * separate HandlerThread shares socketConState with that path, so exactly one of success or
 * timeout wins. Failures other than a timeout retry after 1 s until reconnectCount passes its
 * limit. After connecting, handleWriteDataInit writes the handshake request, and the slave's
 * answer, seen in parseInternalCommandType, reports the device connected.
 */
package com.tencent.tws.pipe.android;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.util.BluetoothUtils;

import java.io.IOException;
import java.util.Arrays;

import org.apache.http.util.ByteArrayBuffer;

import qrom.component.log.QRomLog;

public class MasterPipe extends BasicPipe {

	/** 是否与上一個被连接的设备绑定上了的状态，若是，才能进行connect */
	private boolean mIsBound = false;
	/**
	 * Read and written under this object's monitor. startConnect always sets it true, so only a
	 * setBoundStatus(false) made before the connect message runs makes prepareSocketConnect abort.
	 */
	public synchronized void setBoundStatus(boolean isBound) {
		this.mIsBound = isBound;
	}

	public synchronized boolean getBoundStatus() {
		return this.mIsBound;
	}


	/********************* for handle time out **********************************/
	private final String TAG_TIMEOUT_HANDLER = "Pipe_Timeout_handler";
	private HandlerThread mTimeoutHandlerThread;
	private Handler mTimeoutHandler;
	/**
	 * One runnable instance is reused for every attempt, so removeCallbacks cancels exactly the
	 * timeout that startSocketConnect posted.
	 */
	private SocketTimeOutRunable timeOutRunable;
	/** 连接超时时间 */
	private static final int TIME_OUT = 15 * 1000;
	/** socket连接状态 */
	private volatile int socketConState;
	/**
	 * Guards the check-and-set of socketConState between the blocked connecting thread and the
	 * timeout runnable, so only one of them can move it out of INIT.
	 */
	private Object mSocketConLockObject = new Object();



	/**
	 * States of one connect attempt: INIT when connect() starts, then SUC if connect() returns
	 * first, or TIMEOUT if the runnable fires first.
	 */
	private final int SOCKET_CON_INIT = 0;
	private final int SOCKET_CON_SUC = 1;
	private final int SOCKET_CON_TIMEOUT = 2;


	/********************* for handle time out end **********************************/


	/**超时handlerthread初始化*/
	private void initTimeoutHandler() {
		// The timeout needs its own looper thread because the thread calling connect() stays
		// blocked and cannot run the check itself.
		mTimeoutHandlerThread = new HandlerThread(TAG_TIMEOUT_HANDLER);
		mTimeoutHandlerThread.start();
		mTimeoutHandler = new Handler(mTimeoutHandlerThread.getLooper());
		timeOutRunable = new SocketTimeOutRunable();
	}

	public MasterPipe() {
		initTimeoutHandler();
	}

	@Override
	public void handleConnectSocket(Message msg) {
		// msg.obj must be a BluetoothDevice, as both startConnect and reconnect post it.
		BluetoothDevice remoteDevice = (BluetoothDevice) msg.obj;
		setBluetoothDevice(remoteDevice);
		bHadSendDisconnectMsg = false;

		// If a socket already exists it is reused. A failed connect() drops its socket, so a
		// retry calls connect() on a new object.
		if(!createSocket(remoteDevice)) {
			QRomLog.d(TAG, "handleSocketCreate(), createSocket fail");
			return;
		}

		prepareSocketConnect();
	}

	private boolean createSocket(BluetoothDevice remoteDevice) {
		if (mBluetoothSocket != null) {
			QRomLog.d(TAG, "createSocket(), mSocket != null");
			return true;
		}

		try {
			QRomLog.d(TAG, "createSocket(), mSocket is null, to createRfcommSocketToServiceRecord");
			// This only builds the socket object; no connection is attempted until
			// startSocketConnect calls connect().
			mBluetoothSocket = remoteDevice.createRfcommSocketToServiceRecord(getUuid());
			return true;
		} catch (IOException e) {
			QRomLog.e(TAG, "createSocket(), createRfcommSocketToServiceRecord fail : "+ e.getMessage() + ", sendConnectLost reason is socket create fail");
		}
		// 失败处理
		synchronized (syncStatus) {
			mState = BluetoothConstantUtils.STATE_NONE;
			sendConnectLost(BluetoothConstantUtils.SOCKET_CREATE_FAIL, MasterPipe.this);
		}
		return false;
	}

	/** 进行一些准备，再进行connect */
	private void prepareSocketConnect() {
		if (mState == BluetoothConstantUtils.STATE_CONNECTED) {  // 连接上状态不可调用connect方法
			QRomLog.d(TAG, "prepareSocketConnect(), state connected, ignore");
			return;
		}

		if (!getBoundStatus()) {  // 未绑定则放弃连接
			QRomLog.d(TAG, "prepareSocketConnect(), device is not bonded, abort to connect");
			// An unbound device is reported through onConnectionAbort, not as a connection loss,
			// and there is no retry.
			abortToConnect();
			return;
		}

		// 已绑定情况下, 才进行socket连接
		startSocketConnect();
	}

	/** 进行socket的connect方法 */
	private void startSocketConnect() {
		// Resetting to INIT before posting the timer keeps a TIMEOUT left from an earlier attempt
		// from hiding this attempt's success.
		synchronized (mSocketConLockObject) {
			socketConState = SOCKET_CON_INIT;
		}

		// The timer is posted before the null check, which is why the null branch has to remove it
		// again.
		mTimeoutHandler.postDelayed(timeOutRunable, TIME_OUT); // 连接超时逻辑处理， 15s后执行判断timeOutRunable
		try {
			QRomLog.d(TAG, "startSocketConnect(), mSocket.connect()");
			if(mBluetoothSocket == null) {
				QRomLog.d(TAG, "startSocketConnect(), mSocket == null");
				mTimeoutHandler.removeCallbacks(timeOutRunable);
				handleSocketConnectException(socketConState);
				return;
			}

			// 阻塞式方法
			mBluetoothSocket.connect(); 

			// 成功连接上
			synchronized (mSocketConLockObject) {
				// Only INIT can become SUC. If the runnable already set TIMEOUT and closed the
				// socket, this attempt is not treated as connected and returns at the check below.
				if (socketConState == SOCKET_CON_INIT) {
					socketConState = SOCKET_CON_SUC;
					QRomLog.d(TAG, "startSocketConnect(), mSocket.connect() success!");
				}
			}

			mTimeoutHandler.removeCallbacks(timeOutRunable); // 取消超时检测逻辑
			if (socketConState != SOCKET_CON_SUC) {
				QRomLog.d(TAG, "startSocketConnect(), socketConState is not success");
				return;
			}

		} catch (IOException e) {  // connect出现异常
			QRomLog.e(TAG, "startSocketConnect(), connect failure : " + e.getMessage());

			mTimeoutHandler.removeCallbacks(timeOutRunable); // 取消超时检测逻辑
			// When the runnable closed the socket, the value passed here is TIMEOUT, so
			// handleSocketConnectException reports the timeout and does not retry.
			handleSocketConnectException(socketConState);
			return;
		}

		// Reached only when socketConState is SUC.
		initReadAndWrite();
	}

	private void handleSocketConnectException(int socketConState) { // 是否导致reconnect, 需要从socketConState判断
		if (socketConState == SOCKET_CON_TIMEOUT) { // 超时则不再重连
			QRomLog.d(TAG, "handleSocketConnectException(), socket connect timeout, dont to reconnect and sendConnectLost() reason is timeout");
			synchronized (syncStatus) {
				mState = BluetoothConstantUtils.STATE_NONE;
				sendConnectLost(BluetoothConstantUtils.SOCKET_CONNECT_TIME_OUT, MasterPipe.this);
			}
			return;
		}

		// 其余异常尝试重新连接, 超过最大次数则通知连接丢失
		reconnectCount++;
		QRomLog.d(TAG, "handleSocketConnectException(), reconnectCount = " + reconnectCount);
		if (reconnectCount > BluetoothConstantUtils.RECONNECT_COUNT) {
			QRomLog.d(TAG, "handleSocketConnectException(), reconnectCount exceed max count : " + 5);
			synchronized (syncStatus) {
				closeSocket();
				mState = BluetoothConstantUtils.STATE_NONE;
				sendConnectLost(BluetoothConstantUtils.SOCKET_RECONNECT_OVERTIME, this);
			}
			return;
		}

		// Closing and nulling the socket makes createSocket build a new one for the retry, since
		// createSocket reuses any non-null socket.
		if (mBluetoothSocket != null) {
			try {
				mBluetoothSocket.close();
			} catch (IOException e) {
				QRomLog.e(TAG, "handleSocketConnectException(), socket close fail : " + e.getMessage());
			}
			mBluetoothSocket = null;
		}
		reconnect();
	}

	@Override
	public void handleWriteDataInit() {
		if (mBluetoothSocket == null) {
			QRomLog.e(TAG, "handleWriteDataInit, mBluetoothSocket is null");
			return;
		}

		try {
			mOutputStream = mBluetoothSocket.getOutputStream();
		} catch (IOException e) {
			QRomLog.e(TAG, "handleWriteDataInit, mBluetoothSocket.getOutputStream() exception : " + e.getMessage());
			return;
		}
		// The slave's reply to this request is matched against SLAVE_SendAnsTo_MASTER in
		// parseInternalCommandType, which then reports the device connected.
		sendMasterHandShakeReqToSlave(); // 发送连接请求
		startWriteLoop(this);
	}

	/** 发送连接握手请求到Slave端 */
	private void sendMasterHandShakeReqToSlave() {
		writeInternalMsgToBuffer(BluetoothUtils.INTERNAL_COMMAND_TYPE, BluetoothUtils.MASTER_SendReqTo_SLAVE, -1);
	}

	private void reconnect() {
		// Uses the same message code 1 and device that startConnect sends, delayed 1000 ms, so the
		// whole connect path runs again.
		Message message = Message.obtain(mConnectWorkHandler, 1, mBluetoothDevice);
		mConnectWorkHandler.sendMessageDelayed(message, 1000);
	}

	private void abortToConnect() {
		synchronized (syncStatus) {
			closeSocket();
			mState = BluetoothConstantUtils.STATE_NONE;
			if (mConnectionListener != null)
				mConnectionListener.onConnectionAbort(MasterPipe.this);
		}
	}

	@Override
	public void onBluetoothSocketClosed() {
	} // here do nothing

	public void startConnect(BluetoothDevice remoteDevice) {
		QRomLog.d(TAG, "start to create the connect : " + mState);
        synchronized (syncStatus) {
        	QRomLog.d(TAG, "enter to modify the state");
			if (mState != BluetoothConstantUtils.STATE_NONE) { // 连接中不可重复connect
				QRomLog.d(TAG, "startConnect, mState is : " + mState + ", return it");
				return;
			}
			mState = BluetoothConstantUtils.STATE_CONNECTING; // 将状态置于CONNECTING下, 表征正在建立连接
		}

		setBoundStatus(true); // 自行认为该设备一定是在系统的蓝牙列表里的
		// Each startConnect gives the new connection a full set of retries.
		reconnectCount = 0;

		// Discards anything still left in mBlockingDeque before the new connection starts.
		mBlockingDeque.clear();
		Message.obtain(mConnectWorkHandler, 1, remoteDevice).sendToTarget();
	}

	public int closeConnect() {
		synchronized (syncStatus) {
			if (this.mState == BluetoothConstantUtils.STATE_DISCONNECTING || this.mState == BluetoothConstantUtils.STATE_NONE) {
				QRomLog.d(TAG, "closeConnect(), mState = " + this.mState + ", ignore");
				return this.mState;  // 关闭过程中重复调用这里, 不做处理
			}

			final int lastState = this.mState; // 保存lastState
			this.mState = BluetoothConstantUtils.STATE_DISCONNECTING;// 设置为DISCONNECTING状态
			// The close flag is sent only when the previous state was 3, this is the command pipe
			// and the close type is ACTIVE. Every other case stops the connection at once.
			if (lastState != 3 || !mIsCommandPipe || getCloseType() != EnumCoseType.ACTIVE) {// master主动断开, 才通知slave端断开连接, 否则直接关闭连接
				stopConnect();
				return this.mState;
			}

			QRomLog.d(TAG, "closeConnect(), CommandPipe will send the active close flag to remote device");
			// The state stays DISCONNECTING, so repeated closeConnect calls return early until it
			// changes.
			sendActiveCloseFlag();
			return this.mState;  // 这里返回的是STATE_DISCONNECTING
		}
	}

	/** 发送主动断开连接标识到远端 */
	private void sendActiveCloseFlag() {
		composeData(BluetoothUtils.INTERNAL_COMMAND_TYPE, BluetoothUtils.ACTIVE_CLOSE_FLAG, -1); // 发送一个主动关闭连接的标识到远端
	}

	@Override
	public void parseInternalCommandType(ByteArrayBuffer arrayBuffer, BasicPipe pipe) {
		// Arrays.equals needs the backing array to match the constant in length and in every byte.
		if (Arrays.equals(BluetoothUtils.SLAVE_SendAnsTo_MASTER, arrayBuffer.buffer())) {
			QRomLog.d(TAG, "receive private command type : SLAVE_SendAnsTo_MASTER, to notify this pipe connected");
			notifyDeviceConnected(pipe); // 回调接口函数
			return;
		}

		if (Arrays.equals(BluetoothUtils.WATCH_IS_CONNECTED_WITH_ANOTHER_PHONE, arrayBuffer.buffer())) {
			QRomLog.e(TAG, "receiver private command type : watch is connected with another phone, stop connect notify ui");
			// The connection is stopped before the listener is told, and the listener gets the
			// current device.
			stopConnect();
			notifyWatchIsConnectedWithAnotherPhone();
		}

	}

	private void notifyWatchIsConnectedWithAnotherPhone() {
		synchronized(syncStatus) {
			if(mConnectionListener != null) {
				mConnectionListener.onWatchIsConnectedWithAnotherPhone(getBluetoothDevice());
			}	
		}
	}


	/** Socket连接超时检测 */
	private class SocketTimeOutRunable implements Runnable {
		@Override
		public void run() {
			synchronized (mSocketConLockObject) {
				// If connect() already succeeded or failed, the state is no longer INIT and the
				// late timer does nothing.
				if (socketConState != SOCKET_CON_INIT) {
					QRomLog.d(TAG + "_SocketTimeOutRunable", "socketConState is not init state, ignore");
					return;
				}

				socketConState = SOCKET_CON_TIMEOUT;
				QRomLog.d(TAG + "_SocketTimeOutRunable", "socket connect timeout, close socket!");
				// Closing from this thread is what makes the connect() blocked on the other thread
				// throw, and that leads to the timeout branch.
				closeSocket(); // 关闭socket, 使阻塞中的connect()抛出异常
			}
		}
	}

}
