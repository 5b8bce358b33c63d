/*
 * Runs on the observer's background looper and turns a what of 0x01, the debounced change signal
 * from CalendarObserver, into a CalendarInfoManager refresh; any other what is logged and dropped.
 */
package com.tencent.tws.phoneside.calendar.observer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tws.phoneside.calendar.tools.CalendarInfoManager;

import qrom.component.log.QRomLog;

final class CalendarHandler extends Handler {

    public CalendarHandler(CalendarObserver calendarObserver, Looper looper) {
        super(looper);

    }

    @Override
    public final void handleMessage(final Message msg) {
        QRomLog.d("CalendarObserver", String.format("handleMessage msg=%s", msg));
        switch (msg.what) {
            case 0x01:
                CalendarInfoManager.getInstance().requestRefresh();
                break;
            default:
                break;
        }
    }
}
