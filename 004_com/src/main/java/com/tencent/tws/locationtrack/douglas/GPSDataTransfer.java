/*
 * Plain holder for what a map view needs to frame a track: a centre point, latitude and longitude
 * spans, and a zoom level. Its field types match what PointsAnalysis returns from getBoundary, the
 * span getters and getZoom, and it does no checking or conversion.
 */
package com.tencent.tws.locationtrack.douglas;

import com.tencent.tws.devicemanager.sports.data.Gps;

public class GPSDataTransfer {

    /** 地图中心点 */
    private Gps gps;
    /** 经纬跨度Latitude */
    private int fixedLatitudeSpan;
    /** 经纬跨度Longitude */
    private int fixedLongitudeSpan;
    /** 缩放级别 */
    private float iZoom;

    public Gps getGps() {
        return gps;
    }

    public void setGps(Gps gps) {
        this.gps = gps;
    }

    public int getFixedLatitudeSpan() {
        return fixedLatitudeSpan;
    }

    public void setFixedLatitudeSpan(int fixedLatitudeSpan) {
        this.fixedLatitudeSpan = fixedLatitudeSpan;
    }

    public int getFixedLongitudeSpan() {
        return fixedLongitudeSpan;
    }

    public void setFixedLongitudeSpan(int fixedLongitudeSpan) {
        this.fixedLongitudeSpan = fixedLongitudeSpan;
    }

    public float getiZoom() {
        return iZoom;
    }

    public void setiZoom(float iZoom) {
        this.iZoom = iZoom;
    }
}
