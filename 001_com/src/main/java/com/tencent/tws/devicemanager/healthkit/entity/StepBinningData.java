package com.tencent.tws.devicemanager.healthkit.entity;

/**
 * Steps counted in one 10-minute slot of a day, as read from the health store's binning data;
 * time is the slot's label ("HH:mm").
 */
public class StepBinningData {
    public String time;
    public int count;
}
