/*
 * Keeps a local table, calendar_dm, in step with the Android calendar provider and turns the
 * differences into requests queued on BluetoothSyncManager for the watch. A diff walks provider
 * events and local rows side by side with TSpaceCursorJoiner. It marks each changed local row as a
 * pending insert (status 2), modify (4) or delete (3) and makes a bean of type 1, 2 or 3.
 * sendBeanList packs the beans into CalendaInfo requests. Once the head request is sent,
 * removeQueCalendarInfo sets its rows to status 1 or deletes them. Work arrives as numbered
 * messages on one worker thread, which startWorker creates.
 */
package com.tencent.tws.phoneside.calendar.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tws.phoneside.calendar.TheApplication;
import com.tencent.tws.phoneside.calendar.db.CalendarDbHelper;
import com.tencent.tws.phoneside.calendar.proto.CalendaBean;
import com.tencent.tws.phoneside.calendar.proto.CalendaInfo;
import com.tencent.tws.phoneside.calendar.proto.E_OPERATE_TYPE;
import com.tencent.tws.phoneside.calendar.proto.E_PLATEFORM_TYPE;
import com.tencent.tws.phoneside.calendar.proto.E_REQUEST_CMD_TYPE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import qrom.component.log.QRomLog;

/**
 * One shared instance does all diff and queue work, reading and writing calendar_dm through the
 * single writable database handle opened in the constructor.
 */
public final class CalendarInfoManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static CalendarInfoManager instance = null;
    /**
     * Cursor over provider events, set only while a diff runs; that diff's finally block closes it
     * and sets it back to null.
     */
    private Cursor eventCursor = null;
    /**
     * Cursor over calendar_dm for the same diff, with the same lifetime as eventCursor.
     */
    private Cursor dmCursor = null;
    /**
     * Worker-thread handler created by startWorker. Until then it is null, and every method that
     * posts a message posts nothing.
     */
    Handler handler;
    SQLiteDatabase database;
    private HandlerThread workerThread;
    /**
     * Scratch list that sendBeanList replaces for each bean when it splits a mixed list into
     * single-bean requests.
     */
    private ArrayList pendingList;
    final Context context;
    /**
     * createCalendarInfoQueFromDB reads these columns by position, so this order must match its
     * indexes: 10 is method, 11 is minutes, 14 is calendar_id and 18 is status.
     */
    static String[] COLUMNS = { "_id", "event_id", "title",
            "eventLocation", "description", "dtstart", "dtend",
            "eventTimezone", "allDay", "hasAlarm", "method", "minutes",
            "rrule", "duration", "calendar_id", "state", "other", "operate_time", "status"};
    /**
     * Android calendar provider content URIs. Reminders and alerts are queried with event_id equal
     * to the provider event's _id.
     */
    private static String EVENTS_URI = "content://com.android.calendar/events";
    private static String REMINDERS_URI = "content://com.android.calendar/reminders";
    private static String ALERTS_URI = "content://com.android.calendar/calendar_alerts";
    
    private CalendarInfoManager()
    {
    	new ArrayList<CalendaBean>();
    	this.eventCursor = null;
    	this.dmCursor = null;
    	new CalendaBean();
    	// Opens the writable database once; every method below shares this handle.
    	database = CalendarDbHelper.getInstance().getWritableDatabase();
    	pendingList = new ArrayList();
    	// Taken from TheApplication.mContext at construction, so it must already be set when
    	// getInstance is first called, or the later content-resolver queries have no context.
    	context = TheApplication.mContext;
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static CalendarInfoManager getInstance() {
        if (instance == null) {
            instance = new CalendarInfoManager();
        }
        return instance;
    }

    /**
     * Drops the sent request from the send queue, marks its beans as synced in the local
     * table and returns the next queued request.
     */
    CalendaInfo removeQueCalendarInfo() {
        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin removeQueCalendarInfo size:" + BluetoothSyncManager.getInstance().size());
        // pollFirst removes the head request, the one just sent. It is null when the queue is
        // already empty, and then no rows change.
        CalendaInfo sentInfo = BluetoothSyncManager.getInstance().pollFirst();
        if (sentInfo != null) {
            updateDbStatus(sentInfo);
        }
        // peekFirst leaves the next request in the queue. It is returned so the caller can send
        // it, and it is null when nothing is left.
        CalendaInfo nextInfo = BluetoothSyncManager.getInstance().peekFirst();
        CalendarInfoManager manager = getInstance();
        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin syncCalendarInfo4FristLaunch");
        // Posts message 4 for CalendarHandler to handle. This is skipped when startWorker has not
        // run.
        if (manager.handler != null) {
            Message msg = manager.handler.obtainMessage(4);
            manager.handler.sendMessage(msg);
        }
        if (nextInfo != null) {
            QRomLog.d("CalendarInfoManager", "calendar_phone_plugin removeQueCalendarInfo id:" + nextInfo.getRequestId() + " size:" + BluetoothSyncManager.getInstance().size());
        }
        return nextInfo;
    }

    /**
     * Rebuilds the send queue from all rows of the local table that are not yet synced.
     */
    void createCalendarInfoQueFromDB(boolean checkChanged) {
        int queueSize = BluetoothSyncManager.getInstance().size();
        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin createCalendarInfoQueFromDB size:" + queueSize);
        // Runs only when nothing is queued, so a rebuild never duplicates requests that are still
        // waiting to go out.
        if (queueSize <= 0) {
            String watchDevice = PreferenceUtil.getString(this.context, "switch_deviceInfo", null);
            // With checkChanged set and a watch device saved under switch_deviceInfo, the provider
            // is first diffed into calendar_dm without queuing anything. The query below then also
            // picks up changes made since the last diff.
            if (checkChanged && watchDevice != null) {
                QRomLog.d("CalendarInfoManager", "calendar_phone_plugin watchDevice:" + watchDevice);
                getInstance().diffCalendarDataNoQueue();
            }
            ArrayList<CalendaBean> beanList = new ArrayList<CalendaBean>();
            // Status 1 marks acknowledged rows; every other status (2 insert, 3 delete, 4 modify)
            // is pending. Ordering by oldest operate_time first keeps the beans in the order the
            // changes were recorded.
            Cursor cursor = this.database.query("calendar_dm", COLUMNS, "status!= 1", null, null, null, " operate_time asc");
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin syncCalendarInfoQueFromDB sum que:" + cursor.getCount());
                        cursor.moveToFirst();
                        for (int i = 0; i < cursor.getCount(); i++) {
                            // Rewinds and then moves i rows forward to reach row i. If the cursor
                            // cannot rewind, the method returns with nothing queued, and finally
                            // still closes the cursor.
                            if (!cursor.moveToFirst()) {
                                return;
                            }
                            cursor.move(i);
                            // Values are read by index into COLUMNS; for example, index 5 is
                            // dtstart and index 13 is duration.
                            int id = cursor.getInt(0);
                            int eventId = cursor.getInt(1);
                            String title = cursor.getString(2);
                            String location = cursor.getString(3);
                            String description = cursor.getString(4);
                            long startTime = cursor.getLong(5);
                            long endTime = cursor.getLong(6);
                            String timeZone = cursor.getString(7);
                            int allDay = cursor.getInt(8);
                            int hasAlarm = cursor.getInt(9);
                            int minute = cursor.getInt(11);
                            int reminderMethod = cursor.getInt(10);
                            String repeat = cursor.getString(12);
                            String duration = cursor.getString(13);
                            int state = cursor.getInt(15);
                            int calendarId = cursor.getInt(14);
                            // The local _id goes into the argument that the diff paths fill with
                            // -1. The bean type is left for the status switch below.
                            CalendaBean bean = new CalendaBean(eventId, title, location, description, startTime, endTime, timeZone, allDay, hasAlarm, reminderMethod, minute, repeat, duration, calendarId, -1, state, id, -1);
                            // Maps the stored status to a bean type: 2 (inserted) gives 1, 4
                            // (modified) gives 2, and 3 (deleted) gives 3. Any other status leaves
                            // the type as constructed.
                            switch (cursor.getInt(cursor.getColumnIndex("status"))) {
                            case 2:
                                bean.setBeanType(1);
                                break;
                            case 3:
                                bean.setBeanType(3);
                                break;
                            case 4:
                                bean.setBeanType(2);
                                break;
                            default:
                                break;
                            }
                            beanList.add(bean);
                        }
                        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin send before size:" + beanList.size());
                        // All pending rows go as one request with request command 13, whatever their
                        // mix of bean types. sendBeanList uses 1 to 7 instead.
                        CalendaInfo info = new CalendaInfo(System.currentTimeMillis(), E_OPERATE_TYPE._E_OPERATE_REQUEST, E_PLATEFORM_TYPE._E_TYPE_PLATEFORM_ANDROID, E_REQUEST_CMD_TYPE._E_REQUEST_CMD_TRANSFER_CACHE, 0, beanList, null, false);
                        // Reached only when at least one row was read, so an empty result queues
                        // nothing.
                        BluetoothSyncManager.getInstance().addCalendarInfo(info);
                    }
                } catch (Exception e) {
                    // Any failure while reading drops the whole rebuild; the exception is only
                    // printed.
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
    }
    
    public final SQLiteDatabase getDatabase() {
		return this.database;
	}
    
    /**
     * Posts message 1 for CalendarHandler to handle; nothing is posted before startWorker has run.
     */
    public final void requestRefresh() {
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage(1);
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Adds a provider event to calendar_dm as a pending insert and returns the new row id. It
     * returns -1 for a null bean or a failed insert. Callers test for -1, and a null bean from
     * createBeanFromCursor reaches here, so this null check turns filtered events into no-ops.
     */
    private static long insertBean(SQLiteDatabase database, CalendaBean bean) {
        if (bean == null) {
            return -1;
        }
        ContentValues values = new ContentValues();

        // _id and event_id both take the provider event id, so the local row is keyed like the
        // provider row it mirrors.
        values.put("_id", Integer.valueOf(bean.getEventID()));

        values.put("event_id", Integer.valueOf(bean.getEventID()));

        // Null text is stored as an empty string. mergeBean applies the same rule to provider
        // values, so an unchanged event compares equal to its stored row.
        values.put("title", bean.getTitle() == null ? "" : bean.getTitle());

        values.put("eventLocation", bean.getLocation() == null ? "" : bean.getLocation());

        values.put("description", bean.getDescription() == null ? "" : bean.getDescription());

        values.put("dtstart", Long.valueOf(bean.getStartTime()));

        values.put("dtend", Long.valueOf(bean.getEndTime()));

        values.put("eventTimezone", bean.getTimeZone() == null ? "" : bean.getTimeZone());

        values.put("allDay", Integer.valueOf(bean.getAllDay()));

        values.put("hasAlarm", Integer.valueOf(bean.getHasAlarm()));

        values.put("method", Integer.valueOf(bean.getReminderMethod()));

        values.put("minutes", Long.valueOf(bean.getMinute()));
		// LUNAR_YEARLY is rewritten to plain YEARLY before storing, so FREQ=LUNAR_YEARLY becomes
		// FREQ=YEARLY. A null rule is stored as the text "NULL", and an empty rule is stored as an
		// empty string.
		if(!TextUtils.isEmpty(bean.getRepeatType()) && bean.getRepeatType().contains("LUNAR_YEARLY"))
		{
			values.put("rrule", (bean.getRepeatType()).replace("LUNAR_YEARLY", "YEARLY"));
		}else if(bean.getRepeatType() == null)
		{
			values.put("rrule", "NULL");
		}
		else
        {
        	values.put("rrule", bean.getRepeatType());
        }

        values.put("other", Integer.valueOf(bean.getOther()));

        values.put("state", Integer.valueOf(bean.getState()));

        values.put("calendar_id", Integer.valueOf(bean.getCalendarId()));

        // A null duration is stored as the text "NULL", the same form mergeBean gives a null
        // provider duration and rrule before comparing.
        values.put("duration", bean.getDuration() == null ? "NULL" : bean.getDuration());

        // operate_time sets the order of pending rows when createCalendarInfoQueFromDB rebuilds
        // the queue.
        values.put("operate_time", Long.valueOf(System.currentTimeMillis()));

        // Status 2 marks a pending insert. The queue rebuild maps it back to bean type 1, and
        // updateDbStatus sets it to 1 once the request has gone out.
        values.put("status", Integer.valueOf(2));

        long rowId = database.insert("calendar_dm", null, values);

        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin result:" + rowId + " insert eventId:" + bean.getEventID() + " title:" + bean.getTitle() + " description:" + bean.getDescription() + " dtstart:" + bean.getStartTime() + " dtEnd:" + bean.getEndTime() + " timeZone:" + bean.getTimeZone() + " allday:" + bean.getAllDay() + " hasAlram:" + bean.getHasAlarm() + " minute_type:" + bean.getReminderMethod() + " minute_value:" + bean.getMinute() + " repeat:" + bean.getRepeatType() + " other:" + bean.getOther() + "state:" + bean.getState() + " calenda_id:" + bean.getCalendarId());
        return rowId;
    }

    /**
     * Rewrites the row for the bean's event with status 4 and a fresh operate_time. It then
     * records operateId, the local row id, as the bean's operate id. Returns the number of rows
     * changed.
     */
    private static long updateBean(SQLiteDatabase database, CalendaBean bean, int operateId) {
        ContentValues values = new ContentValues();

        // _id is rewritten with the event id as well, so the row keeps the key it got in
        // insertBean.
        values.put("_id", Integer.valueOf(bean.getEventID()));

        values.put("event_id", Integer.valueOf(bean.getEventID()));

        values.put("title", bean.getTitle() == null ? "" : bean.getTitle());

        values.put("eventLocation", bean.getLocation() == null ? "" : bean.getLocation());

        values.put("description", bean.getDescription() == null ? "" : bean.getDescription());

        values.put("dtstart", Long.valueOf(bean.getStartTime()));

        values.put("dtend", Long.valueOf(bean.getEndTime()));

        values.put("eventTimezone", bean.getTimeZone() == null ? "" : bean.getTimeZone());

        values.put("allDay", Integer.valueOf(bean.getAllDay()));

        values.put("hasAlarm", Integer.valueOf(bean.getHasAlarm()));

        values.put("method", Integer.valueOf(bean.getReminderMethod()));

        values.put("minutes", Long.valueOf(bean.getMinute()));
        
		if(!TextUtils.isEmpty(bean.getRepeatType()) && bean.getRepeatType().contains("LUNAR_YEARLY"))
		{
			values.put("rrule", (bean.getRepeatType()).replace("LUNAR_YEARLY", "YEARLY"));
		}else if(bean.getRepeatType() == null)
		{
			values.put("rrule", "NULL");
		}
		else
        {
        	values.put("rrule", bean.getRepeatType());
        }

        values.put("other", Integer.valueOf(bean.getOther()));

        values.put("calendar_id", Integer.valueOf(bean.getCalendarId()));

        // Reads the bean's state field directly; mergeBean has already restored it to the provider
        // alert state before calling here.
        values.put("state", Integer.valueOf(bean.state));

        values.put("duration", bean.getDuration() == null ? "NULL" : bean.getDuration());

        values.put("operate_time", Long.valueOf(System.currentTimeMillis()));

        // Status 4 marks a pending modify, which the queue rebuild maps back to bean type 2.
        values.put("status", Integer.valueOf(4));

        // Matches on event_id. When no row matches, the result is 0, and the operate id is still
        // set below.
        long rows = database.update("calendar_dm", values, "event_id = " + bean.getEventID(), null);

        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin update eventId:" + bean.getEventID() + " title:" + bean.getTitle() + " description:" + bean.getDescription() + " dtstart:" + bean.getStartTime() + " dtEnd:" + bean.getEndTime() + " timeZone:" + bean.getTimeZone() + " allday:" + bean.getAllDay() + " hasAlram:" + bean.getHasAlarm() + " minute_type:" + bean.getReminderMethod() + " minute_value:" + bean.getMinute() + " repeat:" + bean.getRepeatType() + " other:" + bean.getOther() + " result:" + rows);
        
        bean.setOperateId(operateId);
        return rows;
    }

    /**
     * Builds a bean from the provider event row the cursor is on. It returns null when the cursor
     * is null or empty, when the event fails isWithinRange or isUpcoming, or when its deleted
     * column is 1. Reminder minutes and method come from the event's first reminder row, and the
     * state comes from its first alert row; without those rows they stay -1, -1 and 0. The caller
     * sets the bean type.
     */
    private CalendaBean createBeanFromCursor(Cursor cursor) {
        CalendaBean bean = null;
        if ((cursor != null) && (cursor.getCount() != 0))
        {
            int hasAlarm = cursor.getInt(cursor.getColumnIndex("hasAlarm"));
            // The range check runs before isUpcoming; both checks let any event with an rrule
            // through.
            if(!isWithinRange(cursor, 8)) {
            	return null;
            }
            if(!isUpcoming(cursor)) {
            	return null;
            }
            
            int eventId = cursor.getInt(cursor.getColumnIndex("_id"));
            int deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
            if (deleted != 1) {
            	int reminderMinute = -1;
            	int reminderType = -1;
            	int hasAlram = 0;
            	
            	// Only the first reminder row and the first alert row are read. Both cursors are
            	// closed in finally, even if a column lookup throws.
            	Cursor reminderCursor = TheApplication.mContext.getContentResolver().query(Uri.parse(REMINDERS_URI), null, "event_id = " + eventId, null, null);
            	Cursor calendarAlerts = TheApplication.mContext.getContentResolver().query(Uri.parse(ALERTS_URI), null, "event_id = " + eventId, null, null);
            	try{
					if (reminderCursor != null)
					{
						if(reminderCursor.moveToFirst() && reminderCursor.getCount() > 0) {
							reminderMinute = reminderCursor.getInt(reminderCursor.getColumnIndex("minutes"));
							reminderType = reminderCursor.getInt(reminderCursor.getColumnIndex("method"));
						}
					}
					if (calendarAlerts != null && calendarAlerts.moveToFirst() && calendarAlerts.getCount() > 0)
					{
						hasAlram = calendarAlerts.getInt(calendarAlerts.getColumnIndex("state"));
					}
            	} finally{
            		if(reminderCursor != null){
            			reminderCursor.close();
            		}
            		if(calendarAlerts != null){
            			calendarAlerts.close();
            		}
            	}

                String title = cursor.getString(cursor.getColumnIndex("title"));
                
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String location = cursor.getString(cursor.getColumnIndex("eventLocation"));
                long startTime = cursor.getLong(cursor.getColumnIndex("dtstart"));
                long endTime = cursor.getLong(cursor.getColumnIndex("dtend"));
                String timeZone = cursor.getString(cursor.getColumnIndex("eventTimezone"));
                int isAllDay = cursor.getInt(cursor.getColumnIndex("allDay"));
                String rrule = cursor.getString(cursor.getColumnIndex("rrule"));
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                int calenderId =  cursor.getInt(cursor.getColumnIndex("calendar_id"));

                // hasAlarm comes from the event's own column, while the alert row's state goes
                // into the state argument.
                bean = new CalendaBean(eventId, title, location, description, startTime, endTime, timeZone, isAllDay, hasAlarm, reminderType, reminderMinute, rrule, duration, calenderId, -1, hasAlram, -1, -1);
            } else {
                // A deleted event yields null, so the LEFT path's insertBean returns -1 and
                // nothing is stored or sent.
                bean = null;
                Log.d("CalendarInfoManager", "calendar_phone_plugin testuser insert and return id:" + eventId);
            }
        }
        return bean;
    }

    /**
     * Repeating events (non-null rrule) always pass. A timed event passes only while its dtend is
     * after now, so one that ended a minute ago is dropped. An all-day event passes while
     * DateUtil2.getDayDiffFromToday(dtstart) is not negative, so it is judged by its start day.
     */
    private static boolean isUpcoming(Cursor cursor)
    {
        String rrule = cursor.getString(cursor.getColumnIndex("rrule"));
        if (rrule == null)
        {
        	int allDay = cursor.getInt(cursor.getColumnIndex("allDay"));
        	long startTime = cursor.getLong(cursor.getColumnIndex("dtstart"));
        	long endTime = cursor.getLong(cursor.getColumnIndex("dtend"));
        	if(allDay != 1){
	            long now = System.currentTimeMillis();
	            if (endTime <= now) 
	            	return false;
        	}else{
        		if(DateUtil2.getDayDiffFromToday(startTime) < 0)
        			return false;
        	}
        }
        return true;
    }
    
    /**
     * Repeating events always pass. A non-repeating event passes when its end lies between this
     * month and about eight months ahead. Calendar.MONTH counts months from 0.
     */
    private static boolean isWithinRange(Cursor cursor, int paramInt1) {
        String rrule = cursor.getString(cursor.getColumnIndex("rrule"));
        if (rrule == null) {
        	long endTime = cursor.getLong(cursor.getColumnIndex("dtend"));
            Calendar endCalendar = Calendar.getInstance();
            Date date = new Date(endTime);
            endCalendar.setTime(date);
            Calendar nowCalendar = Calendar.getInstance();
            date = new Date(System.currentTimeMillis());
            nowCalendar.setTime(date);
            int endYear = endCalendar.get(Calendar.YEAR);
            int startYear = nowCalendar.get(Calendar.YEAR);
            int endMonth = endCalendar.get(Calendar.MONTH);
            int startMonth = nowCalendar.get(Calendar.MONTH);
            int yearDiff = endYear - startYear;
            int monthDiff = endMonth - startMonth;
            // An end two or more calendar years ahead, or in a past year, is rejected whatever the
            // month.
            if ((yearDiff >= 2) || (yearDiff < 0)) {
                return false;
            }
            // Across a year boundary, the end passes only when the current month minus the end
            // month is at least 5. With now in November (10) and the end in March (2), that gives
            // 8 and passes; with now in March (2) and the end in February (1), it gives 1 and
            // fails.
            if (yearDiff == 1){
                if (startMonth - endMonth <= 4){
                    return false;
                }
            } else if (yearDiff == 0) {
                if (monthDiff > 8 || monthDiff < 0) {
                    return false;
                }
            } else {
            	return false;
            }
        }
        return true;
    }

    /**
     * Compares a provider event row (cLeft) with its calendar_dm row (cRight), both positioned by
     * the joiner. It returns a modify bean when the stored row was rewritten. It returns null when
     * nothing changed, the event was filtered out, or it was deleted. For a deleted event, the
     * local row goes through deleteBean, and the delete bean is appended to calendarBeanList when
     * a list is given.
     */
    private CalendaBean mergeBean(Cursor cLeft, Cursor cRight, ArrayList<CalendaBean> calendarBeanList) {
        CalendaBean sourceBean = null;
        CalendaBean mergeBean = null;
        CalendaBean result = null;
        if ((cLeft != null) && (cRight != null) && (cLeft.getCount() != 0) && (cRight.getCount() != 0))
        {
            int hasAlarm = cLeft.getInt(cLeft.getColumnIndex("hasAlarm"));
            // A filtered event returns null without touching the local row, so that row keeps
            // whatever status it had.
            if(!isWithinRange(cLeft, 8)) {
            	return null;
            }
            if(!isUpcoming(cLeft)) {
            	return null;
            }
            int eventId = cLeft.getInt(cLeft.getColumnIndex("_id"));
            int deleted = cLeft.getInt(cLeft.getColumnIndex("deleted"));
            String title = cLeft.getString(cLeft.getColumnIndex("title")) == null ? "" : cLeft.getString(cLeft.getColumnIndex("title"));
            // This is the provider's own deleted flag. The provider row still matched a local row,
            // which is why the deletion arrives here as a BOTH result rather than RIGHT.
            if (deleted == 1)
            {
                sourceBean = deleteBean(database, cRight);
                Log.d("CalendarInfoManager", "calendar_phone_plugin testuser delete id:" + eventId + " titleL:" + title);
                if (sourceBean != null && calendarBeanList != null)
                {
                	calendarBeanList.add(sourceBean);
                }
                // Returns null so the caller does not add the delete bean a second time.
                result = null;
            }
            else
            {
                int minute = -1;
                int reminderMethod = -1;
                int state = 0;
                // Provider values are normalised the way insertBean stores them: null text becomes
                // "", and a null rrule or duration becomes "NULL". An untouched event therefore
                // equals its stored copy.
                String location = cLeft.getString(cLeft.getColumnIndex("eventLocation")) == null ? "" : cLeft.getString(cLeft.getColumnIndex("eventLocation"));
                String description = cLeft.getString(cLeft.getColumnIndex("description")) == null ? "" : cLeft.getString(cLeft.getColumnIndex("description"));
                long startTime = cLeft.getLong(cLeft.getColumnIndex("dtstart"));
                long endTime = cLeft.getLong(cLeft.getColumnIndex("dtend"));
                String timeZone = cLeft.getString(cLeft.getColumnIndex("eventTimezone")) == null ? "" : cLeft.getString(cLeft.getColumnIndex("eventTimezone"));
                int allDay = cLeft.getInt(cLeft.getColumnIndex("allDay"));
                String duration = cLeft.getString(cLeft.getColumnIndex("duration"));
                if(duration == null)
                {
                	duration = "NULL";
                }
                int calendarId = cLeft.getInt(cLeft.getColumnIndex("calendar_id"));
                // Reminder and alert data are read fresh from the provider rather than from
                // cRight, so a changed reminder shows up as a difference.
                Cursor reminderCursor = context.getContentResolver().query(Uri.parse(REMINDERS_URI), null, "event_id = " + eventId, null, null);
                Cursor calendarAlerts = context.getContentResolver().query(Uri.parse(ALERTS_URI), null, "event_id = " + eventId, null, null);
            	try{
					if (reminderCursor != null)
					{
						if(reminderCursor.moveToFirst() && reminderCursor.getCount() > 0) {
							minute = reminderCursor.getInt(reminderCursor.getColumnIndex("minutes"));
							reminderMethod = reminderCursor.getInt(reminderCursor.getColumnIndex("method"));
						}
					}
					if (calendarAlerts != null && calendarAlerts.moveToFirst() && calendarAlerts.getCount() > 0)
					{
						state = calendarAlerts.getInt(calendarAlerts.getColumnIndex("state"));
					}
            	} finally{
            		if(reminderCursor != null){
            			reminderCursor.close();
            		}
            		if(calendarAlerts != null){
            			calendarAlerts.close();
            		}
            	}

                String repeat = cLeft.getString(cLeft.getColumnIndex("rrule")) == null ? "NULL" : cLeft.getString(cLeft.getColumnIndex("rrule"));
                int rightBeanId = cRight.getInt(cRight.getColumnIndex("_id"));
                int rightEventId = cRight.getInt(cRight.getColumnIndex("event_id"));
                String rightTitle = cRight.getString(cRight.getColumnIndex("title"));
                String rightLocation = cRight.getString(cRight.getColumnIndex("eventLocation"));
                String rightDescription = cRight.getString(cRight.getColumnIndex("description"));
                long rightStartTime = cRight.getLong(cRight.getColumnIndex("dtstart"));
                long rightEndTime = cRight.getLong(cRight.getColumnIndex("dtend"));
                String rightTimeZone = cRight.getString(cRight.getColumnIndex("eventTimezone"));
                int rightAllDay = cRight.getInt(cRight.getColumnIndex("allDay"));
                int rightHasAlram = cRight.getInt(cRight.getColumnIndex("hasAlarm"));
                int minute_value = cRight.getInt(cRight.getColumnIndex("minutes"));
                int minute_type = cRight.getInt(cRight.getColumnIndex("method"));
                String rightRepeat = cRight.getString(cRight.getColumnIndex("rrule"));
                String rightDuration = cRight.getString(cRight.getColumnIndex("duration"));
                int rightState = cRight.getInt(cRight.getColumnIndex("state"));
                int rightCalendarId = cRight.getInt(cRight.getColumnIndex("calendar_id"));
                // sourceBean is the stored copy. Like mergeBean, it passes -1 in both trailing id
                // arguments.
                sourceBean = new CalendaBean(rightEventId, rightTitle, rightLocation, rightDescription, rightStartTime, rightEndTime, rightTimeZone, rightAllDay, rightHasAlram, minute_type, minute_value, rightRepeat, rightDuration, rightCalendarId, -1, rightState, -1, -1);

                mergeBean = new CalendaBean(eventId, title, location, description, startTime, endTime, timeZone, allDay, hasAlarm, reminderMethod, minute, repeat, duration, calendarId, -1, state, -1, -1);

                	QRomLog.d("CalendarInfoManager", "calendar_phone_plugin update:" + (mergeBean.equals(sourceBean)) + " result:" + (rightTitle.equals(title)) + "result2:" + (rightStartTime == startTime) + " result3:" + (rightEndTime == endTime) + " reslut4:" + (rightTimeZone.equals(timeZone)) + " result5:" + (rightAllDay == allDay) + " r6:" + (rightHasAlram == hasAlarm) + " r7:" + (minute_type == reminderMethod) + " r8:" + (minute_value == minute) + " r9:" + (rightRepeat.equals(repeat)) + " r10:" + (rightCalendarId == calendarId) + " R11:" + (rightDuration.equals(duration)) + " r12:" + (sourceBean.getBeanType() == mergeBean.getBeanType()));
                int mergeState = mergeBean.getState();
                int sourceState = sourceBean.getState();
                // States are zeroed for the comparison and restored afterwards. CalendaBean.equals
                // therefore decides on the other fields, and the state is handled separately
                // below.
                mergeBean.setState(0);
                sourceBean.setState(0);

                if (!mergeBean.equals(sourceBean)) {
                    mergeBean.setState(mergeState);
                    sourceBean.setState(sourceState);
                    if(mergeBean.getOperateId() != sourceBean.getOperateId())
                    	QRomLog.d("CalendarInfoManager", "calendar_phone_plugin update3 L:" + mergeBean.getOperateId()+" R:"+sourceBean.getOperateId());

                    // The stored row is rewritten as a pending modify, and the bean takes cRight's
                    // _id as its operate id.
                    updateBean(database, mergeBean, rightBeanId);
                    result = mergeBean;
                } else {
                	// When the fields are equal, an alert state of 2 never causes a send, even if
                	// the stored state differs.
                	if(state == 2){
                		result = null;
                	}else{
                		if(state != rightState)
                		{
                			// only the reminder state changed: sync it once
                			mergeBean.setState(mergeState);
                            sourceBean.setState(sourceState);
                			updateBean(database, mergeBean, rightBeanId);
                			result = mergeBean;
                		}
                		else
                		{
                			result = null;
                		}
                	}
                }
            }
        } else {
            // Either cursor is null or empty, so nothing is compared and null is returned.
            result = null;
            QRomLog.d("CalendarInfoManager", "calendar_phone_plugin testuser updateCalendaBean cLeft:" + cLeft + " cRight:" + cRight);
        }
        return result;
    }

    /**
     * Marks the local row for the cursor's event as a pending delete (status 3) and fills a type-3
     * bean with the stored fields and the local _id as operate id. A row already at status 3
     * returns null, so repeated diffs do not queue the same delete again. The row stays in the
     * table until updateDbStatus removes it once the request has gone out.
     */
    private static CalendaBean deleteBean(SQLiteDatabase database, Cursor c) {
        CalendaBean beanForSend = null;
        int status = c.getInt(c.getColumnIndex("status"));
        if(status == 3)
        {
        	beanForSend = null;
        }
        else
        {
            int id = c.getInt(c.getColumnIndex("_id"));

            int eventId = c.getInt(c.getColumnIndex("event_id"));

            String title = c.getString(c.getColumnIndex("title")) == null ? "" : c.getString(c.getColumnIndex("title"));

            String location = c.getString(c.getColumnIndex("eventLocation")) == null ? "" : c.getString(c.getColumnIndex("eventLocation"));

            String description = c.getString(c.getColumnIndex("description")) == null ? "" : c.getString(c.getColumnIndex("description"));

            long startTime = c.getLong(c.getColumnIndex("dtstart"));

            long endTime = c.getLong(c.getColumnIndex("dtend"));

            String timeZone = c.getString(c.getColumnIndex("eventTimezone")) == null ? "" : c.getString(c.getColumnIndex("eventTimezone"));

            int allDay = c.getInt(c.getColumnIndex("allDay"));

            int hasAlarm = c.getInt(c.getColumnIndex("hasAlarm"));

            int minute = c.getInt(c.getColumnIndex("minutes"));

            int reminderType = c.getInt(c.getColumnIndex("method"));

            int state = c.getInt(c.getColumnIndex("state"));

            int calendarId = c.getInt(c.getColumnIndex("calendar_id"));

            // A null rrule becomes "NULL", the form insertBean stores; the duration is passed
            // through as read.
            String repeat = c.getString(c.getColumnIndex("rrule")) == null ? "NULL" : c.getString(c.getColumnIndex("rrule"));
            String duration = c.getString(c.getColumnIndex("duration"));

            beanForSend = new CalendaBean(eventId, title, location, description, startTime, endTime, timeZone, allDay, hasAlarm, reminderType, minute, repeat, duration, calendarId, -1, state, -1, -1);
            QRomLog.d("CalendarInfoManager", "calendar_phone_plugin delete eventId:" + eventId + " title:" + title + " description:" + description + " dtstart:" + startTime + " dtEnd:" + endTime + " timeZone:" + timeZone + " allday:" + allDay + " hasAlram:" + hasAlarm + " minute_type:" + reminderType + " minute_value:" + minute + " repeat:" + repeat + " accountId: other:" + -1);

            ContentValues Values = new ContentValues();
            Values.put("status", Integer.valueOf(3));
            Values.put("operate_time", Long.valueOf(System.currentTimeMillis()));

            if (database.update("calendar_dm", Values, "event_id = " + eventId, null) == -1) {
                beanForSend = null;
            } else {
	            beanForSend.setBeanType(3);
	            beanForSend.setOperateId(id);
	            QRomLog.d("CalendarInfoManager", "calendar_phone_plugin delete id:" + id);
            }
        }
        return beanForSend;
    }

    /**
     * Posts message 2 for CalendarHandler to handle; nothing is posted before startWorker has run.
     */
    public final void requestDataChange() {
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage(2);
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Applies a sent request to calendar_dm. Beans of type 1 or 2 set their row to status 1, so
     * the queue rebuild skips it. Type 3 deletes the row, so a later diff treats the event as
     * absent locally. Other types leave the table unchanged, and rows are matched by event id.
     */
    private void updateDbStatus(CalendaInfo sentInfo) {
        for (int i = 0; i < sentInfo.getDatas().size(); i++)
             switch (sentInfo.getDatas().get(i).getBeanType()) {
            case 1:
            case 2: {
                CalendaBean bean = sentInfo.getDatas().get(i);
                ContentValues values = new ContentValues();
                values.put("status", Integer.valueOf(1));
                this.database.update("calendar_dm", values, "event_id = " + bean.getEventID(), null);
                QRomLog.d("CalendarInfoManager", "calendar_phone_plugin updateOneCardStatusToDmDB eventId:" + bean.getEventID() + " status success");
                break;
            }
            case 3: {
                CalendaBean bean = sentInfo.getDatas().get(i);
                this.database.delete("calendar_dm", "event_id = " + bean.getEventID(), null);
                QRomLog.d("CalendarInfoManager", "calendar_phone_plugin deleteOneCardStatueToDmDB eventId:" + bean.getEventID() + " status success");
                break;
            }
            default:
                break;
            }
    }

    /**
     * Starts the HandlerThread and binds a CalendarHandler to its looper; later calls do nothing
     * while both exist. Every method that posts a message needs this handler, so this must run
     * first.
     */
    public final void startWorker()
    {
        if ((this.workerThread == null) || (this.handler == null)) {
            this.workerThread = new HandlerThread("CalendarDataManager-thread");
            this.workerThread.start();
            this.handler = new CalendarHandler(this, this.workerThread.getLooper());
        }
    }

    /**
     * Full diff of provider events against calendar_dm. It writes pending statuses to the local
     * table, hands the changed beans to sendBeanList, and returns them. It returns null when
     * either cursor could not be opened. If an exception stops the walk, the beans gathered so far
     * are returned without being sent.
     */
    public final ArrayList<CalendaBean> diffCalendarData() {
        ArrayList beanListForSend = new ArrayList();
        if (beanListForSend.size() > 1) {
            beanListForSend.clear();
        }

        // Both sides are sorted ascending on the event id, _id in the provider and event_id
        // locally, so the joiner can pair rows with equal ids in one pass.
        this.eventCursor = this.context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, "_id asc");


        this.dmCursor = this.database.query("calendar_dm", null, null, null, null, null, "event_id asc");
        try {
            if ((this.eventCursor != null) && (this.dmCursor != null)) {
                QRomLog.d("CalendarInfoManager", "calendar_phone_plugin Cal CursorJoiner left sum:" + this.eventCursor.getCount() + " right sum:" + this.dmCursor.getCount());
                // Both cursors start on their first row. Inside the loop, the code reads whichever
                // row each cursor is on at that step.
                this.eventCursor.moveToFirst();
                this.dmCursor.moveToFirst();
                TSpaceCursorJoiner joiner = new TSpaceCursorJoiner(this.eventCursor, this.dmCursor, new CalendarFullJoinListener(this));

                int i = 0;
                for (TSpaceCursorJoiner.Result joiner_result : joiner) {
                    int rowId;
                    // RIGHT is handled as a local row with no provider event, so that row is
                    // marked for deletion.
                    if (joiner_result == TSpaceCursorJoiner.Result.RIGHT) {
                        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin Cal CursorJoiner result is RIGHT");
                        CalendaBean bean = deleteBean(this.database, this.dmCursor);
                        if (bean != null) {
                            QRomLog.d("CalendarInfoManager", "calendar_phone_plugin Cal CursorJoiner result is RIGHT title:" + bean.getTitle());
                            beanListForSend.add(bean);
                        }
                    } else if (joiner_result == TSpaceCursorJoiner.Result.LEFT) {
                        CalendaBean bean = createBeanFromCursor(this.eventCursor);
                        rowId = (int)insertBean(this.database, bean);
                        QRomLog.d("CalendarInfoManager", "calendar_phone_pluginCal CursorJoiner result:" + rowId);
                        if ((rowId != -1) && (bean != null)) {
                            bean.setBeanType(1);
                            // The new local row id becomes the bean's operate id.
                            bean.setOperateId(rowId);
                            beanListForSend.add(bean);
                            QRomLog.d("CalendarInfoManager", "calendar_phone_plugin Cal CursorJoiner result is LEFT :" + i + " title:" + bean.getTitle());
                            i++;
                        }

                    }
                    else
                    {
                        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin Cal CursorJoiner result is BOTH");

                        // mergeBean may itself append a delete bean to beanListForSend; its return
                        // value is either a modify bean or null.
                        CalendaBean bean = mergeBean(this.eventCursor, this.dmCursor, beanListForSend);
                        if (bean != null) {
                            bean.setBeanType(2);
                            beanListForSend.add(bean);
                            QRomLog.d("CalendarInfoManager", "calendar_phone_plugin Cal CursorJoiner result is BOTH :" + i + " title:" + bean.getTitle());
                            i++;
                        }
                    }
                }

                QRomLog.d("CalendarInfoManager", "calendar_phone_plugin send calendarBean sum test:" + beanListForSend.size());
                if (beanListForSend.size() > 0) {
                    // Requests are queued only when at least one bean changed.
                    sendBeanList(beanListForSend);
                }
            } else {
                QRomLog.d("CalendarInfoManager", "calendar_phone_plugincursor is null cLeft:" + this.eventCursor + " cRight:" + this.dmCursor);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            // The cursors are closed and the fields cleared on every path, including the early
            // null return.
            if (this.eventCursor != null) {
                this.eventCursor.close();
                this.eventCursor = null;
            }
            if (this.dmCursor != null) {
                this.dmCursor.close();
                this.dmCursor = null;
            }
        }
        return beanListForSend;
    }

    /**
     * Runs the same walk as diffCalendarData, using CalendarChangeJoinListener, but queues
     * nothing. calendar_dm gets the pending statuses, and the changed beans are only returned.
     * Because mergeBean gets a null list, a provider row flagged deleted is marked status 3
     * locally but is left out of the returned list. createCalendarInfoQueFromDB calls this so that
     * its query of unsynced rows sees fresh changes.
     */
    public final ArrayList<CalendaBean> diffCalendarDataNoQueue() {
        ArrayList beanListForSend = new ArrayList();
        if (beanListForSend.size() > 1) {
            beanListForSend.clear();
        }
        this.eventCursor = this.context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, "_id asc");
        this.dmCursor = this.database.query("calendar_dm", null, null, null, null, null, "event_id asc");
        try {
            if ((this.eventCursor != null) && (this.dmCursor != null)) {
                QRomLog.d("CalendarInfoManager", "calendar_phone_plugin checkCalendarDataChangedWithoutAddQue Cal CursorJoiner left sum:" + this.eventCursor.getCount() + " right sum:" + this.dmCursor.getCount());
                this.eventCursor.moveToFirst();
                this.dmCursor.moveToFirst();
                TSpaceCursorJoiner joiner = new TSpaceCursorJoiner(this.eventCursor, this.dmCursor, new CalendarChangeJoinListener(this));

                int i = 0;
                for (TSpaceCursorJoiner.Result joiner_result : joiner) {
                    int rowId;
                    if (joiner_result == TSpaceCursorJoiner.Result.RIGHT) {
                        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin checkCalendarDataChangedWithoutAddQue Cal CursorJoiner result is RIGHT");
                        CalendaBean bean = deleteBean(this.database, this.dmCursor);
                        if (bean != null) {
                            QRomLog.d("CalendarInfoManager", "calendar_phone_plugin checkCalendarDataChangedWithoutAddQue Cal CursorJoiner result is RIGHT title:" + bean.getTitle());

                            beanListForSend.add(bean);
                        }
                    } else if (joiner_result == TSpaceCursorJoiner.Result.LEFT) {
                        CalendaBean bean = createBeanFromCursor(this.eventCursor);
                        rowId = (int)insertBean(this.database, bean);
                        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin checkCalendarDataChangedWithoutAddQue CursorJoiner result:" + rowId);
                        if ((rowId != -1) && (bean != null)) {
                            bean.setBeanType(1);
                            bean.setOperateId(rowId);
                            beanListForSend.add(bean);
                            QRomLog.d("CalendarInfoManager", "calendar_phone_plugin checkCalendarDataChangedWithoutAddQue Cal CursorJoiner result is LEFT :" + i + " title:" + bean.getTitle());
                            i++;

                        }

                    }
                    else
                    {
                        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin checkCalendarDataChangedWithoutAddQue Cal CursorJoiner result is BOTH");

                        // With a null list, a delete found inside mergeBean only updates the
                        // table.
                        CalendaBean bean = mergeBean(this.eventCursor, this.dmCursor, null);
                        if (bean != null) {
                            bean.setBeanType(2);
                            beanListForSend.add(bean);
                            QRomLog.d("CalendarInfoManager", "calendar_phone_plugin checkCalendarDataChangedWithoutAddQue Cal CursorJoiner result is BOTH :" + i + " title:" + bean.getTitle());

                            i++;
                        }

                    }

                }

                QRomLog.d("CalendarInfoManager", "calendar_phone_plugin checkCalendarDataChangedWithoutAddQue send calendarBean sum test:" + beanListForSend.size());
            } else {
                QRomLog.d("CalendarInfoManager", "calendar_phone_plugincursor is null cLeft:" + this.eventCursor + " cRight:" + this.dmCursor);
                return null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            if (this.eventCursor != null) {
                this.eventCursor.close();
                this.eventCursor = null;
            }
            if (this.dmCursor != null) {
                this.dmCursor.close();
                this.dmCursor = null;
            }
        }
        return beanListForSend;
    }

    /**
     * If the first two beans differ in type, the list is sent one bean at a time, each as its own
     * request. Otherwise the whole list goes as one request under the first bean's type. Batches
     * map types 1, 2 and 3 to request commands 5, 6 and 7, single beans map them to 1, 2 and 3, and
     * any other type maps to 0.
     */
    private void sendBeanList(ArrayList<CalendaBean> arrayList) {
        int i;
        // A null or empty list queues nothing.
        if (arrayList != null) {
        	if(arrayList.size()>1){
        		int beanType = arrayList.get(0).getBeanType();
        		if(arrayList.get(0).getBeanType() != arrayList.get(1).getBeanType())
        		{
        			for(i = 0; i < arrayList.size(); i++)
        			{
        				// Each single-bean send gets its own pendingList. Each recursive
        				// call takes the size() == 1 branch.
        				pendingList = new ArrayList();
        				pendingList.add(arrayList.get(i));
        				sendBeanList(pendingList);
        			}
        		}
        		else
        		{
                    QRomLog.d("CalendarInfoManager", "calendar_phone_plugin operateType:" + beanType);
        			int requestCmd;
                    switch(beanType)
                    {
                    case 1:
                    	requestCmd = E_REQUEST_CMD_TYPE._E_REQUEST_CMD_BATCH_INSERT;
                    	break;
                    case 2:
                    	requestCmd = E_REQUEST_CMD_TYPE._E_REQUEST_CMD_BATCH_MODIFY;
                    	break;
                    case 3:
                    	requestCmd = E_REQUEST_CMD_TYPE._E_REQUEST_CMD_BATCH_DELETE;
                    	break;
                    default:
                    	requestCmd = 0;
                    }

                    // The whole list goes out as one request stamped with the current time.
                    CalendaInfo info = new CalendaInfo(System.currentTimeMillis(), E_OPERATE_TYPE._E_OPERATE_REQUEST, E_PLATEFORM_TYPE._E_TYPE_PLATEFORM_ANDROID, requestCmd, 0, arrayList, null, false);
                    BluetoothSyncManager.getInstance().addCalendarInfo(info);
        		}
            }
        	else if(arrayList.size() == 1)
            {
        		 int beanType = arrayList.get(0).getBeanType();
             	 QRomLog.d("CalendarInfoManager", "calendar_phone_plugin operateType:" + beanType);
        		 int requestCmd;
                 switch (beanType)
                 {
                 case 1:
                    requestCmd = E_REQUEST_CMD_TYPE._E_REQUEST_CMD_SINGLE_INSERT;
                    break;
                 case 2:
                    requestCmd = E_REQUEST_CMD_TYPE._E_REQUEST_CMD_SINGLE_MODIFY;
                    break;
                 case 3:
                    requestCmd = E_REQUEST_CMD_TYPE._E_REQUEST_CMD_SINGLE_DELETE;
                    break;
                 default:
                    requestCmd = 0;
                 }
                // This loop only logs; the list holds exactly one bean here.
                for(i = 0; i < arrayList.size(); i++)
                {
                    QRomLog.d("CalendarInfoManager", "calendar_phone_plugintestuser beanList.size() == 1 ttitle:" + arrayList.get(i).getTitle() + " sendRequestCmd:" + requestCmd);
                }
                // A type outside 1 to 3 is still queued, with request command 0.
                CalendaInfo info = new CalendaInfo(System.currentTimeMillis(), E_OPERATE_TYPE._E_OPERATE_REQUEST, E_PLATEFORM_TYPE._E_TYPE_PLATEFORM_ANDROID, requestCmd, 0, arrayList, null, false);
                BluetoothSyncManager.getInstance().addCalendarInfo(info);
            }
        }
    }

    /**
     * Posts message 3 for CalendarHandler to handle; nothing is posted before startWorker has run.
     */
    public final void syncOnFirstLaunch()
    {
        QRomLog.d("CalendarInfoManager", "calendar_phone_plugin syncCalendarInfo4FristLaunch");
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage(3);
            this.handler.sendMessage(msg);
        }
    }
}
