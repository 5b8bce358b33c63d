package com.tencent.tws.phoneside.calendar.tools;

/**
 * Join keys of the diff that only writes pending rows (diffCalendarDataNoQueue): the same keys as
 * the full diff.
 */
final class CalendarChangeJoinListener extends CalendarFullJoinListener {
    CalendarChangeJoinListener(CalendarInfoManager manager) {
        super(manager);
    }
}
