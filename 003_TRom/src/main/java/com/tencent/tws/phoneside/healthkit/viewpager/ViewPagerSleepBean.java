package com.tencent.tws.phoneside.healthkit.viewpager;

import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;

import java.util.ArrayList;

/**
 * One page of the sleep history pager: its range type (week / month) and its days.
 */
public class ViewPagerSleepBean {
    private int type;
    private ArrayList<DaySleep> healthDatas;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<DaySleep> getHealthDatas() {
        return healthDatas;
    }

    public void setHealthDatas(ArrayList<DaySleep> healthDatas) {
        this.healthDatas = healthDatas;
    }
}
