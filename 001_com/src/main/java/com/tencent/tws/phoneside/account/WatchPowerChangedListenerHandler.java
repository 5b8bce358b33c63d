/*
 * Handles a watch command carrying a battery level. doCommand decodes a PowerValueData from the
 * message, then doSendPowerChangedReceiver broadcasts the value as the int extra EXTRA_POWER under
 * POWER_CHANGED_ACTION and caches it for getPowerVal.
 */
package com.tencent.tws.phoneside.account;

import android.content.Intent;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.PowerValueData;

import qrom.component.log.QRomLog;

/**
 * 腕表电量变化监听处理类
 */
public class WatchPowerChangedListenerHandler implements ICommandHandler {
	private final String TAG = "WatchPowerChangedListenerHandler";
	public static final String POWER_CHANGED_ACTION = "Action.Tws.WatchPowerChangedListenerHandler";
	public static final String EXTRA_POWER = "POWER";
	private static volatile WatchPowerChangedListenerHandler instance;
	private static Object g_oLock = new Object();
	/**
	 * Last level received, 0 until the first message; guarded by g_oLock, the same lock used for
	 * singleton creation.
	 */
	private static Integer g_powerVal = 0;
	
	public static WatchPowerChangedListenerHandler getInstance() {
		if (instance == null) {
			synchronized (g_oLock) {
				if (instance == null) {
					instance = new WatchPowerChangedListenerHandler();
				}
			}
		}
		return instance;
	}
	
	public static int getPowerVal() {
		synchronized (g_oLock) {
			return g_powerVal;
		}
	}
	
	@Override
	public boolean doCommand(TwsMsg twsMsg, Device dev) {
		try {
			PowerValueData watchPower = new PowerValueData();
			watchPower.readFrom(twsMsg.getInputStreamUTF8());
			doSendPowerChangedReceiver(watchPower);
		} catch (Exception e) {
			QRomLog.e(TAG, "Error:" + e);
		}
		return true;
	}
	
	private void doSendPowerChangedReceiver(PowerValueData watchPower) {
		synchronized (g_oLock) {
			int powerVal = watchPower.getIntPowerValue();
			QRomLog.i(TAG, "doSendPowerChangedReceiver" + " watch power = " + powerVal);
			Intent intent = new Intent(POWER_CHANGED_ACTION);
			intent.putExtra(EXTRA_POWER, powerVal);
			GlobalObj.g_appContext.sendBroadcast(intent);
			// Stored under the same lock getPowerVal takes, so readers see either the previous
			// level or this one.
			g_powerVal = powerVal;
		}
	}

}
