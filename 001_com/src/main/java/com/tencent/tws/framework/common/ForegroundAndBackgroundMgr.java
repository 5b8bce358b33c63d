/*
 * Keeps this side's foreground/background mode in step with a connected peer, using command 9010
 * for requests and 9011 for replies. A local change is saved to SharedPreferences, the
 * acknowledgement flag is cleared and a request is sent. A failed send or an error reply is
 * retried on a worker thread, and a device-connected broadcast resends the stored mode until a
 * matching reply with error code 0 sets the flag. An incoming 9010 request stores the peer's mode,
 * notifies registered observers, may broadcast an exit from background mode, and is answered with
 * 9011. init must run before sending so that the worker thread and the receiver exist.
 */
package com.tencent.tws.framework.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.SetForeOrBackgroundModeReq;
import com.tencent.tws.proto.SetForeOrBackgroundModeRsp;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class ForegroundAndBackgroundMgr implements ICommandHandler {

	private final static String TAG = "ForegroundAndBackgroundMgr";
	/**
	 * Volatile so the double-checked locking in getInstance never hands another thread a
	 * half-built object.
	 */
	private volatile static ForegroundAndBackgroundMgr instance = null;
	/**
	 * Guards singleton creation and also the SharedPreferences reads and writes that synchronize,
	 * so those calls share one lock with getInstance.
	 */
	private static Object lockObject = new Object();

	/**
	 * Message id of the last request the sender accepted, or -1 before the first one; a 9011 reply
	 * is acted on only when its id equals this value.
	 */
	private long lReqId = -1L;
	/**
	 * Failures since the last new mode change. It is reset in handleSendModeChangeToRemote and
	 * raised in retrySendReq, which error replies also call.
	 */
	private int nRetryCount = 0;
	private final int MAX_RETRY_COUNT = 3; // 发送请求最大次数
	private final int DELAY_TO_RETRY_TIME = 5000; // 延迟重试的时间
	private Handler mHandler;
	private HandlerThread mHandlerThread;

	/**
	 * Makes init and unInit idempotent, so the thread is started and the receiver registered at
	 * most once per init/unInit cycle.
	 */
	private boolean mIsInit = false;
	
	public static final int REMOTE_MODE_TYPE_FOREGROUND = 0;
	public static final int REMOTE_MODE_TYPE_BACKGROUND = 1;

	private static final String SP_MODE_CHANGE_NAME = "sp_fore_and_background";
	private static final String KEY_LOCAL_MODE = "key_local_mode";
	private static final String KEY_REMOTE_MODE = "key_remote_mode";
	/**
	 * True only after a reply with error code 0 to the current request; it is cleared on each new
	 * send and checked on reconnect.
	 */
	private static final String KEY_SET_MODE_CHANGE_SUC = "key_set_mode_change_suc";
	/**
	 * Written from outside through setScreenOff10Minutes; it decides whether a remote switch to
	 * foreground produces the exit broadcast.
	 */
	private static final String KEY_SCREEN_OFF_10_MINUTES = "key_screen_off_10_minutes";
	private SharedPreferences sp;

	public static interface IRemoteModeChangeObserver {
		public void onRemoteModeChange(int remoteMode);
	}

	private ArrayList<IRemoteModeChangeObserver> oArrRemoteModeChangeObservers;

	public void addRemoteModeChangeObserver(
			IRemoteModeChangeObserver remoteModeChangeObserver) {
		// Uses the same lock that notifyRemoteModeChanged holds while it iterates, so a
		// registration from another thread waits until the callbacks finish.
		synchronized (oArrRemoteModeChangeObservers) {
			oArrRemoteModeChangeObservers.add(remoteModeChangeObserver);
		}
	}

	public void removeRemoteModeChangeObserver(
			IRemoteModeChangeObserver remoteModeChangeObserver) {
		synchronized (oArrRemoteModeChangeObservers) {
			oArrRemoteModeChangeObservers.remove(remoteModeChangeObserver);
		}
	}

	/**
	 * GlobalObj.g_appContext must already be set before the first getInstance call, because the
	 * preferences are opened here.
	 */
	private ForegroundAndBackgroundMgr() {
		sp = GlobalObj.g_appContext.getSharedPreferences(SP_MODE_CHANGE_NAME,
				Context.MODE_PRIVATE);
		oArrRemoteModeChangeObservers = new ArrayList<IRemoteModeChangeObserver>();
	}

	public static ForegroundAndBackgroundMgr getInstance() {
		if (instance == null) {
			synchronized (lockObject) {
				if (instance == null) {
					instance = new ForegroundAndBackgroundMgr();
				} 
			}
		}
		return instance;
	}

	public void init() {
		QRomLog.d(TAG, "ForegroundAndBackgroundMgr init mIsInit = " + mIsInit);
		if (!mIsInit) {
			// Retries are posted to this thread's looper, so delayed resends run off the caller's
			// thread.
			mHandlerThread = new HandlerThread("ForegroundAndBackgroundMgr");
			mHandlerThread.start();
			mHandler = new Handler(mHandlerThread.getLooper());
			registerReceiver();
			mIsInit = true;
		}
	}

	/**
	 * 释放
	 */
	public void unInit() {
		QRomLog.d(TAG, "ForegroundAndBackgroundMgr unInit mIsInit = " + mIsInit);
		if (mIsInit) {
			if (mHandlerThread != null) {
				mHandlerThread.quit();
				mHandlerThread = null;
			}
			// Runs only when mIsInit is true, which means registerReceiver ran in init;
			// unregistering a receiver that was never registered would throw.
			GlobalObj.g_appContext.unregisterReceiver(receiver);
			if (oArrRemoteModeChangeObservers != null) {
				// Also drops every observer, so callers must register again after the next init.
				oArrRemoteModeChangeObservers.clear();
			}
			mIsInit = false;
		}
	}

	/**
	 * 只有init中才可以调用
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("Action.Tws.device_connected");
		GlobalObj.g_appContext.registerReceiver(receiver, filter);
	}

	/**
	 * 发送本地的前后台mode到远端
	 */
	public void sendModeChangeToRemote(int currentMode) {
		handleSendModeChangeToRemote(currentMode);
	}

	private void handleSendModeChangeToRemote(final int modeType) {

		QRomLog.d(
				TAG,
				"handleSendModeChangeToRemote, mode type is : "
						+ (modeType == REMOTE_MODE_TYPE_FOREGROUND ? "foreground"
								: "background"));
		// 先把发送端的本地mode存下来，防止在发送时因蓝牙断开了，等连接上时再把当前的mode发送出去
		// 收到远端回复时，在把变量设置回来
		setLocalModeType(modeType);
		// A new mode starts with a fresh retry budget and a cleared acknowledgement. That way a
		// reconnect before the reply arrives resends this mode.
		resetRetryTimesOfSend();
		resetSendRsp();
		if (mHandler != null) {
			// Drops retries still pending for an earlier mode. Each one captured its own mode
			// value, so without this an older mode could be sent after the new one.
			mHandler.removeCallbacksAndMessages(null);
		}
		// If no device is connected, nothing is sent and the flag stays false, so the next
		// device-connected broadcast resends the saved mode.
		sendMsg(modeType);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase(
					"Action.Tws.device_connected")) {
				handleDeviceConnected();
			}
		}
	};

	/**
	 * 手机连接上时，判断是否发送过mode变化的sp是否是false，为false就发送
	 */

	private void handleDeviceConnected() {

		// 如果第一次还没发送，就后台发一个
		if (!getRemoteRspResult()) {
			QRomLog.d(
					TAG,
					"handleDeviceConnected, remote recv mode change fail, sendModeChangeToRemote,"
							+ " type is : "
							+ (getLocalModeType() == REMOTE_MODE_TYPE_FOREGROUND ? "foreground"
									: "background"));
			// Resends the stored local mode, which defaults to foreground (0) if none was ever
			// saved. This goes through the full path, resetting the retry count and cancelling
			// pending retries.
			sendModeChangeToRemote(getLocalModeType());
		}
	}

	private void resetSendRsp() {
		setRemoteRspResult(false);
	}

	private void sendMsg(final int modeType) {
		final Device device = DevMgr.getInstance().connectedDev();

		if (device == null) {
			QRomLog.e(TAG, "sendModeChangeToRemote : no connected device");
		} else {
			SetForeOrBackgroundModeReq oSetForeOrBackgroundModeReq = new SetForeOrBackgroundModeReq(
					modeType);

			// The callback reports delivery only: a successful send just logs, and the
			// acknowledgement flag waits for the 9011 reply.
			long msgId = MsgSender.getInstance().sendCmd(device,
					9010,
					oSetForeOrBackgroundModeReq, new MsgSender.MsgSendCallBack() {

						@Override
						public void onSendResult(boolean success, long msgId) {

							if (success) {
								QRomLog.d(
										TAG,
										"sendModeChangeToRemote, send success! lSendReqId = "
												+ msgId
												+ (modeType == REMOTE_MODE_TYPE_FOREGROUND ? " foreground"
														: " background"));
							} else {
								retrySendReq(modeType);
							}
						}

						@Override
						public void onLost(int lostType, long msgId) {

						}
					});

			// A negative id means the sender did not accept the request; lReqId then keeps its
			// previous value.
			if (msgId < 0) {
				QRomLog.d(TAG, "sendModeChangeToRemote, msgId < 0");
			} else {
				lReqId = msgId;
			}
		}
	}

	private void retrySendReq(final int modeType) {
		nRetryCount++;
		// After a reset the count is 0. Failures one to three give counts 1 to 3, and each
		// schedules a resend 5000 ms later; the fourth failure gives 4 > 3 and is dropped. So one
		// mode change gets at most three resends.
		if (nRetryCount > MAX_RETRY_COUNT) {
			QRomLog.d(
					TAG,
					"retrySendReq, retry count exceed max retry count = "
							+ MAX_RETRY_COUNT + ", ignore");
		} else {
			QRomLog.d(
					TAG,
					"retrySendReq, this is the "
							+ nRetryCount
							+ " retry, mode type is : "
							+ (getLocalModeType() == REMOTE_MODE_TYPE_FOREGROUND ? "foreground"
									: "background"));
			// Relies on mHandler, which is created only in init.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					sendMsg(modeType);
				}
			}, DELAY_TO_RETRY_TIME);
		}
	}

	private void resetRetryTimesOfSend() {
		nRetryCount = 0;
	}

	@Override
	public boolean doCommand(TwsMsg cmd, Device device) {
		switch (cmd.cmd()) {
		case 9010:
			handleRemoteModeChangeReq(cmd);
			break;
		case 9011:
			handleRemoteRecvModeChangeRsp(cmd);
			break;
		}
		// Returns false for both handled commands and for any other id.
		return false;
	}

	private void handleRemoteModeChangeReq(TwsMsg cmd) {
		SetForeOrBackgroundModeReq oSetForeOrBackgroundModeReq = new SetForeOrBackgroundModeReq();
		oSetForeOrBackgroundModeReq.readFrom(cmd.getInputStreamUTF8());

		// The reply carries the request's own message id, so the peer can match it against its
		// stored request id.
		final long reqId = cmd.msgId();
		final int remoteModeType = oSetForeOrBackgroundModeReq.getReqType();

		// The raw type is stored as received, while observers get it folded to 0 or 1: any value
		// other than 0 counts as background, so 5 is saved as 5 but reported as 1.
		QRomLog.d(
				TAG,
				"handleRemoteModeChangeReq, reqId = " + reqId
						+ ", remote mode type = "
						+ (remoteModeType == REMOTE_MODE_TYPE_FOREGROUND ? "foreground"
								: "background"));

		// 保存手机端模式
		setRemoteModeType(remoteModeType);

		// 通知手机端模式变化
		notifyRemoteModeChanged(remoteModeType == REMOTE_MODE_TYPE_FOREGROUND ? REMOTE_MODE_TYPE_FOREGROUND
				: REMOTE_MODE_TYPE_BACKGROUND);

		// 回复远端
		final Device device = DevMgr.getInstance().connectedDev();

		if (device == null) {
			QRomLog.e(TAG,
					"handleRemoteModeChangeReq : no connected device");
		} else {
			// Error code 0 is what handleRemoteRecvModeChangeRsp on the sending side treats as
			// success, and this reply always sends it.
			SetForeOrBackgroundModeRsp oSetForeOrBackgroundModeRsp = new SetForeOrBackgroundModeRsp(
					reqId, 0);

			MsgSender.getInstance().sendCmd(device,
					9011,
					oSetForeOrBackgroundModeRsp, new MsgSender.MsgSendCallBack() {

						@Override
						public void onSendResult(boolean success, long msgId) {
							QRomLog.d(TAG, "sendRecvModeChangeRsp, reqId = "
									+ reqId + ", send resule = " + success);
						}

						@Override
						public void onLost(int lostType, long msgId) {

						}
					});
		}
	}

	/**
	 * 发个退出backgroundMode的广播
	 */
	public void broadcastExitBackgroundModeBecauseRemote() {

		// The exit broadcast goes out only while the stored screen-off flag is true; by default
		// the flag is false.
		if (!isScreenOff10Minutes()) {
			QRomLog.e(TAG, "broadcastExitBackgroundModeBecauseRemote, remote change to foreground mode but local screen not in 10 minutes more, ignore");
		} else {
			QRomLog.d(TAG, "broadcastExitBackgroundModeBecauseRemote, exit backgroundMode!");
			Intent intent = new Intent();
			intent.setAction("Action.Tws.ExitBackgroundMode");
			GlobalObj.g_appContext.sendBroadcast(intent);
		}
	}

	/**
	 * 发个退出backgroundMode的广播
	 */
	public void broadcastExitBackgroundModeBecauseLocal() {
		// The remote mode defaults to foreground, so if no remote mode was ever stored nothing is
		// broadcast; any stored value other than 0 lets it through.
		if (getRemoteModeType() == ForegroundAndBackgroundMgr.REMOTE_MODE_TYPE_FOREGROUND) {
			QRomLog.e(TAG, "braldcastExitBackgroundModeBecauseLocal, local screen on but remote is in foreground, ignore");
		} else {
			QRomLog.d(TAG, "broadcastExitBackgroundModeBecauseLocal, exit backgroundMode!");
			Intent intent = new Intent();
			intent.setAction("Action.Tws.ExitBackgroundMode");
			GlobalObj.g_appContext.sendBroadcast(intent);
		}
	}

	private void notifyRemoteModeChanged(int remoteModeType) {
		// Observers run synchronously on the caller's thread while the list lock is held.
		synchronized (oArrRemoteModeChangeObservers) {
			for (IRemoteModeChangeObserver oIRemoteModeChangeObserver : oArrRemoteModeChangeObservers) {
				oIRemoteModeChangeObserver.onRemoteModeChange(remoteModeType);
			}
		}

		// 退出后台模式，并且是熄屏时，发个广播
		if (remoteModeType == REMOTE_MODE_TYPE_FOREGROUND) {
			broadcastExitBackgroundModeBecauseRemote();
		} else {
			// The background branch only logs; it sends no broadcast.
			if (isScreenOff10Minutes()) {
				QRomLog.d(TAG, "notifyRemoteModeChanged, remote in backgroundMode and local screen off 10 minutes more, enter background mode!!!");
			}
        }
	}

	private void handleRemoteRecvModeChangeRsp(TwsMsg cmd) {
		QRomLog.d(TAG, "handleRemoteRecvModeChangeRsp");
		SetForeOrBackgroundModeRsp oSetForeOrBackgroundModeRsp = new SetForeOrBackgroundModeRsp();
		oSetForeOrBackgroundModeRsp.readFrom(cmd.getInputStreamUTF8());

		final long rspId = oSetForeOrBackgroundModeRsp.getRspMsgId();
		// A reply whose id differs from the latest accepted request is ignored, so a reply to an
		// older request cannot set the flag.
		if (lReqId != rspId) {
			QRomLog.e(TAG,
					"handleRemoteRecvModeChangeRsp, lReqId != rspId, ignore");
			return;
		}

		if (oSetForeOrBackgroundModeRsp.getErrCode() == 0) {
			QRomLog.d(TAG,
					"handleRemoteRecvModeChangeRsp, remote recv success! rspId = "
							+ rspId);
			// 成功后把发送的值还原
			setRemoteRspResult(true);
		} else {
			QRomLog.e(TAG,
					"handleRemoteRecvModeChangeRsp, remote recv fail! rspId = "
							+ rspId);
			// An error reply uses the same retry count as failed sends, and it resends whatever
			// local mode is currently stored.
			retrySendReq(getLocalModeType());
		}
	}

	/**
	 * 写入当前模式
	 */
	private void setLocalModeType(int modeType) {
		synchronized (lockObject) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(KEY_LOCAL_MODE, modeType);
			// commit writes synchronously, so the mode is persisted before the send starts and is
			// still there for a reconnect after a restart.
			editor.commit();
		}
	}

	/**
	 * 获取当前模式
	 */
	public int getLocalModeType() {
		// Falls back to 0, foreground, when no preferences object exists.
		int currentMode = 0;
		synchronized (lockObject) {
			if (sp == null) {
				QRomLog.d(TAG, "getCurrentModeType, sp is null, this class have not init!");
			} else {
				currentMode = sp.getInt(KEY_LOCAL_MODE, REMOTE_MODE_TYPE_FOREGROUND);
			}
		}
		return currentMode;
	}

	/**
	 * 写入手机端当前模式
	 */
	private void setRemoteModeType(int modeType) {
		synchronized (lockObject) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(KEY_REMOTE_MODE, modeType);
			editor.commit();
		}
	}

	/**
	 * 获取远端当前模式
	 */
	public int getRemoteModeType() {
		synchronized (lockObject) {
			return sp.getInt(KEY_REMOTE_MODE, REMOTE_MODE_TYPE_FOREGROUND);
		}
	}

	/**
	 * Unlike the other setters, this one does not take lockObject.
	 */
	private void setRemoteRspResult(boolean bolRsp) {
		SharedPreferences.Editor editor = sp.edit();
		// 表示远端已收到，可以不用在连接上后台去发了
		editor.putBoolean(KEY_SET_MODE_CHANGE_SUC, bolRsp);
		editor.commit();
	}

	private boolean getRemoteRspResult() {
		return sp.getBoolean(KEY_SET_MODE_CHANGE_SUC, false);
	}

	public void setScreenOff10Minutes(boolean isScreenOff10Minues) {
		synchronized (lockObject) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(KEY_SCREEN_OFF_10_MINUTES, isScreenOff10Minues);
			editor.commit();
		}
	}
	/**
	 * Holds both the instance monitor and lockObject while reading.
	 */
	public synchronized boolean  isScreenOff10Minutes() {
		boolean isScreenOff10Minues;
		synchronized (lockObject) {
			isScreenOff10Minues = sp.getBoolean(KEY_SCREEN_OFF_10_MINUTES, false);
		}
		return isScreenOff10Minues;
	}
}
