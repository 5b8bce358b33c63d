/*
 * Holds one calendar event as a Jce struct so it can be encoded and decoded. writeTo encodes each
 * field under a fixed tag from 0 to 17, and readFrom decodes the same tags back into the same
 * fields in the same order. The tag numbers pair each field in writeTo with its twin in readFrom,
 * so a field's tag must change in both places at once or decoded values will land in the wrong
 * field. Getters and setters give plain access to the public fields, equals compares all eighteen
 * fields, and display and displaySimple render them in tag order.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CalendaBean extends JceStruct implements Cloneable
{
    /**
     * eventID starts at -1, as do calendarId, state, operateId and other, while allDay, hasAlarm,
     * reminderMethod, beanType and the three longs start at 0; a new bean carries these values
     * until a setter, the full constructor or readFrom replaces them.
     */
    public int eventID = -1;
    /**
     * All six String fields start empty rather than null, so writeTo emits them by default; only a
     * caller setting one to null makes its tag drop out of the encoding.
     */
    public String title = "";
    public String location = "";
    public String description = "";
    public long startTime = 0L;
    public long endTime = 0L;
    public String timeZone = "";
    public int allDay = 0;
    public int hasAlarm = 0;
    public int reminderMethod = 0;
    public long minute = 0L;
    public String repeatType = "";
    public String duration = "";
    public int calendarId = -1;
    public int beanType = 0;
    public int state = -1;
    public int operateId = -1;
    public int other = -1;

    public CalendaBean() {
    }

    /**
     * Assigns all eighteen fields straight from the arguments, with no checks; a null string
     * passed here is kept and later skipped by writeTo.
     */
    public CalendaBean(int eventID, String title, String location, String description,
                       long startTime, long endTime, String timeZone,
                       int allDay, int hasAlarm, int reminderMethod,
                       long minute, String repeatType, String duration, int calendarId,
                       int beanType, int state, int operateId, int other) {
        this.eventID = eventID;
        this.title = title;
        this.location = location;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeZone = timeZone;
        this.allDay = allDay;
        this.hasAlarm = hasAlarm;
        this.reminderMethod = reminderMethod;
        this.minute = minute;
        this.repeatType = repeatType;
        this.duration = duration;
        this.calendarId = calendarId;
        this.beanType = beanType;
        this.state = state;
        this.operateId = operateId;
        this.other = other;
    }

    /**
     * Both names are fixed strings, so renaming or moving the class means editing className and
     * fullClassName by hand.
     */
    public String className() {
        return "proto.CalendaBean";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.CalendaBean";
    }

    /**
     * The getters and setters below read and write the public fields directly with no validation,
     * so a setter can store null strings or any int or long.
     */
    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public int getAllDay() {
        return allDay;
    }

    public void setAllDay(int allDay) {
        this.allDay = allDay;
    }

    public int getHasAlarm() {
        return hasAlarm;
    }

    public void setHasAlarm(int hasAlarm) {
        this.hasAlarm = hasAlarm;
    }

    public int getReminderMethod() {
        return reminderMethod;
    }

    public void setReminderMethod(int reminderMethod) {
        this.reminderMethod = reminderMethod;
    }

    public long getMinute() {
        return minute;
    }

    public void setMinute(long minute) {
        this.minute = minute;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public int getBeanType() {
        return beanType;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOperateId() {
        return operateId;
    }

    public void setOperateId(int operateId) {
        this.operateId = operateId;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }

    /**
     * A null argument returns false before the cast; otherwise fields are compared in tag order
     * with JceUtil.equals, and the && chain stops at the first field that differs.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        CalendaBean other = (CalendaBean) o;
        return (JceUtil.equals(this.eventID, other.eventID) &&
                JceUtil.equals(this.title, other.title) &&
                JceUtil.equals(this.location, other.location) &&
                JceUtil.equals(this.description, other.description) &&
                JceUtil.equals(this.startTime, other.startTime) &&
                JceUtil.equals(this.endTime, other.endTime) &&
                JceUtil.equals(this.timeZone, other.timeZone) &&
                JceUtil.equals(this.allDay, other.allDay) &&
                JceUtil.equals(this.hasAlarm, other.hasAlarm) &&
                JceUtil.equals(this.reminderMethod, other.reminderMethod) &&
                JceUtil.equals(this.minute, other.minute) &&
                JceUtil.equals(this.repeatType, other.repeatType) &&
                JceUtil.equals(this.duration, other.duration) &&
                JceUtil.equals(this.calendarId, other.calendarId) &&
                JceUtil.equals(this.beanType, other.beanType) &&
                JceUtil.equals(this.state, other.state) &&
                JceUtil.equals(this.operateId, other.operateId) &&
                JceUtil.equals(this.other, other.other));
    }


    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone makes a shallow copy; the copy refers to the same String objects as the
     * original. The catch branch only asserts, and o would then stay null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Writes tags 0 through 17 in ascending order. Numeric fields are always written, while each
     * String is written only when it is non-null; for example, a null title produces an encoding
     * with no tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.eventID, 0);
        if (null != this.title) {
            _os.write(this.title, 1);
        }
        if (null != this.location) {
            _os.write(this.location, 2);
        }
        if (null != this.description) {
            _os.write(this.description, 3);
        }
        // startTime and endTime are written as given; nothing here checks that endTime follows
        // startTime.
        _os.write(this.startTime, 4);
        _os.write(this.endTime, 5);
        if (null != this.timeZone) {
            _os.write(this.timeZone, 6);
        }
        _os.write(this.allDay, 7);
        _os.write(this.hasAlarm, 8);
        _os.write(this.reminderMethod, 9);
        _os.write(this.minute, 10);
        if (null != this.repeatType) {
            _os.write(this.repeatType, 11);
        }
        if (null != this.duration) {
            _os.write(this.duration, 12);
        }
        _os.write(this.calendarId, 13);
        _os.write(this.beanType, 14);
        _os.write(this.state, 15);
        _os.write(this.operateId, 16);
        _os.write(this.other, 17);
    }

    static int cache_beanType;

    /**
     * Reads the tags in the same order that writeTo wrote them. Only tag 0, eventID, is flagged as
     * required; every other read passes false. Each numeric read is handed the field's current
     * value, which picks the matching int or long overload of read.
     */
    public void readFrom(JceInputStream _is) {
        this.eventID = _is.read(this.eventID, 0, true);
        // The string fields are overwritten with readString's result for their tag whatever they
        // held before, unlike the numeric reads, which are given the current value.
        this.title = _is.readString(1, false);
        this.location = _is.readString(2, false);
        this.description = _is.readString(3, false);
        this.startTime = _is.read(this.startTime, 4, false);
        this.endTime = _is.read(this.endTime, 5, false);
        this.timeZone = _is.readString(6, false);
        this.allDay = _is.read(this.allDay, 7, false);
        this.hasAlarm = _is.read(this.hasAlarm, 8, false);
        this.reminderMethod = _is.read(this.reminderMethod, 9, false);
        this.minute = _is.read(this.minute, 10, false);
        this.repeatType = _is.readString(11, false);
        this.duration = _is.readString(12, false);
        this.calendarId = _is.read(this.calendarId, 13, false);
        this.beanType = _is.read(this.beanType, 14, false);
        this.state = _is.read(this.state, 15, false);
        this.operateId = _is.read(this.operateId, 16, false);
        this.other = _is.read(this.other, 17, false);
    }

    /**
     * Appends each field with its name as a label to the builder at the given indent level, in tag
     * order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eventID, "eventID");
        _ds.display(this.title, "title");
        _ds.display(this.location, "location");
        _ds.display(this.description, "description");
        _ds.display(this.startTime, "startTime");
        _ds.display(this.endTime, "endTime");
        _ds.display(this.timeZone, "timeZone");
        _ds.display(this.allDay, "allDay");
        _ds.display(this.hasAlarm, "hasAlarm");
        _ds.display(this.reminderMethod, "reminderMethod");
        _ds.display(this.minute, "minute");
        _ds.display(this.repeatType, "repeatType");
        _ds.display(this.duration, "duration");
        _ds.display(this.calendarId, "calendarId");
        _ds.display(this.beanType, "beanType");
        _ds.display(this.state, "state");
        _ds.display(this.operateId, "operateId");
        _ds.display(this.other, "other");

    }

    /**
     * Same field order without labels; the boolean is true for every field except the last one,
     * other, which passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.eventID, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.location, true);
        _ds.displaySimple(this.description, true);
        _ds.displaySimple(this.startTime, true);
        _ds.displaySimple(this.endTime, true);
        _ds.displaySimple(this.timeZone, true);
        _ds.displaySimple(this.allDay, true);
        _ds.displaySimple(this.hasAlarm, true);
        _ds.displaySimple(this.reminderMethod, true);
        _ds.displaySimple(this.minute, true);
        _ds.displaySimple(this.repeatType, true);
        _ds.displaySimple(this.duration, true);
        _ds.displaySimple(this.calendarId, true);
        _ds.displaySimple(this.beanType, true);
        _ds.displaySimple(this.state, true);
        _ds.displaySimple(this.operateId, true);
        _ds.displaySimple(this.other, false);
    }
}
