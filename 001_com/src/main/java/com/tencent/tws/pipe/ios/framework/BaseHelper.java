/*
 * Shared base for BLE connection helpers. It holds the connection state, current device, close
 * type, listener and message receiver handlers, and reads and writes them through synchronized
 * accessors. Senders register a weak Handler under a numeric id in mWeakSendHandler. When a result
 * for that id is reported, a MESSAGE_SEND message carrying a SendResultStatus is posted to that
 * Handler and the entry is removed.
 */
package com.tencent.tws.pipe.ios.framework;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.pipe.android.SendResultStatus;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.pipe.utils.MessageConstant;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import qrom.component.log.QRomLog;

public abstract class BaseHelper {
	private final String TAG = "BaseHelper";

	protected UUID mUuid;

	// 表示当前连接类的状态
	protected volatile int mState;

	protected IConnectionListener mConnectionListener;

	protected final byte[] syncStatus = new byte[0];
	protected final byte[] syncDevice = new byte[1];

	protected int reconnectCount;

	protected EnumCoseType isActivieColse = EnumCoseType.INACTIVE;
	protected Set<Handler> mReceiverHandlerSet = new HashSet<Handler>();

	/**
	 * Maps a send id or offset to the sender's Handler. A weak reference lets the Handler be
	 * collected while its send is pending; the result is then dropped, but the entry is still
	 * removed.
	 */
	protected ConcurrentHashMap<Long, WeakReference<Handler>> mWeakSendHandler = null;
	protected boolean bHadSendDisconnectMsg = false;

	public synchronized void setCloseType(EnumCoseType type) {
		isActivieColse = type;
	}

	public synchronized EnumCoseType getCloseType() {
		return isActivieColse;
	}

	public BaseHelper() {
		mWeakSendHandler = new ConcurrentHashMap<Long, WeakReference<Handler>>();
	}

	protected static final int MSG_READ_INIT = 1;
	protected static final int MSG_WRITE_INIT = 1;

	/**
	 * The field is also volatile, so getState and unlocked reads of mState both see the latest
	 * value.
	 */
	protected synchronized void setState(int state) {
		QRomLog.d(TAG, "setState, state = " + state);
		mState = state;
	}

	public synchronized int getState() {
		return mState;
	}

	private final Object deviceLockObject = new Object();

	private BluetoothDevice mBluetoothDevice;

	/**
	 * Takes both the object monitor and deviceLockObject. setBluetoothDevice takes only
	 * deviceLockObject, so that lock alone orders device reads and writes.
	 */
	public synchronized BluetoothDevice getBluetoothDevice() {
		synchronized (deviceLockObject) {
			return mBluetoothDevice;
		}
	}

	protected void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
		synchronized (deviceLockObject) {
			this.mBluetoothDevice = bluetoothDevice;
		}
	}

	public synchronized void setConnectionListener(IConnectionListener connectionListener) {
		mConnectionListener = connectionListener;
	}

	public synchronized void addMsgReceiverHandler(Handler receiverHandler) {
		QRomLog.d(TAG, this + " addMsgReceiverHandler : " + receiverHandler);
		mReceiverHandlerSet.add(receiverHandler);
	}

	public synchronized void removeMsgReceiverHandler(Handler receiverHandler) {
		QRomLog.d(TAG, "removeMsgReceiverHandler : " + receiverHandler);
		mReceiverHandlerSet.remove(receiverHandler);
	}

	/**
	 * Delivers a result at most once per id. For id 42 and errCode e it posts MESSAGE_SEND with a
	 * SendResultStatus of id 42 and status e, then removes 42, so a second call for 42 does
	 * nothing. Unregistered ids are ignored.
	 */
	public void sendResultStatus(long id, int errCode) {
		QRomLog.d(TAG, "onSendDataError");
		if (mWeakSendHandler.containsKey(id)) {
			// 此处调用send方测的回调
			SendResultStatus result = new SendResultStatus();
			result.setId(id);
			result.setStatus(errCode);

			// 然后调用底层回调的方法，把状态告诉service
			WeakReference<Handler> weakReference = mWeakSendHandler.get(id);
			if (weakReference != null) {
				Handler sendHandler = weakReference.get();
				if (sendHandler != null) {
					Message msg = sendHandler.obtainMessage(MessageConstant.MESSAGE_SEND);
					msg.obj = result;
					sendHandler.sendMessage(msg);
				}
			}
			mWeakSendHandler.remove(id);
		}
	}

	/**
	 * Same delivery as sendResultStatus, keyed by the offset given when the data was sent.
	 */
	protected void sendDataDetectCallback(long offset, int errCode) {
		if (mWeakSendHandler.containsKey(offset)) {
			// 此处调用send方测的回调
			SendResultStatus result = new SendResultStatus();
			result.setId(offset);
			result.setStatus(errCode);

			// 然后调用底层回调的方法，把状态告诉service
			WeakReference<Handler> weakReference = mWeakSendHandler.get(offset);
			if (weakReference != null) {
				Handler sendHandler = weakReference.get();
				if (sendHandler != null) {
					Message msg = sendHandler.obtainMessage(MessageConstant.MESSAGE_SEND);
					msg.obj = result;
					sendHandler.sendMessage(msg);
				}
			}
			mWeakSendHandler.remove(offset);
		}
	}
}
