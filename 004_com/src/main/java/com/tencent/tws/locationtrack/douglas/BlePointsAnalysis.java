/*
 * Analyses a list of LocalWayPoint objects so it can be framed on a map and thinned out.
 * getBoundary must run first: it stores the extreme latitudes and longitudes in the boundary
 * fields and the box diagonal in mMaxDistance, and the span getters and getZoom read those values.
 * getResumeList does not touch that state and returns the points kept by a BleDouglas pass.
 */
package com.tencent.tws.locationtrack.douglas;

import android.location.Location;
import android.util.Log;

import com.alvalin.tws.ble.common.LocalWayPoint;
import com.tencent.tws.devicemanager.sports.data.Gps;

import java.util.ArrayList;
import java.util.Iterator;

import tws.component.log.TwsLog;

/**
 * @ClassName BlePointsAnalysis.java
 * @Description 对路径数据的经纬度分析
 */
public class BlePointsAnalysis {

    private static final String TAG = BlePointsAnalysis.class.getSimpleName();

    /**
     * Despite the names, top and bottom hold the largest and smallest longitude, while left and
     * right hold the smallest and largest latitude.
     */
    private double mTopBoundary;
    private double mLeftBoundary;
    private double mRightBoundary;
    private double mBottomBoundary;
    /**
     * Diagonal of the bounding box in meters, as returned by Location.distanceTo. It stays 0 until
     * getBoundary has run.
     */
    private float mMaxDistance;

    public double getTopBoundary() {
        return mTopBoundary;
    }

    public double getLeftBoundary() {
        return mLeftBoundary;
    }

    public double getRightBoundary() {
        return mRightBoundary;
    }

    public double getBottomBoundary() {
        return mBottomBoundary;
    }

    public Gps getBoundary(ArrayList<LocalWayPoint> listPoints) {
        if (null != listPoints && listPoints.size() != 0) {
            int size = listPoints.size();
            Log.d(TAG, "current size is:" + size);
            // Seeding all four bounds from the first point means the loop only ever needs to widen
            // them.
            mLeftBoundary = listPoints.get(0).getLatitude();
            mBottomBoundary = listPoints.get(0).getLongtitude();
            mRightBoundary = listPoints.get(0).getLatitude();
            mTopBoundary = listPoints.get(0).getLongtitude();

            Iterator<LocalWayPoint> iterator = listPoints.iterator();
            while (iterator.hasNext()) {
                LocalWayPoint weGpsPoint = iterator.next();
                if (mLeftBoundary > weGpsPoint.getLatitude()) {
                    mLeftBoundary = weGpsPoint.getLatitude();
                }
                if (mRightBoundary < weGpsPoint.getLatitude()) {
                    mRightBoundary = weGpsPoint.getLatitude();
                }
                if (mTopBoundary < weGpsPoint.getLongtitude()) {
                    mTopBoundary = weGpsPoint.getLongtitude();
                }
                if (mBottomBoundary > weGpsPoint.getLongtitude()) {
                    mBottomBoundary = weGpsPoint.getLongtitude();
                }
            }

            // One corner pairs the smallest latitude with the largest longitude and the other
            // pairs the largest latitude with the smallest longitude, so the distance runs across
            // the whole box.
            Location locationA = new Location("");
            locationA.setLongitude(mTopBoundary);
            locationA.setLatitude(mLeftBoundary);

            Location locationB = new Location("");
            locationB.setLongitude(mBottomBoundary);
            locationB.setLatitude(mRightBoundary);

            mMaxDistance = locationA.distanceTo(locationB);

            // The centre is built from the latitude midpoint followed by the longitude midpoint.
            return new Gps(mLeftBoundary + (mRightBoundary - mLeftBoundary) / 2,
                    mBottomBoundary + (mTopBoundary - mBottomBoundary) / 2);
        } else {
            Log.d(TAG, "listPoints is null");
            return null;
        }
    }

    public int getfixedLatitudeSpan() {
        // Span in millionths of a degree, truncated toward zero; for example, 0.0123 degrees gives
        // 12300.
        return (int) ((mRightBoundary - mLeftBoundary) * 1000000);
    }

    public int getfixedLongitudeSpan() {
        return (int) ((mTopBoundary - mBottomBoundary) * 1000000);
    }

    public float getZoom() {
        // 距离p与iZoom的对应关系如下：
        // 21:p<50
        // 20:50<p<100
        // 19:100<p<200
        // 18:200<p<500
        // 17:500<p<1000
        // 16:1000<p<2000
        // 15:2000<p<5000
        // 14:5000<p<10000
        // 13:10000<p<20000
        // 12:20000<p<25000
        // 11:25000<p<50000
        // 10:50000<p<10^5
        // 9:10^5<p<2*10^5
        // 8:2*10^5<p<5*10^5
        // 7:5*10^5<p<10^6
        // 6:10^6<p<2*10^6
        int[] zoom = {50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000,
                2000000};
        float currentZoom = 18;
        float currentDistance = 0;
        // Takes the first threshold strictly above the diagonal and maps its index i to zoom 21 -
        // i. For a 300 m diagonal, the first such threshold is 500 at i = 3, giving zoom 18.
        for (int i = 0, size = zoom.length; i < size; i++) {
            if ((zoom[i] - mMaxDistance) > 0) {
                TwsLog.d(TAG, "get current zoom:" + i);
                currentDistance = zoom[i];
                currentZoom = (21 - i);
                break;
            }
        }

        // Adds the spare room under the threshold as a fraction: (500 - 300) / 300 is about 0.67,
        // so the result is 18.67. A diagonal of 0 gives Infinity. A diagonal of 2,000,000 m or
        // more leaves currentDistance at 0, so left is -1 and the result is 17.
        float left = (currentDistance - mMaxDistance) / mMaxDistance;
        TwsLog.d(TAG, "left:" + left);

        // The cap keeps tiny or zero diagonals at zoom 21.
        return Math.min(currentZoom + left, 21);
    }

    public ArrayList<LocalWayPoint> getResumeList(ArrayList<LocalWayPoint> listPoints) {
        if (null == listPoints || listPoints.size() == 0) {
            return null;
        }
        ArrayList<LocalWayPoint> resumeList = new ArrayList<LocalWayPoint>();
        BleDouglas douglas = new BleDouglas(listPoints);
        // compress marks dropped points with index -1 directly on the passed-in objects, so the
        // input list is changed.
        douglas.compress(listPoints.get(0), listPoints.get(listPoints.size() - 1));

        for (int i = 0; i < douglas.douglasPoints.size(); i++) {
            LocalWayPoint p = douglas.douglasPoints.get(i);
            // A point whose index was already negative before the call is left out as well.
            if (p.getIndex() > -1) {
                resumeList.add(p);
            }
        }

        // Appends the last point if the filter left it out, so the result always ends where the
        // track ends.
        if (!resumeList.contains(listPoints.get(listPoints.size() - 1))) {
            resumeList.add(listPoints.get(listPoints.size() - 1));
        }

        Log.i(TAG, "resumeList.size()=" + resumeList.size());

        return resumeList;
    }
}
