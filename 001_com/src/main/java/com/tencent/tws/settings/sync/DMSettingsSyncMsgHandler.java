package com.tencent.tws.settings.sync;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.proto.settings.DMSettingsSyncReq;

import java.util.Map;

import qrom.component.log.QRomLog;

/**
 * Sends changed device-manager settings (one table's key/value rows) to the connected watch as a
 * DMSettingsSyncReq.
 */
public class DMSettingsSyncMsgHandler {
    private static final String TAG = "DMSettingsSyncMsgHandler";
    /** Command of the settings sync request (the one after the sport settings' 9037). */
    public static final int CMD_DM_SETTINGS_SYNC_REQ = 9038;

    private static final DMSettingsSyncMsgHandler INSTANCE = new DMSettingsSyncMsgHandler();

    public static DMSettingsSyncMsgHandler getInstance() {
        return INSTANCE;
    }

    public void sendDMSettingsSyncReqMsg(String type, Map<String, String> syncData) {
        Device device = DevMgr.getInstance().connectedDev();
        if (device == null) {
            QRomLog.d(TAG, "sendDMSettingsSyncReqMsg: no connected device");
            return;
        }
        DMSettingsSyncReq req = new DMSettingsSyncReq();
        req.sTableName = type;
        req.datas = syncData;
        MsgSender.getInstance().sendCmd(device, CMD_DM_SETTINGS_SYNC_REQ, req, null);
    }
}
