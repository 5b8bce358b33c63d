/*
 * Singleton command handler that decodes two OTA replies from a watch and hands the results to
 * OtaManager. Command 7001 carries a WatchUpgradeResponse, whose return code goes to OtaManager
 * together with the sending device. Command 7000 carries a GetWatchInfoResponse that decides
 * whether the ROM push goes ahead or is cancelled.
 */
package com.tencent.tws.phoneside.ota;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.ota.modules.E_OTA_RSP_CODE;
import com.tencent.tws.ota.modules.GetWatchInfoResponse;
import com.tencent.tws.ota.modules.TwsOtaLog;
import com.tencent.tws.ota.modules.WatchUpgradeResponse;
import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;

public class OTACallbackHandler implements ICommandHandler{
	private static OTACallbackHandler sInstance = null;

	public static OTACallbackHandler getInstance() {
		// Created on the first getInstance call and reused after that.
		if (sInstance == null) {
			sInstance = new OTACallbackHandler();
		}
		return sInstance;
	}

	@Override
	public boolean doCommand(TwsMsg twsMsg, Device device) {
		switch (twsMsg.cmd()) {
		case 7001: {
			onUpgradeBegin(twsMsg, device);
			break;
		}
		case 7000: {
			handleGetWatchInfoResponse(twsMsg);
			break;
		}
		default:
			break;
		}
		// True is returned for every command, including ones not handled.
		return true;
	}
	
	private void onUpgradeBegin(TwsMsg twsMsg, Device device) {
		TwsOtaLog.logInfo("onUpgradeBegin");
		if (twsMsg != null) {
			JceInputStream is = twsMsg.getInputStreamUTF8();
			WatchUpgradeResponse rsp = new WatchUpgradeResponse();
			rsp.readFrom(is);
			int iRet = rsp.getIRet();
			OtaManager.getInstance().onUpgradeResponse(iRet, device);
		}
	}
			

	private void handleGetWatchInfoResponse(TwsMsg twsMsg) {
		if (twsMsg == null) {
			TwsOtaLog.logInfo("handleGetWatchInfoResponse msg is null!");
			return;
		}

		JceInputStream is = twsMsg.getInputStreamUTF8();
		GetWatchInfoResponse rsp = new GetWatchInfoResponse();
		rsp.readFrom(is);

		// Only the not-enough-space code stops the push: a toast, a state switch, then cancelPush.
		// Every other code, error codes included, proceeds to pushRomToWatch.
		if (rsp.getIRet() == E_OTA_RSP_CODE.STATE_NO_ENOUGH_SPACE.value()) {
			TwsOtaLog.logInfo("watch mem is low!");
			OtaManager.getInstance().showToastByResId(
					R.string.ota_watch_upgrade_watch_mem_low,
					1);
			OtaManager.getInstance().switchToState(7);
			OtaManager.getInstance().cancelPush();
		} else {
			TwsOtaLog.logInfo("can install");
			OtaManager.getInstance().pushRomToWatch();
		}
	}
}
