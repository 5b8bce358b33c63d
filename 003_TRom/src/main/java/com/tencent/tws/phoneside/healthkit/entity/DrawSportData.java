/*
 * Wraps one int duration, zero by default.
 */
package com.tencent.tws.phoneside.healthkit.entity;

/***
 * 
* @Description  运动的分享数据
*
 */
public class DrawSportData {
    /***
     * 运动的时长
     */
    private int sportDuration;

    public DrawSportData() {
        super();
    }

    /**
     * Routes the argument through setSportDuration, so a subclass override of that setter would
     * also run during construction.
     */
    public DrawSportData(int sportDuration) {
        super();
        setSportDuration(sportDuration);
    }

    public int getSportDuration() {
        return sportDuration;
    }

    public void setSportDuration(int sportDuration) {
        this.sportDuration = sportDuration;
    }
}
