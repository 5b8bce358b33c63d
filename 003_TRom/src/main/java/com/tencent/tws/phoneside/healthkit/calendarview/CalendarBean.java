package com.tencent.tws.phoneside.healthkit.calendarview;

/**
 * One day cell of the calendar: its date, whether it is today or in the shown month, and whether
 * it has stored health data (scheme).
 */
public class CalendarBean {

    private int year;

    private int month;

    private int day;

    private boolean currentDay;

    private boolean currentMonth;

    private boolean scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean hasScheme() {
        return scheme;
    }

    public void setScheme(boolean scheme) {
        this.scheme = scheme;
    }
}
