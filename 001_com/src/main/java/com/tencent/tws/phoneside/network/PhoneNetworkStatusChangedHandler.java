/*
 * Answers a request from the watch for the phone's network status. doCommand routes command 1019
 * to a handler that reads the network kind through NetworkStatusReceiver.getNetworkType, using the
 * global app context. The handler sends the result back as PhoneNetworkStatusData under command
 * 1018, the same message the receiver pushes on changes. One lazily created instance is shared
 * through getInstance.
 */
package com.tencent.tws.phoneside.network;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.PhoneNetworkStatusData;

import qrom.component.log.QRomLog;

public class PhoneNetworkStatusChangedHandler implements ICommandHandler {
    private final String  TAG = "PhoneNetworkStatusChangedHandler";
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private  static volatile PhoneNetworkStatusChangedHandler instance = null;
    private static Object lockObject = new Object();

    public static PhoneNetworkStatusChangedHandler getInstance()
    {
        if (instance == null)
        {
            synchronized(lockObject)
            {
                if (instance == null)
                {
                    instance = new PhoneNetworkStatusChangedHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean doCommand(TwsMsg aMsg, Device fromDev) {
        switch (aMsg.cmd()) {
            // 1019: phone network status request
            case 1019:
                handlerOnPhoneNetworkStatusRequest(aMsg);
                break;
        }
        // Reports every command as handled, including ones the switch ignores.
        return true;
    }

    private void handlerOnPhoneNetworkStatusRequest(TwsMsg aMsg)
    {
        // The reply goes to the currently connected device, not to the message sender, and is
        // dropped with a log when none is connected.
        Device dev = DevMgr.getInstance().connectedDev();
        if (dev == null) {
            QRomLog.e(TAG, " handler On networkStatus request : no connected device");
            return;
        }
        int iconId =  NetworkStatusReceiver.getNetworkType(GlobalObj.g_appContext);
        PhoneNetworkStatusData onPhoneNetworkStatusChanged = new PhoneNetworkStatusData(iconId);
        long lMsgId = MsgSender.getInstance().sendCmd(dev, 1018, onPhoneNetworkStatusChanged, null);
        QRomLog.d(TAG, "send PhoneNetworkStatusData");
        // A failed send is only logged.
        if (lMsgId < 0) {
            QRomLog.e(TAG, "send PhoneNetworkStatusData fail, lMsgId < 0");
        }
    }
}
