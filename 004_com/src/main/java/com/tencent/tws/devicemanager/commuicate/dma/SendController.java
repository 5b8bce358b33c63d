/*
 * Sends command messages to the currently connected device and starts a connection to it. Both
 * methods first ask the device manager for the connected device and do nothing when there is none.
 */
package com.tencent.tws.devicemanager.commuicate.dma;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;

import tws.component.log.TwsLog;

public class SendController {
    private final String TAG = SendController.class.getSimpleName();

    public static SendController mController;
    private static final byte[] SYNC_CODE = new byte[0];

    public SendController() {
    }

    public static SendController getInstance() {
        if (mController == null) {
            synchronized (SYNC_CODE) {
                if (mController == null) {
                    mController = new SendController();
                }
            }
        }
        return mController;
    }

    /**
     * 发送消息
     *
     * @param cmd
     * @param oMsg
     * @return
     */
    public boolean sendMsg(int cmd, JceStruct oMsg) {
        // True only means the message was handed to the sender; the callback outcome is logged and
        // never reaches the caller, so true does not mean it was delivered.
        Device oConnectedDev = DevMgr.getInstance().connectedDev();
        boolean bSended = false;
        if (oConnectedDev != null) {
            MsgSender.getInstance().sendCmd(oConnectedDev, cmd, oMsg, new MsgSender.MsgSendCallBack() {
                @Override
                public void onSendResult(boolean bSuc, long lSendReqId) {
                    // bSuc is not checked, so this line is logged for both outcomes.
                    TwsLog.d(TAG, "onSendResult successful");
                }

                @Override
                public void onLost(int nReason, long lReqId) {
                    TwsLog.d(TAG, "onLost reason" + nReason);
                }
            });
            bSended = true;
        }
        return bSended;
    }

    /**
     * 主动向DMA发起连接DM
     */
    public int invokeDMconnectDMA() {
        Device oConnectedDev = DevMgr.getInstance().connectedDev();
        // -1 is returned when no device is connected; otherwise the value is whatever
        // asyncConnectDev returns.
        int isConnected = -1;

        if (oConnectedDev != null) {
            // 建立Transaction连接，收发应答
            isConnected = DevMgr.getInstance().asyncConnectDev(oConnectedDev);
        }
        return isConnected;
    }
}
