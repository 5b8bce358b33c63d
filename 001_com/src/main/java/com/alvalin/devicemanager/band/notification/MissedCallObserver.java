/*
 * Watches the call log and reports each newly added missed call to one listener. On every change
 * it reads the newest call-log row. If that row is an unseen missed call whose date differs from
 * the last one reported, it packs name, number and date into a MissedCallData. That data is posted
 * to a main-thread handler, which calls the listener after 500 ms. Incoming and outgoing rows are
 * only logged.
 */
package com.alvalin.devicemanager.band.notification;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;

import qrom.component.log.QRomLog;

public class MissedCallObserver extends ContentObserver {

    private static final String TAG = "MissedCallContentObserver";
    private Context context;
    private MissedCallListener listener;
    /**
     * Only these five columns are read; their indexes are looked up by name on each change.
     */
    private static final String[] PROJECTION =
            {CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.NEW, CallLog.Calls.DATE};

    private static final int MSG_MISSED_CALL = 0x1;

    /**
     * Date of the last missed call reported; starts at 0, so any missed call with a nonzero date
     * passes the first duplicate check.
     */
    private long lastMissedDate;

    /**
     * The given handler goes to ContentObserver and decides which thread runs onChange; results
     * are posted to the separate main-looper handler field below.
     */
    public MissedCallObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Sorted by DATE descending and read only at the first row, so each change looks at the
        // newest call alone and older rows are not examined.
        ContentResolver cr = context.getContentResolver();
        Cursor c = cr.query(CallLog.Calls.CONTENT_URI,
                PROJECTION,
                null,
                null,
                CallLog.Calls.DATE + " DESC");
        if (c != null) {
            if (c.moveToFirst()) {
                int callType = c.getInt(c.getColumnIndex(CallLog.Calls.TYPE));
                switch (callType) {
                    case CallLog.Calls.INCOMING_TYPE:
                        QRomLog.v(TAG, "incoming type");
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        QRomLog.v(TAG, "missed type");
                        // NEW is 1 while the missed call is not yet acknowledged; once the row is
                        // marked seen, later changes to it send nothing.
                        int isNew = c.getInt(c.getColumnIndex(CallLog.Calls.NEW));
                        if (isNew == 1) {
                            String number = c.getString(c.getColumnIndex(CallLog.Calls.NUMBER));
                            String name = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NAME));
                            long date = c.getLong(c.getColumnIndex(CallLog.Calls.DATE));
                            // Repeated changes that still show the same newest row carry the same
                            // DATE, so only the first of them sends a message.
                            if (!isSameAsLastMissedCall(date)) {
                                QRomLog.d(TAG," not the same missed!");
                                lastMissedDate = date;
                                Message msg = Message.obtain();
                                msg.what = MSG_MISSED_CALL;
                                // The date is stored as the decimal string of its millisecond
                                // value, e.g. 1500 becomes "1500".
                                msg.obj = new MissedCallData(name, number, "" + date);
                                handler.sendMessageDelayed(msg, 500);
                            } else {
                                QRomLog.d(TAG," The same missed call, ignore it!");
                            }
                        }
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        QRomLog.v(TAG, "outgoing type");
                        break;
                    default:
                        break;
                }
            }
            c.close();
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MISSED_CALL:
                    MissedCallData data = (MissedCallData) msg.obj;
                    QRomLog.v(TAG, "you have a missed call, name : " + data.name
                            + ", number: " + data.number + ", date: " + data.date);
                    // With no listener set, the data is only logged and then discarded.
                    if (listener != null) {
                        listener.onMissedCall(data);
                    }
                    break;
            }
        }
    };

    private boolean isSameAsLastMissedCall(long currentDate) {
        boolean rtn = false;
        if (lastMissedDate == currentDate) {
            rtn = true;
        }
        return rtn;
    }

    public void setListener(MissedCallListener l) {
        listener = l;
    }

    public interface MissedCallListener {
        void onMissedCall(MissedCallData dataHolder);
    }

    public static class MissedCallData {
        public String name;
        public String number;
        public String date;

        public MissedCallData(String name, String number, String date) {
            this.name = name;
            this.number = number;
            this.date = date;
        }

        @Override
        public String toString() {
            return "DataHolder{" +
                    "name='" + name + '\'' +
                    ", number='" + number + '\'' +
                    ", date='" + date + '\'' +
                    '}';
        }
    }
}
