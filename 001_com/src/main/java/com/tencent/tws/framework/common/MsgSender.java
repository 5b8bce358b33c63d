/*
 * Turns commands into framed messages and sends them to the local dispatcher, the Bluetooth pipe,
 * an iOS BLE link or a send buffer, then reports send results back to callers by message id. A
 * frame is an 8-byte message id, a 4-byte command word and an optional JCE payload. Callbacks are
 * stored in an id-keyed map before a pipe send; the pipe posts results to a worker HandlerThread,
 * and handleMessage finds and removes the callback and runs it on a thread pool. init must run
 * before any send, because it creates the handler, map and pool that sends rely on.
 */
package com.tencent.tws.framework.common;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.LongSparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.pipe.PipeHelperFactory;
import com.tencent.tws.pipe.android.SendResultStatus;
import com.tencent.tws.pipe.ios.IosConnMgr;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.pipe.utils.StatusCode;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.log.QRomLog;

public class MsgSender implements Handler.Callback {
	private final static String TAG = MsgSender.class.getName();

	private static MsgSender g_instance = null;
	private static Object g_lock = new Object();
	
	/**
	 * Bridge through which MsgSenderMgr hands buffered messages back into sendCmdFromBuffer when
	 * it flushes its queue.
	 */
	private MsgSenderMgr.ISendMsgFromBufferCallback iSendMsgFromBufferCallback;
	
	/**
	 * Passed to the pipe with every send, so result messages arrive in handleMessage on the worker
	 * thread.
	 */
	private Handler m_oHandler;
	private HandlerThread m_oHandlerThread;
	/**
	 * Message id to callback; entries are added before a send and removed when its result arrives,
	 * so each callback fires at most once.
	 */
	private LongSparseArray<MsgSendCallBack> m_oSparseArrOfSendCallBack;
	
	/**
	 * Size of the pool that runs callbacks, keeping slow callbacks off the handler thread.
	 */
	private final int THREAD_CNT = 5;
	private ExecutorService m_oCallBackThreadPool;
	private final String WORKER_THREAD = "MsgSenderWorkerThread";
	
	/**
	 * Double-checked locking: the lock is only taken while no instance exists yet.
	 */
	public static MsgSender getInstance() {
		if (g_instance == null) {
			synchronized (g_lock) {
				if (g_instance == null) {
					g_instance = new MsgSender();
				}
			}
		}

		return g_instance;
	}

	private boolean mIsInit = false;
	/**
	 * Guarded by mIsInit, so repeated calls create nothing twice until unInit resets the flag.
	 */
	public void init() {
		QRomLog.d(TAG, "MsgSender init mIsInit = " + mIsInit);
		if(mIsInit == false){
			m_oCallBackThreadPool = Executors.newFixedThreadPool(THREAD_CNT);
			m_oHandlerThread = new HandlerThread(WORKER_THREAD);
			m_oHandlerThread.start();
			m_oHandler = new Handler(m_oHandlerThread.getLooper(), this);
			m_oSparseArrOfSendCallBack = new LongSparseArray<com.tencent.tws.framework.common.MsgSender.MsgSendCallBack>();
			
			// Registered last, after the handler and map exist, because a buffered flush
			// immediately ends in sendMsgToRemote.
			setOnSendMsgFromBufferCallback();
			
			mIsInit = true;
		}
	}
	
	public void unInit() {
		QRomLog.d(TAG, "MsgSender unInit mIsInit = " + mIsInit);
		if(mIsInit == true){
			// Detached first so MsgSenderMgr stops routing buffered messages here before the map,
			// thread and pool are released.
			MsgSenderMgr.getInstance().setOnSendMsgFromBufferCallback(null);
			
			if (m_oSparseArrOfSendCallBack != null) {
				m_oSparseArrOfSendCallBack.clear();
				// Once null, recordSendCallBack and getSendCallBack silently do nothing, so later
				// results find no callback.
				m_oSparseArrOfSendCallBack = null;
			}
			if (m_oHandlerThread != null) {
				m_oHandlerThread.quit();
				m_oHandlerThread = null;
			}
			if (m_oCallBackThreadPool != null) {
				m_oCallBackThreadPool.shutdown();
				m_oCallBackThreadPool = null;
			}
			mIsInit = false;
		}
	}
	
	private void setOnSendMsgFromBufferCallback(){
		iSendMsgFromBufferCallback = new MsgSenderMgr.ISendMsgFromBufferCallback() {
			@Override
			public void onSendMsgFromBuffer(Device oTargetDevice, int cmd,
					JceStruct oJceStruct, MsgSendCallBack callback, long msgId) {
				sendCmdFromBuffer(oTargetDevice, cmd, oJceStruct, callback, msgId);
			}
		};
		
		MsgSenderMgr.getInstance().setOnSendMsgFromBufferCallback(iSendMsgFromBufferCallback);
	}

	/**
	 * onSendResult receives the id the send returned; onLost gets a MsgLostReason code and, for
	 * refusals made in this class, the id -1.
	 */
	public interface MsgSendCallBack {
		public void onSendResult(boolean isSuccess, long regId);
		public void onLost(int nReason, long msgId);
	}
	
	public class MsgLostReason {
		//buffer的队列满了，消息没有被发送
		public static final int MSG_BUFFER_IS_FULL = 1;
		//本消息在被发送出去之前，在buffer里面被合并了，最终只有一条被发送出了
		public static final int MSG_IS_MERGED = 2;
		//本消息由于watch在精简模式（锁屏了，10分钟了），被拒绝了发生给phone
		public static final int MSG_IS_REFUSED_BECAUSE_IN_BACKGROUND_MODE = 3;
	}

	
	//添加一个监听器，在sendCmd的时候，通知
	private IRealtimeMsgSendListener mRealtimeMsgSendListener;
	/**
	 * Notified after sendCmd (JCE form) routes a message, whether locally or over Bluetooth.
	 */
	public interface IRealtimeMsgSendListener{
		public void onRealtimeMsgSend();
	}
	
	public void setOnRealtimeMsgSendListener(IRealtimeMsgSendListener listener) {
		mRealtimeMsgSendListener = listener;
	}

	/**
	 * A null struct yields a header-only frame of 12 bytes.
	 */
	public long sendObjectWithoutJce(int nCmd, JceStruct oJceStruct, MsgSendCallBack callback) {
		byte[] oQueryInfo = null;
		if (oJceStruct != null) {
			oQueryInfo = oJceStruct.toByteArray("UTF8");
		}
		return sendCmdWithoutJce(nCmd, oQueryInfo, callback);
	}
	
	/**
	 * Skips the device, reconnect, command-filter and background-mode checks that sendCmd applies,
	 * and always goes through the pipe.
	 */
	public long sendCmdWithoutJce(int nCmd, byte[] oQueryInfo, MsgSendCallBack callback) {
		//产生Idl消息的id
		long regid = SeqGeneratorUtils.getInstance().genSeq();

		// DataOutputStream writes big-endian straight into container, so with id 7 and command 100
		// the frame starts 00 00 00 00 00 00 00 07 00 00 00 64, followed by the payload bytes.
		ByteArrayOutputStream container = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(container);
		try {
			dos.writeLong(regid); // uint64消息的id
			dos.writeInt(nCmd); // uint32消息的命令字
			if (oQueryInfo != null) {
				container.write(oQueryInfo);// 消息
			}
		} catch (IOException e) {
			QRomLog.e(TAG, "sendCmd, cmd is " + nCmd + " fail with exception: " + e.toString());
			return -1;
		}
		QRomLog.d(TAG, "MsgCmdDefine  ------- " + nCmd);
		sendMsgToRemote(regid, container.toByteArray(), callback);
		return regid;
	}
	
	public long sendCmd(Device oTargetDevice, int nCmd, JceStruct oJceStruct,
			MsgSendCallBack callback) {
		
		if (oTargetDevice == null) {
			QRomLog.d(TAG, "oTargetDevice is null,can not send cmd~");
			return -1;
		}
		
		// A reconnect is only started here; the message is still built and sent in the same call.
		if( false == ConnectionStrategy.getInstance().isConnected() && 
				true == ConnectionStrategy.getInstance().isHighPriorityCmd(nCmd)) {

			QRomLog.d(TAG, "my watch is disconnected and cmd is highPriority, to connect");
			//如果断开连接了，并且此次信息的优先级比较高，则准备连接	
			ConnectionStrategy.getInstance().connectRemoteDeviceIfDisconnect();
		}
		
		if(checkSendCmd(nCmd) == false) {
			return -1;
		}
		
		// When the remote mode type is 1, the screen-off check is true and the command is not
		// whitelisted, the message is refused; the id passed to onLost is -1 because none has been
		// generated yet.
		if(ForegroundAndBackgroundMgr.getInstance().getRemoteModeType() == 1) {
			if( ForegroundAndBackgroundMgr.getInstance().isScreenOff10Minutes() == true &&
					false == BackgroundModeWhiteList.getInstance().isInWhiteList(nCmd)){
				
				QRomLog.e(TAG, "sendCmd, remote is in background mode, screen off 10 minutes and this cmd is : " + 
						nCmd + " is not in white list, refuse!");
				if(callback != null){
					callback.onLost(MsgLostReason.MSG_IS_REFUSED_BECAUSE_IN_BACKGROUND_MODE, -1);
				}
				
				return -1;
			}
			
		}

		// 产生Idl消息的id
		long regid = SeqGeneratorUtils.getInstance().genSeq();

		ByteArrayOutputStream container = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(container);
		try {
			dos.writeLong(regid); // uint64消息的id
			dos.writeInt(nCmd); // uint32消息的命令字
			if (oJceStruct != null) {
				container.write(oJceStruct.toByteArray("UTF8"));// 消息
			}
		} catch (IOException e) {
			QRomLog.e(TAG, "sendCmd, cmd is " + nCmd + " fail with exception: " + e.toString());
			return -1;
		}
		QRomLog.v(TAG, "DevicesType  :::::: " +  oTargetDevice.deviceType());
		QRomLog.d(TAG, "MsgCmdDefine  ------- " + nCmd);
		switch (oTargetDevice.deviceType()) {
			// No callback is recorded on the local path, so callback is never invoked for local
			// sends.
			case DEVICE_LOCAL:	
				//直接被发送到了MsgDispatcher
				MsgDispatcher.getInstance().dispatchLocalMsg(container.toByteArray());
				break;
			case DEVICE_BLUETOOTH:
				byte[] container2bytes = container.toByteArray();
				// Traffic is counted with the full frame length, including the 12 header bytes.
				TrafficStatisticsManager.getInstance().passPipe(nCmd, container2bytes.length);
				sendMsgToRemote(regid, container2bytes, callback);
				break;
		}
		
		// Runs after either routing branch, but not on any early return above.
		if(mRealtimeMsgSendListener != null){
			mRealtimeMsgSendListener.onRealtimeMsgSend();
		}

		return regid;
	}
	
	/**
	 * Unlike sendCmd it has no null-device or background-mode check and does not notify the
	 * realtime listener.
	 */
	private long sendCmdFromBuffer(Device oTargetDevice, int nCmd, JceStruct oJceStruct,
			MsgSendCallBack callback, long oldRegid) {
		if( false == ConnectionStrategy.getInstance().isConnected() && 
				true == ConnectionStrategy.getInstance().isHighPriorityCmd(nCmd)) {

			QRomLog.d(TAG, "my watch is disconnected and cmd is highPriority, to connect");
			//如果断开连接了，并且此次信息的优先级比较高，则准备连接	
			ConnectionStrategy.getInstance().connectRemoteDeviceIfDisconnect();
		}
		
		if(checkSendCmd(nCmd) == false) {
			return -1;
		}
		
		// 沿用buffer里消息的id
		long regid = oldRegid;
		ByteArrayOutputStream container = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(container);
		try {
			dos.writeLong(regid); // uint64消息的id
			dos.writeInt(nCmd); // uint32消息的命令字
			if (oJceStruct != null) {
				container.write(oJceStruct.toByteArray("UTF8"));// 消息
			}
		} catch (IOException e) {
			QRomLog.e(TAG, "sendCmd, cmd is " + nCmd + " fail with exception: " + e.toString());
			return -1;
		}
		QRomLog.v(TAG, "DevicesType  :::::: " +  oTargetDevice.deviceType());
		QRomLog.d(TAG, "MsgCmdDefine  ------- " + nCmd);
		switch (oTargetDevice.deviceType()) {
			case DEVICE_LOCAL:	
				//直接被发送到了MsgDispatcher
				MsgDispatcher.getInstance().dispatchLocalMsg(container.toByteArray());
				break;
			case DEVICE_BLUETOOTH:
				byte[] container2bytes = container.toByteArray();
				TrafficStatisticsManager.getInstance().passPipe(nCmd, container2bytes.length);
				sendMsgToRemote(regid, container2bytes, callback);
				break;
		}
		
		return regid;
	}
	
	
	/**
	 * The callback is stored before the call so a result reported quickly can still find it;
	 * framing is left to IosConnMgr.
	 */
	public long sendBleCommand(int nCmd, JceStruct oJceStruct,
			MsgSendCallBack callback) {
		if(checkSendCmd(nCmd) == false) {
			return -1;
		}
		
		long regid = SeqGeneratorUtils.getInstance().genSeq();
		if (callback != null) {
			recordSendCallBack(regid, callback);
		}
		IosConnMgr.getInstance().sendBleCommand(regid,nCmd,oJceStruct);
		return regid;
	}

	// 命令字9010和9011不允许发送
	private boolean checkSendCmd(int nCmd) {
		if (nCmd == 9010
				|| nCmd == 9011) {
			// Rejected commands make every caller return -1 without invoking the callback.
			return false;
		}
		return true;
	}
	
	/**
	 * The message is only queued here; the command filter is applied later, when the buffer
	 * flushes it through sendCmdFromBuffer, which then returns -1 without notifying the callback.
	 */
	public long sendCmdNonRealtime(Device oTargetDevice, int nCmd, JceStruct oJceStruct,
			MsgSendCallBack callback, int priority) {
		
		if( false == ConnectionStrategy.getInstance().isConnected() && 
				true == ConnectionStrategy.getInstance().isHighPriorityCmd(nCmd)) {

			QRomLog.d(TAG, "my watch is disconnected and cmd is highPriority, to connect");
			//如果断开连接了，并且此次信息的优先级比较高，则准备连接	
			ConnectionStrategy.getInstance().connectRemoteDeviceIfDisconnect();
		}
		
		if(ForegroundAndBackgroundMgr.getInstance().getRemoteModeType() == 1) {
			if( ForegroundAndBackgroundMgr.getInstance().isScreenOff10Minutes() == true &&
					false == BackgroundModeWhiteList.getInstance().isInWhiteList(nCmd)){
				
				QRomLog.e(TAG, "sendCmdNonRealtime, remote is in background mode, screen off 10 minutes and this cmd is : " + 
						nCmd + " is not in white list, refuse!");
				if(callback != null){
					callback.onLost(MsgLostReason.MSG_IS_REFUSED_BECAUSE_IN_BACKGROUND_MODE, -1);
				}
				
				return -1;
			}
			
		}

		// The id is fixed now and carried in the buffer pack, so the value returned here is the
		// one later passed to onSendResult.
		long regid = SeqGeneratorUtils.getInstance().genSeq();
		QRomLog.d(TAG, "sendCmdNonRealtime, cmd = " + nCmd + ", msgId = " + regid);
		MsgBufferPack msgBufferPack = new MsgBufferPack(oTargetDevice, regid, nCmd, oJceStruct, callback, priority);
		
		MsgSenderMgr.getInstance().addMsgBuffer(msgBufferPack);
		return regid;
	}
	
	/**
	 * 处理管道回传的发送结果
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// Returning false for other message types leaves them unhandled by this callback.
		if (msg.what != MessageConstant.MESSAGE_SEND) {
			QRomLog.e(TAG, "handleMessage, msg.what != MessageConstant.MESSAGE_SEND, fail ");
			return false;
		}
		final SendResultStatus oSendResultStatus = (SendResultStatus) msg.obj;
		assert (oSendResultStatus != null);
		if (oSendResultStatus == null) {
			QRomLog.e(TAG, "handleMessage, MessageConstant.MESSAGE_SEND msg not have SendResultStatus");
			return false;
		}
		
		notifySendResult(oSendResultStatus);
		return true;
	}
	
	/**
	 * 发送消息通知
	 */
	private void notifySendResult(final SendResultStatus oSendResultStatus) {
		// Results for ids without a stored callback (null callback, or map cleared by unInit) are
		// dropped with a log line.
		final long reqId = oSendResultStatus.getId();
		final MsgSendCallBack callBack = getSendCallBack(reqId);
		if (callBack == null) {
			QRomLog.i(TAG, "NotifySendResult, cant get callback of regid " + reqId);
			return;
		}
		// Removed before dispatch, so a second result for the same id finds nothing and is
		// ignored.
		removeSendCallback(reqId);

		final boolean success = (oSendResultStatus.getStatus() == StatusCode.STATUS_SUCESS) ? true
				: false;
		// The callback runs on the pool, and its exceptions are caught and logged so they cannot
		// reach the pool thread.
		m_oCallBackThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				try {
					callBack.onSendResult(success, reqId);
				} catch (Exception e) {
					QRomLog.e(TAG, "notifySendResult, runnable exception:" + e.toString());
				}
			}
		});
	}

	//这个MsgSender不需要是同步的
	private void sendMsgToRemote(long regid, byte[] data, MsgSendCallBack callback) {
		// Recording happens before the pipe call so a result posted back immediately still finds
		// its callback.
		if (callback != null) {
			recordSendCallBack(regid, callback);
		}
		PipeHelperFactory.getInstance().sendCommand(data, m_oHandler, regid);
	}

	private void recordSendCallBack(long regid, MsgSendCallBack callback) {
		if (m_oSparseArrOfSendCallBack != null) {
			// Locked because ids are recorded from sending threads and read on the worker thread.
			synchronized (m_oSparseArrOfSendCallBack) {
				m_oSparseArrOfSendCallBack.put(regid, callback);
			}
		}
	}

	private void removeSendCallback(long regid) {
		if (m_oSparseArrOfSendCallBack != null) {
			synchronized (m_oSparseArrOfSendCallBack) {
				m_oSparseArrOfSendCallBack.remove(regid);
			}
		}
	}

	private MsgSendCallBack getSendCallBack(long regid) {
		MsgSendCallBack callback = null;
		if (m_oSparseArrOfSendCallBack != null) {
			synchronized (m_oSparseArrOfSendCallBack) {
				callback = m_oSparseArrOfSendCallBack.get(regid);
			}
		}
		return callback;
	}

	/**
	 * 是否连上目标手机。
	 *
	 * @return true is connected.
	 */
	public boolean isConnected() {
		// Any exception during the lookup or cast yields false.
		boolean isConnected = false;
		try {
			Device device = DevMgr.getInstance().connectedDev();
			if (device != null
					&& device.deviceType() == Device.enumDeviceType.DEVICE_BLUETOOTH) {
				ArrayList<String> localConnAddrs = new ArrayList<String>();
				localConnAddrs.add(((BluetoothDevice) device
						.deviceObj()).getAddress());
				// The list always holds exactly one address here, so the result is true whenever
				// the connected device is of Bluetooth type and its address can be read.
				isConnected = localConnAddrs != null && localConnAddrs.size() > 0;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isConnected;
	}

	/**
	 * data is sent as given, with no id or command header added, so any framing must already be in
	 * it.
	 */
	public long sendCmd(Device oTargetDevice, int nCmd, byte[] data, MsgSendCallBack callback) {
		long regid = -1;
		if (oTargetDevice == null) {
			QRomLog.d(TAG, "oTargetDevice is null,can not send cmd~");
			return regid;
		}

		// Unlike the JCE overload, a disconnected high-priority command only triggers a reconnect
		// and returns -1 without sending.
		if( false == ConnectionStrategy.getInstance().isConnected() &&
				true == ConnectionStrategy.getInstance().isHighPriorityCmd(nCmd)) {

			QRomLog.d(TAG, "my watch is disconnected, to connect");
			//如果断开连接了，并且此次信息的优先级比较高，则准备连接
			ConnectionStrategy.getInstance().connectRemoteDeviceIfDisconnect();
		}else{
			// 产生Idl消息的id
			regid = SeqGeneratorUtils.getInstance().genSeq();
			QRomLog.v(TAG, "DevicesType  :::::: " +  oTargetDevice.deviceType());
			QRomLog.d(TAG, "MsgCmdDefine  ------- " + nCmd);
			switch (oTargetDevice.deviceType()) {
				case DEVICE_LOCAL:
					//直接被发送到了MsgDispatcher
					MsgDispatcher.getInstance().dispatchLocalMsg(data);
					break;
				case DEVICE_BLUETOOTH:
					sendMsgToRemote(regid, data, callback);
					break;
			}
		}
		return regid;
	}
}
