/*
 * Watches the calendar events provider and merges bursts of changes into one refresh on its own
 * background thread. The main-thread handler passed in delivers onChange, which reschedules a
 * single delayed message on a CalendarHandler running on the "DataManager-thread" looper.
 */
package com.tencent.tws.phoneside.calendar.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.CalendarContract;

import qrom.component.log.QRomLog;

public final class CalendarObserver extends ContentObserver {

    public static final Uri EVENTS_URI = CalendarContract.Events.CONTENT_URI;

    private HandlerThread handlerThread;
    private Handler handler;

    public CalendarObserver(Context context, Handler handler) {
        super(handler);
        if ((handlerThread != null) && (this.handler != null)) {
            return;
        }
        handlerThread = new HandlerThread("DataManager-thread");
        handlerThread.start();
        this.handler = new CalendarHandler(this, handlerThread.getLooper());
    }

    @Override
    public final void onChange(final boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        QRomLog.d("CalendarObserver", "calendar_phone_plugin calenda data change boolean:" + selfChange + " uri:" + uri);

        if (handler != null) {
            /** 延迟1秒刷新数据，合并连续的变更 **/
            handler.removeMessages(0x01);
            handler.sendEmptyMessageDelayed(0x01, 1000);
        }
    }
}
