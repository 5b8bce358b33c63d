package com.tencent.tws.phoneside.calendar.tools;

import android.database.Cursor;

/**
 * Join keys of the calendar diff: the provider event's _id on the left, the calendar_dm row's
 * event_id on the right.
 */
class CalendarFullJoinListener implements TSpaceCursorJoiner.JoinListener {
    final CalendarInfoManager manager;

    CalendarFullJoinListener(CalendarInfoManager manager) {
        this.manager = manager;
    }

    public long getLeftKey(Cursor left) {
        return left.getLong(left.getColumnIndex("_id"));
    }

    public long getRightKey(Cursor right) {
        return right.getLong(right.getColumnIndex("event_id"));
    }
}
