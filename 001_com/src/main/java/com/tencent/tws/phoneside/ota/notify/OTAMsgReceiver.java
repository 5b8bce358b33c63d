/*
 * Answers version-info requests from the connected device: doCommand logs every incoming command
 * and acts only on command 7003. For that command it builds an OTAVersionRsp from
 * DeviceVersionInfo's current version and build number and hands it to OTAVersionSender.
 */
package com.tencent.tws.phoneside.ota.notify;

import TRom.OTAVersionRsp;

import com.alvalin.devicemanager.common.ota.notify.OTAVersionSender;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

import qrom.component.log.QRomLog;

public class OTAMsgReceiver implements ICommandHandler {
	private static final String TAG = OTAMsgReceiver.class.getSimpleName();

	@Override
	public boolean doCommand(TwsMsg msg, Device device) {

		int cmd = msg.cmd();

		QRomLog.v(TAG, "[doCommand] cmd = " + cmd);

		switch (cmd) {
		case 7003: // 版本信息请求
			handleOTAVerMsgReq(msg, device);
			break;
		default:
			break;
		}

		// False is returned for every command, including the handled 7003.
		return false;
	}

	private void handleOTAVerMsgReq(TwsMsg msg, Device device) {
		OTAVersionRsp rsp = new OTAVersionRsp();
		rsp.version = DeviceVersionInfo.getInstance().getVersion(); // 当前系统版本
		rsp.buildNo = DeviceVersionInfo.getInstance().getBuildNo(); // 当前系统build号
		OTAVersionSender.getInstance().sendVersionResponse(rsp);
	}

}
