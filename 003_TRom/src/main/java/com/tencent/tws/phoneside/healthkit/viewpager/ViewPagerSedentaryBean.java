package com.tencent.tws.phoneside.healthkit.viewpager;

import com.tencent.tws.devicemanager.healthkit.entity.DaySedentary;

import java.util.ArrayList;

/**
 * One page of the sedentary history pager: its range type (week / month) and its days.
 */
public class ViewPagerSedentaryBean {
    private int type;
    private ArrayList<DaySedentary> healthDatas;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<DaySedentary> getHealthDatas() {
        return healthDatas;
    }

    public void setHealthDatas(ArrayList<DaySedentary> healthDatas) {
        this.healthDatas = healthDatas;
    }
}
