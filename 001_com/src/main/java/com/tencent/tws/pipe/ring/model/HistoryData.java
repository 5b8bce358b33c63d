/*
 * Plain holder pairing an int type and raw bytes with a Calendar.
 */
package com.tencent.tws.pipe.ring.model;

import java.util.Calendar;

public class HistoryData {
    public int type;
    public byte[] data;
    public Calendar calendar;
}
