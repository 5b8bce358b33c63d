/*
 * Answers a command-7003 request from a device by reading the stored version number and build
 * number from the "sp_ota_notify" preferences and handing them to OTAVersionSender, which sends
 * them back as command 7004.
 */
package com.alvalin.devicemanager.common.ota.notify;

import TRom.OTAVersionRsp;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

import qrom.component.log.QRomLog;

/**
 * 接收ota版本请求消息，并回复当前最新版本
 */
public class OTAMsgReceiver implements ICommandHandler {
    private static final String TAG = OTAMsgReceiver.class.getSimpleName();

    @Override
    public boolean doCommand(TwsMsg twsMsg, Device device) {
        int cmd = twsMsg.cmd();
        QRomLog.v(TAG, "[doCommand] cmd = " + cmd);
        switch (cmd) {
            case 7003 :
                handleOTAVerMsgReq(twsMsg, device);
                return false;
        }
        return false;
    }

    private void handleOTAVerMsgReq(TwsMsg twsMsg, Device device) {
        OTAVersionRsp rspBody = new OTAVersionRsp();
        // Missing keys fall back to the default passed here, so a reply is sent even before any
        // version has been stored.
        rspBody.version = com.tencent.tws.util.SharedPreferencesUtils.getString(com.tencent.tws.framework.global.GlobalObj.g_appContext,
                                                              "sp_ota_notify"
                , "sp_key_new_ver_num", "");
        rspBody.buildNo = com.tencent.tws.util.SharedPreferencesUtils.getString(com.tencent.tws.framework.global.GlobalObj.g_appContext,
                                                                "sp_ota_notify"
                , "sp_key_new_ver_build_num", "");
        OTAVersionSender.getInstance().sendVersionResponse(rspBody);
    }
}
