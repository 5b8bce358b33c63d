package com.tencent.tws.phoneside.calendar.tools;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.calendar.proto.CalendaInfo;
import com.tencent.tws.phoneside.calendar.proto.E_OPERATE_TYPE;
import com.tencent.tws.phoneside.calendar.proto.E_RSP_STATUS_TYPE;

import qrom.component.log.QRomLog;

/**
 * Command 9061 from the watch. A successful response to the request at the head of the queue
 * marks its rows synced and lets the next request go.
 */
public final class CalendarCommandHandler implements ICommandHandler {
    private static final String TAG = "CalendarCommandHandler";

    @Override
    public boolean doCommand(TwsMsg oMsg, Device oDevice) {
        CalendaInfo info = new CalendaInfo();
        info.readFrom(oMsg.getInputStreamUTF8());
        QRomLog.d(TAG, "calendar_phone_plugin recv operateType:" + info.getOperateType() + " requestId:" + info.getRequestId() + " rspStatus:" + info.getRspStatus());
        CalendaInfo head = BluetoothSyncManager.getInstance().peekFirst();
        if (info.getOperateType() == E_OPERATE_TYPE._E_OPERATE_RESPONSE && info.getRspStatus() == E_RSP_STATUS_TYPE._E_RSP_STATUS_SUCCESS && head != null && head.getRequestId() == info.getRequestId()) {
            CalendarInfoManager.getInstance().removeQueCalendarInfo();
        }
        return true;
    }
}
