/*
 * Carries one calendar event between phone and device as a JCE struct with 18 fields tagged 0 to
 * 17. writeTo and readFrom must use the same tag for each field, since tags and not field order
 * match values on the wire. Fields start at -1, 0 or the empty string, and numeric reads pass the
 * current value in as the fallback for an absent tag, so a freshly built bean keeps those defaults
 * where tags are missing. equals, clone and both display methods walk the same field list, so a
 * new field must be added to each of them.
 */
package com.tencent.tws.phoneside.calendar.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CalendaBean extends JceStruct
        implements Cloneable {

    /**
     * Tag 0 and the only field read as required, so every encoded bean must carry it; -1 is the
     * value before an id is set.
     */
    public int eventID = -1;
    /**
     * String fields default to empty; writeTo leaves out any string field that is null, so its tag
     * is then missing on the wire.
     */
    public String title = "";
    public String location = "";
    public String description = "";
    public long startTime = 0;
    public long endTime = 0;
    public String timeZone = "";
    public int allDay = 0;
    public int hasAlarm = 0;
    public int reminderMethod = 0;
    public long minute = 0;
    public String repeatType = "";
    public String duration = "";
    /**
     * calendarId, state, operateId and other default to -1 and beanType to 0; a decoded bean keeps
     * these where its tag is absent, since readFrom falls back to the current value.
     */
    public int calendarId = -1;
    public int beanType = 0;
    public int state = -1;
    public int operateId = -1;
    public int other = -1;

    /**
     * Returns a fixed short name; fullClassName returns a package path that differs from this
     * class's own, so code matching on it must use that exact string.
     */
    public final String className() {
        return "proto.CalendaBean";
    }

    public final String fullClassName() {
        return "com.tencent.tws.calendar.proto.CalendaBean";
    }

    public CalendaBean() {
    }

    /**
     * Assigns every field as given without checks; a null string passed here is later omitted by
     * writeTo.
     */
    public CalendaBean(int eventID, String title, String location, String description, long startTime, long endTime, String timeZone, int allDay, int hasAlarm, int reminderMethod, long minute, String repeatType, String duration, int calendarId, int beanType, int state, int operateId, int other) {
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
     * Accessors read and write the public fields directly, so calling a setter and assigning the
     * field have the same effect.
     */
    public final int getEventID() {
        return this.eventID;
    }

    public final void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public final int getAllDay() {
        return this.allDay;
    }

    public final void setAllDay(int allDay) {
        this.allDay = allDay;
    }

    public final int getHasAlarm() {
        return this.hasAlarm;
    }

    public final void setHasAlarm(int hasAlarm) {
        this.hasAlarm = hasAlarm;
    }

    public final int getReminderMethod() {
        return this.reminderMethod;
    }

    public final void setReminderMethod(int reminderMethod) {
        this.reminderMethod = reminderMethod;
    }

    public final long getMinute() {
        return this.minute;
    }

    public final void setMinute(long minute) {
        this.minute = minute;
    }

    public final String getRepeatType() {
        return this.repeatType;
    }

    public final void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final int getCalendarId() {
        return this.calendarId;
    }

    public final void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public final int getBeanType() {
        return this.beanType;
    }

    public final void setBeanType(int beanType) {
        this.beanType = beanType;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getOperateId() {
        return this.operateId;
    }

    public final void setOperateId(int operateId) {
        this.operateId = operateId;
    }

    public final int getOther() {
        return this.other;
    }

    public final void setOther(int other) {
        this.other = other;
    }

    /**
     * Compares all 18 fields pairwise through JceUtil.equals, returning false for a null argument
     * and true only when every field matches.
     */
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CalendaBean other = (CalendaBean) o;
        return (JceUtil.equals(this.eventID, other.eventID))
                && (JceUtil.equals(this.title, other.title))
                && (JceUtil.equals(this.location, other.location))
                && (JceUtil.equals(this.description, other.description))
                && (JceUtil.equals(this.startTime, other.startTime))
                && (JceUtil.equals(this.endTime, other.endTime))
                && (JceUtil.equals(this.timeZone, other.timeZone))
                && (JceUtil.equals(this.allDay, other.allDay))
                && (JceUtil.equals(this.hasAlarm, other.hasAlarm))
                && (JceUtil.equals(this.reminderMethod, other.reminderMethod))
                && (JceUtil.equals(this.minute, other.minute))
                && (JceUtil.equals(this.repeatType, other.repeatType))
                && (JceUtil.equals(this.duration, other.duration))
                && (JceUtil.equals(this.calendarId, other.calendarId))
                && (JceUtil.equals(this.beanType, other.beanType))
                && (JceUtil.equals(this.state, other.state))
                && (JceUtil.equals(this.operateId, other.operateId))
                && (JceUtil.equals(this.other, other.other));
    }

    /**
     * Prints the stack trace of a locally thrown exception and returns 0, so every bean has the
     * same hash.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy from Object.clone, so the copy shares the same String objects; if cloning fails
     * the method returns null.
     */
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    /**
     * Numeric fields are always written; the six string fields only when non-null. Example: a bean
     * with title null and the other strings empty writes tags 0 and 2 to 17, skipping tag 1.
     */
    public final void writeTo(JceOutputStream os) {
        os.write(this.eventID, 0);
        if (this.title != null) {
            os.write(this.title, 1);
        }
        if (this.location != null) {
            os.write(this.location, 2);
        }
        if (this.description != null) {
            os.write(this.description, 3);
        }
        // Tags 4 and 5 carry start and end time even while they are still 0.
        os.write(this.startTime, 4);
        os.write(this.endTime, 5);
        if (this.timeZone != null) {
            os.write(this.timeZone, 6);
        }
        os.write(this.allDay, 7);
        os.write(this.hasAlarm, 8);
        os.write(this.reminderMethod, 9);
        os.write(this.minute, 10);
        if (this.repeatType != null) {
            os.write(this.repeatType, 11);
        }
        if (this.duration != null) {
            os.write(this.duration, 12);
        }
        // Tags 13 to 17 are always written, so a decoded bean gets the sender's values rather than
        // the reader's defaults.
        os.write(this.calendarId, 13);
        os.write(this.beanType, 14);
        os.write(this.state, 15);
        os.write(this.operateId, 16);
        os.write(this.other, 17);
    }

    static int cache_beanType = 0;

    public final void readFrom(JceInputStream is) {
        // Only tag 0 is required; each numeric read takes the current field value as its fallback.
        this.eventID = is.read(this.eventID, 0, true);

        // Strings are read without a fallback argument, so whatever readString gives for an absent
        // tag replaces the empty default.
        this.title = is.readString(1, false);

        this.location = is.readString(2, false);

        this.description = is.readString(3, false);

        this.startTime = is.read(this.startTime, 4, false);

        this.endTime = is.read(this.endTime, 5, false);

        this.timeZone = is.readString(6, false);

        this.allDay = is.read(this.allDay, 7, false);

        this.hasAlarm = is.read(this.hasAlarm, 8, false);

        this.reminderMethod = is.read(this.reminderMethod, 9, false);

        this.minute = is.read(this.minute, 10, false);

        this.repeatType = is.readString(11, false);

        this.duration = is.readString(12, false);

        this.calendarId = is.read(this.calendarId, 13, false);

        this.beanType = is.read(this.beanType, 14, false);

        this.state = is.read(this.state, 15, false);

        this.operateId = is.read(this.operateId, 16, false);

        this.other = is.read(this.other, 17, false);
    }

    /**
     * Writes each field with its name into sb at the given indent level, in tag order.
     */
    public final void display(StringBuilder sb, int level) {
        JceDisplayer dis = new JceDisplayer(sb, level);
        dis.display(this.eventID, "eventID");
        dis.display(this.title, "title");
        dis.display(this.location, "location");
        dis.display(this.description, "description");
        dis.display(this.startTime, "startTime");
        dis.display(this.endTime, "endTime");
        dis.display(this.timeZone, "timeZone");
        dis.display(this.allDay, "allDay");
        dis.display(this.hasAlarm, "hasAlarm");
        dis.display(this.reminderMethod, "reminderMethod");
        dis.display(this.minute, "minute");
        dis.display(this.repeatType, "repeatType");
        dis.display(this.duration, "duration");
        dis.display(this.calendarId, "calendarId");
        dis.display(this.beanType, "beanType");
        dis.display(this.state, "state");
        dis.display(this.operateId, "operateId");
        dis.display(this.other, "other");
    }

    /**
     * Writes the bare values in tag order; the flag is true for every field except the last.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer dis = new JceDisplayer(sb, level);
        dis.displaySimple(this.eventID, true);
        dis.displaySimple(this.title, true);
        dis.displaySimple(this.location, true);
        dis.displaySimple(this.description, true);
        dis.displaySimple(this.startTime, true);
        dis.displaySimple(this.endTime, true);
        dis.displaySimple(this.timeZone, true);
        dis.displaySimple(this.allDay, true);
        dis.displaySimple(this.hasAlarm, true);
        dis.displaySimple(this.reminderMethod, true);
        dis.displaySimple(this.minute, true);
        dis.displaySimple(this.repeatType, true);
        dis.displaySimple(this.duration, true);
        dis.displaySimple(this.calendarId, true);
        dis.displaySimple(this.beanType, true);
        dis.displaySimple(this.state, true);
        dis.displaySimple(this.operateId, true);
        dis.displaySimple(this.other, false);
    }

}
