/*
 * Holds one GPS-reported point as an AMap LatLng together with a distance, through plain get/set
 * pairs with no checks, so the LatLng may be null.
 */
package com.tencent.tws.devicemanager.sports.data;

import com.amap.api.maps2d.model.LatLng;

public class TransferData {
    private LatLng mLatLng;
    private double ditance;

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void setLatLng(LatLng mLatLng) {
        this.mLatLng = mLatLng;
    }

    public double getDitance() {
        return ditance;
    }

    public void setDitance(double ditance) {
        this.ditance = ditance;
    }
}; //gps上报数据结构
