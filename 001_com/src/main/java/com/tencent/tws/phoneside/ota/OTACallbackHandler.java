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
import com.tencent.tws.phoneside.ota.upgrade.UpgradeManager;

public class OTACallbackHandler implements ICommandHandler{
	private static OTACallbackHandler sInstance = null;

	/**
	 * Creates one shared instance on the first call and returns it afterwards.
	 */
	public static OTACallbackHandler getInstance() {
		if (sInstance == null) {
			sInstance = new OTACallbackHandler();
		}
		return sInstance;
	}

	@Override
	public boolean doCommand(TwsMsg twsMsg, Device device) {
		// Command 7001 goes to onUpgradeBegin and 7000 to the watch-info handler. Any other
		// command is ignored but still reported as handled by returning true.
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
		return true;
	}
	
	private void onUpgradeBegin(TwsMsg twsMsg, Device device) {
		TwsOtaLog.log("onUpgradeBegin");
		if (twsMsg != null) {
			// The payload is read as UTF-8 into a WatchUpgradeResponse; only its iRet is passed
			// on, together with the sending device.
			JceInputStream is = twsMsg.getInputStreamUTF8();
			WatchUpgradeResponse rsp = new WatchUpgradeResponse();
			rsp.readFrom(is);
			int iRet = rsp.getIRet();
			UpgradeManager.getInstance().onWatchUpgradeResponse(iRet, device);
		}
	}
			

	private void handleGetWatchInfoResponse(TwsMsg twsMsg) {
		if (twsMsg == null) {
			TwsOtaLog.log("handleGetWatchInfoResponse msg is null!");
			return;
		}

		JceInputStream is = twsMsg.getInputStreamUTF8();
		GetWatchInfoResponse rsp = new GetWatchInfoResponse();
		rsp.readFrom(is);

		// Only STATE_NO_ENOUGH_SPACE stops the upgrade; every other result code goes straight to
		// startInstall.
		if (rsp.getIRet() == E_OTA_RSP_CODE.STATE_NO_ENOUGH_SPACE.value()) {
			TwsOtaLog.log("watch mem is low!");
			UpgradeManager.getInstance().showMessage(
					R.string.ota_watch_upgrade_watch_mem_low,
					1);
			UpgradeManager.getInstance().setState(7);
			UpgradeManager.getInstance().abortUpgrade();
		} else {
			TwsOtaLog.log("can install");
			UpgradeManager.getInstance().startInstall();
		}
	}
}
