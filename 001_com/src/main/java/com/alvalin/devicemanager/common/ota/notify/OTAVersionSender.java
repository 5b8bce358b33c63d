/*
 * Sends an OTA version response as command 7004 to the currently connected device through a lazily
 * created singleton.
 */
package com.alvalin.devicemanager.common.ota.notify;

import TRom.OTAVersionRsp;

import com.tencent.tws.framework.common.Device;

import qrom.component.log.QRomLog;

/**
 * 发送ota应用版本号给rom
 */
public class OTAVersionSender {
    private final static String TAG = OTAVersionSender.class.getSimpleName();
    private OTAVersionSender() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization guarantees a single instance.
     */
    private static class InstanceHolder {
        private final static OTAVersionSender INSTANCE = new OTAVersionSender();
    }

    public static OTAVersionSender getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns -1 when DevMgr reports no connected device, otherwise the id MsgSender returns; the
     * reply goes to the connected device, not to a device chosen by the caller.
     */
    public long sendVersionResponse(OTAVersionRsp versionRsp) {
        long msgId = -1L;
        Device dev = com.tencent.tws.framework.common.DevMgr.getInstance().connectedDev();
        if (null == dev) {
            QRomLog.e(TAG, "[sendOTAVerRspMsg] connectedDev is null");
            return msgId;
        }
        msgId = com.tencent.tws.framework.common.MsgSender.getInstance().sendCmd(dev, 7004, versionRsp, null);
        QRomLog.d(TAG, "[sendOTAVerRspMsg] msgId=" + msgId);
        return msgId;
    }
}
