package com.alvalin.devicemanager.band.notification.dispatcher;

import com.alvalin.devicemanager.band.notification.handler.BandNotificationHandler.BandNotificationItem;
import com.alvalin.protocal.IPaceProtocal;
import com.tencent.tws.proto.SmsReceivedInfo;
import com.tencent.tws.util.WriteDataUtils;

import qrom.component.log.QRomLog;

/**
 * Sends phone events (calls, SMS, app notifications) to the band as its messages (write_msgs)
 * through WriteDataUtils. Events the band has no message kind for are only logged.
 */
public class BandNotificationDispatcher {
    private static final String TAG = "BandNotificationDispatcher";
    private static final BandNotificationDispatcher INSTANCE = new BandNotificationDispatcher();

    public static BandNotificationDispatcher getInstance() {
        return INSTANCE;
    }

    private void send(String title, String content, IPaceProtocal.MessageType type) {
        QRomLog.d(TAG, "send " + type + " " + title);
        WriteDataUtils.getInstance().writeMessage(title, content, type);
    }

    public void notifyIncomingCall(String caller) {
        send(caller, "", IPaceProtocal.MessageType.MESSAGE_CALL);
    }

    public void notifyCallOffHook(String caller) {
        QRomLog.d(TAG, "notifyCallOffHook " + caller + ": no band message for it");
    }

    public void notifyCallEnded(String caller) {
        QRomLog.d(TAG, "notifyCallEnded " + caller + ": no band message for it");
    }

    public void notifyMissedCall(String caller) {
        send(caller, "", IPaceProtocal.MessageType.MESSAGE_CALL);
    }

    public void dispatch(BandNotificationItem item) {
        if (item.type == null) {
            QRomLog.d(TAG, "dispatch " + item + ": no band message kind for it");
            return;
        }
        send(item.title, item.content, item.type);
    }

    /** WeChat and QQ messages, sent as dispatch sends them. */
    public void dispatchPriority(BandNotificationItem item) {
        dispatch(item);
    }

    public boolean dispatchSms(SmsReceivedInfo sms) {
        send(sms.getStrSmsContactName(), sms.getStrSmsBody(), IPaceProtocal.MessageType.MESSAGE_SMS);
        return true;
    }
}
