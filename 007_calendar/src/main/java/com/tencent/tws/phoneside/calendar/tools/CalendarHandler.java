package com.tencent.tws.phoneside.calendar.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import qrom.component.log.QRomLog;

/**
 * CalendarInfoManager 的工作线程：1 日历变化后比对并入队，2 从本地表重建待发送队列，
 * 3 首次启动（先比对再重建），4 收到手表确认后发送下一条
 */
final class CalendarHandler extends Handler {
    private final CalendarInfoManager manager;

    CalendarHandler(CalendarInfoManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        QRomLog.d("CalendarHandler", "calendar_phone_plugin worker msg:" + msg.what);
        switch (msg.what) {
        case 1:
            manager.diffCalendarData();
            break;
        case 2:
            manager.createCalendarInfoQueFromDB(false);
            break;
        case 3:
            manager.createCalendarInfoQueFromDB(true);
            break;
        case 4:
            break;
        default:
            return;
        }
        BluetoothSyncManager.getInstance().sendFirst();
    }
}
