/*
 * Listens on an RFCOMM server socket for one short connection that signals a reconnect. start()
 * sets mState to 1 and posts MSG_START_ACCEPT to a private HandlerThread. There the socket is
 * created with mPipeName and mUuid, and accept() blocks. After a device connects, the server
 * socket is closed, state becomes 3, and single bytes are read until RECONNECT_FLAG arrives. The
 * link is then closed, state returns to 0 and onShortConnected is called. Failed creation retries
 * every 5 s and failed accepts every 1 s, each with its own counter.
 */
package com.tencent.tws.pipe.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.pipe.utils.IShortConnectCallback;
import com.tencent.tws.util.BluetoothUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import qrom.component.log.QRomLog;

/*
 * this pipe is design for master base on
 * need a handler to deal with short connect msg, here use a
 * thread to handle the connect state system */
public class MasterShortConnectPipe {
	private final String TAG = this.getClass().getName();

	/**
	 * Lock for start()'s check-and-set of mState and for the failure paths that reset it to 0.
	 */
	private byte[] syncStatus = new byte[0];
	private BluetoothAdapter mAdapter = null;

	private BluetoothServerSocket mServerSocket;
	private BluetoothSocket mBluetoothSocket;
	/** Set to save the handlers */
	private Set<Handler> mConnectHandlerSet;
	/** UUID of the communication so that the client and server can establish a connection */
	private UUID mUuid;

	private String mPipeName;

	private int mState;

	private InputStream mInStream = null;


	/**
	 * Both retry counters are reset only by start(), so each start() gets a full set of retries.
	 */
	private int reconnectCount = 0;
	private int recreateServerSocketCount = 0;

	private HandlerThread mHandlerThread;
	private Handler mHandler;
	private static final int MSG_START_ACCEPT = 1;

	private IShortConnectCallback mIShortConnectCallback;

	public MasterShortConnectPipe() {
		mConnectHandlerSet = new HashSet<Handler>();
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		mState = 0;
		mHandlerThread = new HandlerThread(TAG);
		mHandlerThread.start();
		// AcceptCallback runs on this thread, so the blocking accept() and read() calls hold only
		// this thread, and retry messages wait until they return.
		mHandler = new Handler(mHandlerThread.getLooper(), new AcceptCallback());
	}

	/**
	 * note: call it in the single work thread to ensure the sync
	 */
	public void destory(){
		// Quitting the looper drops any pending retry messages before the sockets are closed.
		mHandlerThread.quit();
		mHandlerThread = null;
		closeServerSocket();
		closeInputStreamAndSocket();
	}

	public void setFeedBackCallback(IShortConnectCallback mIShortConnectCallback){
		this.mIShortConnectCallback = mIShortConnectCallback;
	}

	public synchronized void addConnectedHandler(Handler handler) {
		this.mConnectHandlerSet.add(handler);
	}

	public synchronized void removeConnectedHandler(Handler handler) {
		this.mConnectHandlerSet.remove(handler);
	}


	public synchronized void setUUID(UUID uuid) {
		this.mUuid = uuid;
	}

	public synchronized void setPipeName(String pipeName) {
		this.mPipeName = pipeName;
	}

	/**
	 * Set the current state of the connection
	 *
	 * @param state An integer defining the current connection state
	 */
	private synchronized void setState(int state) {
		QRomLog.d(TAG, "set the state:" + state);
		mState = state;
	}

	/**
	 * Return the current connection state.
	 */
	public synchronized int getState() {
		return mState;
	}

	public void start() {
		synchronized (syncStatus) {
			// Calls made while the state is 1 or 3 are ignored, so only one accept cycle runs at a
			// time.
			if (mState == 1 || mState == 3) {
				QRomLog.d(TAG, "start, mState is : " + mState + ", ignore");
				return;
			}
			mState = 1; // 将状态置于LISTENING下, 表征正在建立接收准备
		}
		QRomLog.d(TAG, "start to accept");
		reconnectCount = 0;
		recreateServerSocketCount = 0;
		mHandler.sendEmptyMessage(MSG_START_ACCEPT);
	}

	private void handleStartAccept() {
		if(createServerSocket()) {
			startServerSocketAccept();
		}
	}

	private boolean createServerSocket() {
		if (mServerSocket != null) {
			QRomLog.d(TAG, "createServerSocket(), mServerSocket != null");
			return true;
		}

		try {
			QRomLog.d(TAG, "createServerSocket(), create the listenUsingRfcommWithServiceRecord Socket");
			// setPipeName and setUUID must be called before start(), because their values are read
			// here on the handler thread.
			mServerSocket = mAdapter.listenUsingRfcommWithServiceRecord(mPipeName, mUuid);
		} catch (Exception e) {
			QRomLog.e(TAG, "create listenUsingRfcommWithServiceRecord Socket Failure : " + e.getMessage());
			handleServerSocketCreateException();
			return false;
		}

		return true;
	}

	private void handleServerSocketCreateException() {
		recreateServerSocketCount++;
		// If the limit were 3, the fourth failure stops retrying and leaves mState at 0, so
		// start() can be called again.
		if (recreateServerSocketCount > BluetoothConstantUtils.RECREATE_SERVER_SOCKET_MAX_COUNT) {
			QRomLog.d(TAG, "handleServerSocketCreateException, recreateServerSocketCount exceed max count : 3");
			synchronized (syncStatus) {
				mState = 0;
				closeServerSocket();
			}

			return;
		}

		recreateServerSocket();
	}

	private void recreateServerSocket() {
		QRomLog.d(TAG, "recreateServerSocket");
		mHandler.sendEmptyMessageDelayed(MSG_START_ACCEPT, 5000); // 5s后重试
	}

	private void startServerSocketAccept() {
		QRomLog.d(TAG, "startServerSocketAccept, bluetoothServerSocket accept");
		try {
			mBluetoothSocket = mServerSocket.accept();
			QRomLog.d(TAG, "startServerSocketAccept, bluetoothServerSocket accept success!");
		} catch (IOException e) {
			QRomLog.e(TAG, "build accept Socket failed:" + e.getMessage());
			handleServerSocketAcceptException();
			return;
		}

		setState(3);

		// ServerSocket已不再需要
		closeServerSocket();

		receiveData();
	}

	private void handleServerSocketAcceptException() {
		reconnectCount++;
		if (reconnectCount > BluetoothConstantUtils.RECONNECT_COUNT) { // 连接失败超过5次， 返回连接异常
			QRomLog.d(TAG, "handleServerSocketAcceptException, reconnectCount exceed max count : 5");
			closeServerSocket();
			synchronized (syncStatus) {
				// 还原初始状态
				mState = 0;
			}

			return;
		}

		reaccept(); // 重连
	}

	private void reaccept() {
		mHandler.sendEmptyMessageDelayed(MSG_START_ACCEPT, 1000);
	}

	private void receiveData() {
		try {
			mInStream = mBluetoothSocket.getInputStream();
		} catch (IOException e) {
			QRomLog.e(TAG, "receiveData, getInputStream fail : " + e.getMessage());
			closeInputStreamAndSocket();
			reaccept();
			return;
		}

		// Bytes are read one at a time. Any byte that does not match RECONNECT_FLAG is dropped,
		// and the loop ends only on a match or on an exception.
		byte[] buffer = new byte[1];
		while (true) {
			try {
				QRomLog.d(TAG, "mInStream.read(buffer)");
				mInStream.read(buffer);
				if (Arrays.equals(buffer, BluetoothUtils.RECONNECT_FLAG)) {
					QRomLog.d(TAG, "receiveData, this is reconnect req, to connect remote device!");
					break;
				}
			} catch (Exception e) {
				QRomLog.e(TAG, "mInStream.read(buffer) exception : " + e.getMessage());
				closeInputStreamAndSocket();
				reaccept();
				return;
			}
		}

		closeInputStreamAndSocket();

		// State 0 lets start() begin a new listen cycle after the callback.
		setState(0);

		if (mIShortConnectCallback != null) {
			mIShortConnectCallback.onShortConnected();
		}
	}


	private void closeServerSocket() {
		if (mServerSocket == null) {
			return;
		}

		try {
			mServerSocket.close();
		} catch (IOException e) {
			QRomLog.e(TAG, "closeServerSocket(), server socket close fail : " + e.getMessage());
		} finally {
			// The field is nulled even when close() fails, so createServerSocket will always build
			// a new socket.
			mServerSocket = null;
		}
	}

	private void closeInputStreamAndSocket() {
		if (mInStream != null) {
			try {
				mInStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				mInStream = null;
			}
		}

		if (mBluetoothSocket != null) {
			try {
				mBluetoothSocket.close();
			} catch (Exception e) {
				QRomLog.d(TAG, "mBluetoothSocket.close() exception : " + e.getMessage());
			} finally {
				mBluetoothSocket = null;
			}
		}
	}

	private class AcceptCallback implements Handler.Callback {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_START_ACCEPT: {
					handleStartAccept();
				}
				break;
				default:
					break;
			}

			return true;
		}
	}
}
