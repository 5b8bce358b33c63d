/*
 * Works out map framing for a list of WayPointInfo points and simplifies the list. getBoundary
 * fills the four boundary fields and mMaxDistance, which getfixedLatitudeSpan,
 * getfixedLongitudeSpan and getZoom depend on, so it has to be called before them. getResumeList
 * is separate: it runs Douglas over the list and keeps the points that stay unmarked, plus the
 * final point.
 */
package com.tencent.tws.locationtrack.douglas;

import android.location.Location;
import android.util.Log;

import com.tencent.tws.devicemanager.sports.data.Gps;
import com.tencent.tws.devicemanager.sports.data.WayPointInfo;

import java.util.ArrayList;
import java.util.Iterator;

import tws.component.log.TwsLog;

/**
 * @ClassName PointsAnalysis.java
 * @Description 对路径数据的经纬度分析
 */
public class PointsAnalysis {

    private static final String TAG = PointsAnalysis.class.getSimpleName();

    /**
     * Top and bottom are the largest and smallest longitude; left and right, below, are the
     * smallest and largest latitude.
     */
    private double mTopBoundary;
    private double mLeftBoundary;
    private double mRightBoundary;
    private double mBottomBoundary;
    /**
     * Box diagonal in meters; 0 before getBoundary is called.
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

    public Gps getBoundary(ArrayList<WayPointInfo> listPoints) {
        if (null != listPoints && listPoints.size() != 0) {
            int size = listPoints.size();
            Log.d(TAG, "current size is:" + size);
            // Starting every bound at the first point's values lets the loop only widen them.
            mLeftBoundary = listPoints.get(0).getLatitude();
            mBottomBoundary = listPoints.get(0).getLongtitude();
            mRightBoundary = listPoints.get(0).getLatitude();
            mTopBoundary = listPoints.get(0).getLongtitude();

            Iterator<WayPointInfo> iterator = listPoints.iterator();
            while (iterator.hasNext()) {
                WayPointInfo weWayPointInfo = iterator.next();
                if (mLeftBoundary > weWayPointInfo.getLatitude()) {
                    mLeftBoundary = weWayPointInfo.getLatitude();
                }
                if (mRightBoundary < weWayPointInfo.getLatitude()) {
                    mRightBoundary = weWayPointInfo.getLatitude();
                }
                if (mTopBoundary < weWayPointInfo.getLongtitude()) {
                    mTopBoundary = weWayPointInfo.getLongtitude();
                }
                if (mBottomBoundary > weWayPointInfo.getLongtitude()) {
                    mBottomBoundary = weWayPointInfo.getLongtitude();
                }
            }

            // The two corners are opposite ends of the box, so distanceTo gives its diagonal.
            Location locationA = new Location("");
            locationA.setLongitude(mTopBoundary);
            locationA.setLatitude(mLeftBoundary);

            Location locationB = new Location("");
            locationB.setLongitude(mBottomBoundary);
            locationB.setLatitude(mRightBoundary);

            mMaxDistance = locationA.distanceTo(locationB);

            // Midpoints of the two ranges, with the latitude passed first and the longitude
            // second.
            return new Gps(mLeftBoundary + (mRightBoundary - mLeftBoundary) / 2,
                    mBottomBoundary + (mTopBoundary - mBottomBoundary) / 2);
        } else {
            Log.d(TAG, "listPoints is null");
            return null;
        }
    }

    public int getfixedLatitudeSpan() {
        // Latitude range scaled to millionths of a degree and truncated.
        return (int) ((mRightBoundary - mLeftBoundary) * 1000000);
    }

    public int getfixedLongitudeSpan() {
        // Longitude range scaled the same way; for example, 0.5 degrees gives 500000.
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
        // Each step down the table lowers the zoom by one. A 1500 m diagonal first fits under 2000
        // at i = 5, giving zoom 16.
        for (int i = 0, size = zoom.length; i < size; i++) {
            if ((zoom[i] - mMaxDistance) > 0) {
                TwsLog.d(TAG, "get current zoom:" + i);
                currentDistance = zoom[i];
                currentZoom = (21 - i);
                break;
            }
        }

        // For 1500 m, (2000 - 1500) / 1500 is about 0.33, giving 16.33. A zero diagonal yields
        // Infinity. A diagonal of at least 2,000,000 m keeps currentDistance at 0, giving -1 and a
        // result of 17.
        float left = (currentDistance - mMaxDistance) / mMaxDistance;
        TwsLog.d(TAG, "left:" + left);

        // The cap holds very small or zero diagonals at zoom 21.
        return Math.min(currentZoom + left, 21);
    }

    public ArrayList<WayPointInfo> getResumeList(ArrayList<WayPointInfo> listPoints) {
        if (null == listPoints || listPoints.size() == 0) {
            return null;
        }
        ArrayList<WayPointInfo> resumeList = new ArrayList<WayPointInfo>();
        // Douglas works on this same list, so its index marks change the caller's objects.
        Douglas douglas = new Douglas(listPoints);
        douglas.compress(listPoints.get(0), listPoints.get(listPoints.size() - 1));

        for (int i = 0; i < douglas.douglasPoints.size(); i++) {
            WayPointInfo p = douglas.douglasPoints.get(i);
            // Besides points marked by compress, any point whose index was already negative is
            // skipped.
            if (p.getIndex() > -1) {
                resumeList.add(p);
            }
        }

        // Adds the final point if it is missing, so the simplified path always reaches the track's
        // end.
        if (!resumeList.contains(listPoints.get(listPoints.size() - 1))) {
            resumeList.add(listPoints.get(listPoints.size() - 1));
        }

        Log.i(TAG, "resumeList.size()=" + resumeList.size());

        return resumeList;
    }
}
