/*
 * Runs a bind handshake with a band and handles the band's reply. shakeHands stores the target
 * device, broadcasts ACTION_SHAKE_HANDS_WAIT and sends a BandBond with a stored bond id as command
 * 10025. The reply arrives as command 10024, and doCommand turns it into onShakeHandSuc or
 * onShakeHandFail on the registered callback. When isBind is false, the same reply instead unbinds
 * and disconnects whatever its result. A lost send also ends in onShakeHandFail, so
 * setShakeHandResultCallBack has to be called before shakeHands.
 */
package com.tencent.tws.phoneside.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.IShakeHandResultCallBack;
import com.tencent.tws.framework.common.IShakeHandsLogic;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ios.IosTimeoutMgr;
import com.tencent.tws.pipe.ring.RingMasterHelper;
import com.tencent.tws.util.RingUtils;
import com.tencent.tws.util.SharedPreferencesUtils;

import norvaria.BandBond;

import qrom.component.log.QRomLog;

public class ShakeBindHands implements ICommandHandler, IShakeHandsLogic {
	private Context context = GlobalObj.g_appContext;

	private IShakeHandResultCallBack callBack;
	private Device device;
	/**
	 * Id from IosTimeoutMgr for the pending timeout. It is volatile so that
	 * setTimeoutWaiterInactive, which is not synchronized, reads the value last stored by the
	 * synchronized setter.
	 */
	private volatile Integer nowTimeoutWaiterId;
	public final String ACTION_SHAKE_HANDS_WAIT = "ACTION_SHAKE_HANDS_WAIT";
	public final String ACTION_SHAKE_HANDS_WAIT_TIMEOUT = "ACTION_SHAKE_HANDS_WAIT_TIMEOUT";
	private static final String TAG = ShakeBindHands.class.getSimpleName();
	private static Object lock = new Object();
	/**
	 * Chooses the branch taken on command 10024: true treats it as a bind reply, false as an
	 * unbind reply.
	 */
	private boolean isBind = true;
	
	private static ShakeBindHands shakeBindHand = null;

	private ShakeBindHands() {
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static ShakeBindHands getInstance() {
		if (shakeBindHand == null) {
			synchronized (lock) {
				if (shakeBindHand == null) {
					shakeBindHand = new ShakeBindHands();
				}
			}
		}
		return shakeBindHand;
	}
	
	@Override
    public void setShakeHandResultCallBack(IShakeHandResultCallBack callBack) {
        this.callBack = callBack;
    }

	@Override
    public void shakeHands(Device device) {
		QRomLog.d(TAG, "shakeHands");
		// Kept for doCommand, which passes it to onShakeHandSuc when the reply arrives; a second
		// call before then replaces it.
		this.device = device;
		sendShakeHandsWaitBroadCast();
		sendBindData();
    }
	
	@Override
    public void reset() {
    }
	
	private void sendBindData() {
		isBind = true;
		BandBond bind = new BandBond();
		// The bond id is read from the sport preferences file under "band_id", with 952700L passed
		// as the default.
		bind.bondId = SharedPreferencesUtils.getLong(context, SharedPreferencesUtils.SP_SPORT_FILE_NAME, "band_id", 952700L);

        QRomLog.d(TAG, "sendBindData: bind.bondId = " + bind.bondId);
        // onSendResult only logs, whether success is true or false; only onLost reports failure to
        // the callback.
        MsgSender.getInstance().sendObjectWithoutJce(10025, bind, new MsgSender.MsgSendCallBack() {
            @Override
            public void onSendResult(boolean success, long reqId) {
            	QRomLog.d(TAG, "sendBindData onSendResult");
            }

            @Override
            public void onLost(int errCode, long reqId) {
            	QRomLog.d(TAG, "sendBindData onLost");
            	onShakeHandsFailed();
            }
        });
	}
	
	private void sendShakeHandsWaitBroadCast() {
		QRomLog.d(TAG, "sendShakeHandsWaitBroadCast");
		Intent intent = new Intent(ACTION_SHAKE_HANDS_WAIT);
		context.sendBroadcast(intent);
	}
	
	private void sendShakeHandsWaitTimeOutBroadCast() {
		QRomLog.d(TAG, "sendShakeHandsWaitTimeOutBroadCast");
		Intent intent = new Intent(ACTION_SHAKE_HANDS_WAIT_TIMEOUT);
		context.sendBroadcast(intent);
	}
	
	private void setShakeHandsTimeout() {
		QRomLog.d(TAG, "setShakeHandsTimeout");
		setTimeoutWaiterInactive();
		Runnable timeoutRunnable = new Runnable() {
			@Override
			public void run() {
				QRomLog.e(TAG, "setShakeHandsTimeout timeout!");
				onShakeHandsFailed();
			}
		};
		// The earlier waiter was made inactive first, so only this 20 * 1000 ms timer can call
		// onShakeHandsFailed when it fires.
		Integer waiterId = IosTimeoutMgr.getInstance().setTimeoutListen(20 * 1000L, timeoutRunnable);
		setNowTimeoutWaiterId(waiterId);
	}
	
	
	private void onShakeHandsFailed() {
		callBack.onShakeHandFail(true);
	}

	@Override
	public boolean doCommand(TwsMsg msg, Device device) {
		int cmd = msg.cmd();
		switch (cmd) {

		case 10024:

			boolean bindResult = RingUtils.getBindResult(msg);
			QRomLog.d(TAG, "CMD_RING_RETURN_BIND_DATA = " + bindResult);
			if (isBind) {
				QRomLog.d(TAG, "CMD_RING_RETURN_BIND_DATA  doCommand bind........ = " + bindResult);
				if (bindResult) {
					callBack.onShakeHandSuc(this.device);
				} else {
					// A false bind result reports failure, then forgets the last connected device
					// and broadcasts ACTION_SHAKE_HANDS_WAIT_TIMEOUT.
					QRomLog.d(TAG, "clearLastConnectedDev = " + bindResult);
					callBack.onShakeHandFail(true);
					DevMgr.getInstance().clearLastConnectedDev();
					sendShakeHandsWaitTimeOutBroadCast();
				}
			} else {
				QRomLog.d(TAG, "CMD_RING_RETURN_BIND_DATA  doCommand unbind........ = " + bindResult);
				// Both outcomes run the same unbind and disconnect; only the log text differs.
				if (bindResult) {
					DevMgr.getInstance().asyncUnbindDev();//解绑成功也要从设备列表中清掉信息
					RingMasterHelper.getInstance().disConnect();
					QRomLog.d(TAG, "解绑成功");
				} else {
					DevMgr.getInstance().asyncUnbindDev();//不管解绑成功失败都要清掉缓存信息
					RingMasterHelper.getInstance().disConnect();
					QRomLog.d(TAG, "解绑失败");
				}
			}

			break;

		}
		// false is returned for every command, 10024 included.
		return false;
	}

	public void setTimeoutWaiterInactive() {
    	QRomLog.d(TAG, "setTimeoutWaiterInactive:nowTimeoutWaiterId= " + nowTimeoutWaiterId);
    	IosTimeoutMgr.getInstance().setInactive(nowTimeoutWaiterId);
    }
	
	public synchronized void setNowTimeoutWaiterId(Integer nowTimeoutWaiterId) {
		QRomLog.d(TAG, "setNowTimeoutWaiterId:nowTimeoutWaiterId= " + nowTimeoutWaiterId);
		this.nowTimeoutWaiterId = nowTimeoutWaiterId;
	}
	
}
