/*
 * Smooths a stream of way points with a simple Kalman filter that uses one variance for both
 * latitude and longitude. The first point only sets the state. Each later point is pulled toward
 * its measurement by a gain that grows with time and speed, written back into the same object and
 * appended to mWayPointInfos. The state stays between calls, so points are expected in time order.
 */
package com.tencent.tws.gps.kalman;

import com.tencent.running.data.LocationInfo;
import com.tencent.tws.devicemanager.sports.data.WayPointInfo;

import java.util.ArrayList;

public class KalmanFilter {
    public ArrayList<LocationInfo> mArrayList = new ArrayList<LocationInfo>();
    public ArrayList<WayPointInfo> mWayPointInfos = new ArrayList<WayPointInfo>();
    
    public ArrayList<LocationInfo> getKalmanFilterData () {
        return mArrayList;
    }
    
    public ArrayList<WayPointInfo> getWayPointInfosData () {
        return mWayPointInfos;
    }
    
    /**
     * Uses a fixed accuracy of 3, so the measurement noise is 9.
     */
    public void onLoacationUpdata(WayPointInfo wayPointInfo) {
        processWayPointInfo(wayPointInfo, 3);
    }
    
    /**
     * Sets the starting state; the variance is accuracy squared, so 3 gives 9.
     */
    public void setState(double lat, double lng, long timeStamp, float accuracy) {//初始化
        latitude = lat;longitude = lng;
        this.timeStamp = timeStamp;
        variance = accuracy*accuracy;
    }
    //对航点做卡尔曼滤波
    public void processWayPointInfo(WayPointInfo wayPointInfo, float accuracy) {
        double lat = wayPointInfo.getLatitude(); double lng = wayPointInfo.getLongtitude();
        long timestamp = wayPointInfo.getTime(); float mSpeedMs = wayPointInfo.getInSpeed();
        // The variance starts at -1 to mark an unset state, so the first point sets the state and
        // is not exported.
        if (variance < 0) {//state is not initialized
            setState(lat,lng,timestamp,accuracy);
        }
        else {
            long t_diff = timestamp - this.timeStamp;//time difference
            if (t_diff > 0) {
                // The uncertainty grows with elapsed time and speed: variance 9, a gap of 1000 and
                // speed 2 add 4, giving 13. A zero or negative gap adds nothing and keeps the old
                // timestamp.
                variance += t_diff*mSpeedMs*mSpeedMs/1000;
                timeStamp = timestamp;
            }
            // Gain: 13/(13+9) is about 0.59, so the position moves 59% of the way to the
            // measurement and the variance falls to about 5.3.
            float K = variance/(variance+accuracy*accuracy);
            latitude += K*(lat-latitude);
            longitude += K*(lng - longitude);
            variance = (1-K)*variance;
            wayPointInfo.setLatitude(latitude);
            wayPointInfo.setLongtitude(longitude);
            // The time field is overwritten with the gap since the previous point, not the
            // absolute timestamp.
            wayPointInfo.setTime(t_diff);
            exportNewWayPoint(wayPointInfo);
        }
    }
    
    private void exportNewWayPoint(WayPointInfo mWayPointInfo) {
        if (mWayPointInfo != null) {
            mWayPointInfos.add(mWayPointInfo);
        }
    }
    
    private void exportNewPoint(float speed,double longitude,double latitude,long timestamp,double Altitude,int isPause,int heartCount){
        LocationInfo mLocationInfo = new LocationInfo();
        mLocationInfo.setAltitude(Altitude);
        mLocationInfo.setHeartCount(heartCount);
        mLocationInfo.setIsPause(isPause);
        mLocationInfo.setLongitude(longitude);
        mLocationInfo.setLatitude(latitude);
        mLocationInfo.setSpeed(speed);
        mLocationInfo.setTime(timestamp);
        mArrayList.add(mLocationInfo);
    }
    
    private double latitude,longitude;
    private long timeStamp;
    private float variance = -1 ;
}
