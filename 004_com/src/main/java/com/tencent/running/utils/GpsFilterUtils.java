/*
 * Cleans a recorded GPS track in three passes. getFilterGpsData drops points that move away from
 * the last kept point. optimizePoints smooths the survivors in place with a five-point average.
 * filterWayPointers thins the result by a step that grows with track length, then drops points
 * with non-positive latitude or longitude. Only dealWithOriginData is public; it returns null for
 * a null or empty track, or when no point survives. The kept elements are the caller's own
 * LocalWayPoint objects, so smoothing rewrites their coordinates.
 */
package com.tencent.running.utils;

import com.amap.api.maps2d.model.LatLng;
import com.alvalin.tws.ble.common.LocalWayPoint;

import java.util.ArrayList;
import java.util.ListIterator;

import tws.component.log.TwsLog;

public class GpsFilterUtils {
    private static final int BASE_MAP_WAYPOINT = 600;
    private static final int FILTER_MAX_COUNTS = 3;
    private static final String TAG = "GpsFilterUtils";

    /**
     * A non-empty input always yields at least its first point from the first pass, so
     * optimizePoints and filterWayPointers never receive null here.
     */
    public static ArrayList<LocalWayPoint> dealWithOriginData(ArrayList<LocalWayPoint> wayPoints) {
        if (wayPoints == null || wayPoints.size() == 0) {
            return null;
        }
        ArrayList<LocalWayPoint> preFilterWayPoints = getFilterGpsData(wayPoints);
        return filterWayPointers(optimizePoints(preFilterWayPoints));
    }

    /**
     * The step depends on the smoothed count. For example, 1000 points fall in the 601 to 1800
     * band, so indices 0, 3, ..., 999 are taken: 334 points before zero filtering. Index 0 is
     * always taken.
     */
    private static ArrayList<LocalWayPoint> filterWayPointers(ArrayList<LocalWayPoint> wayPoints) {
        int count = wayPoints.size();
        ArrayList<LocalWayPoint> composeData = new ArrayList();
        if (count < 601) {
            for (int i = 0; i < count; i += 2) {
                composeData.add(wayPoints.get(i));
            }
        } else if (count > 600 && count < 1801) {
            for (int i = 0; i < count; i += 3) {
                composeData.add(wayPoints.get(i));
            }
        } else if (count > 1800 && count < 3601) {
            for (int i = 0; i < count; i += 6) {
                composeData.add(wayPoints.get(i));
            }
        } else if (count > 3600) {
            for (int i = 0; i < count; i += 10) {
                composeData.add(wayPoints.get(i));
            }
        } else {
            composeData = null;
        }
        // Removal happens after thinning, so a track whose sampled points all have non-positive
        // coordinates ends as null even if other points were valid.
        filterZero(composeData);
        return (composeData == null || composeData.size() == 0) ? null : composeData;
    }

    private static ArrayList<LocalWayPoint> getFilterGpsData(ArrayList<LocalWayPoint> initwayPoints) {
        ArrayList<LocalWayPoint> filterwayPoints;
        if (initwayPoints == null || initwayPoints.size() == 0) {
            filterwayPoints = null;
        } else {
            filterwayPoints = new ArrayList();
            int count = initwayPoints.size();
            // The first point is always kept and becomes the reference for the distance test. The
            // loop stops before the last index, so the final point is never kept.
            LocalWayPoint temPointInfo = initwayPoints.get(0);
            filterwayPoints.add(temPointInfo);
            int i = 1;
            // A point is kept only if it lies closer to the last kept point than the point after it
            while (i < count && !(i == count - 1)) {
                LocalWayPoint local = temPointInfo;
                LatLng first = new LatLng(local.getLatitude(), local.getLongtitude());
                LocalWayPoint localSecond = initwayPoints.get(i);
                LatLng second = new LatLng(localSecond.getLatitude(), localSecond.getLongtitude());
                LocalWayPoint localThree = initwayPoints.get(i + 1);
                LatLng three = new LatLng(localThree.getLatitude(), localThree.getLongtitude());
                if (DataCalculate.calulateDistance(first, second) < DataCalculate.calulateDistance(first, three)) {
                    filterwayPoints.add(initwayPoints.get(i));
                    temPointInfo = localSecond;
                } else {
                    // When point i is dropped, the reference stays on the last kept point, so a
                    // run of outliers is compared against the same anchor.
                    temPointInfo = local;
                }
                i++;
            }
        }
        return filterwayPoints;
    }

    /**
     * Tracks with fewer than five points are returned unchanged. Otherwise the first two and last
     * two points use weighted one-sided formulas, and each interior point takes the mean of itself
     * and two neighbours on each side. Values are written back as the pass goes, so each formula
     * reads neighbours already replaced: point 1 uses the new point 0, and point i uses the new
     * points i-2 and i-1.
     */
    private static ArrayList<LocalWayPoint> optimizePoints(ArrayList<LocalWayPoint> inPoint) {
        int inPointCount = inPoint.size();
        if (inPointCount >= 5) {
            int i;
            inPoint.get(0).setLatitude(((((((double) 3) * inPoint.get(0).getLatitude()) + (((double) 2) * inPoint.get(1).getLatitude())) + inPoint.get(2).getLatitude()) - inPoint.get(4).getLatitude()) / 5.0d);
            inPoint.get(0).setLongtitude(((((((double) 3) * inPoint.get(0).getLongtitude()) + (((double) 2) * inPoint.get(1).getLongtitude())) + inPoint.get(2).getLongtitude()) - inPoint.get(4).getLongtitude()) / 5.0d);
            inPoint.get(1).setLatitude(((((((double) 4) * inPoint.get(0).getLatitude()) + (((double) 3) * inPoint.get(1).getLatitude())) + (((double) 2) * inPoint.get(2).getLatitude())) + inPoint.get(3).getLatitude()) / 10.0d);
            inPoint.get(1).setLongtitude(((((((double) 4) * inPoint.get(0).getLongtitude()) + (((double) 3) * inPoint.get(1).getLongtitude())) + (((double) 2) * inPoint.get(2).getLongtitude())) + inPoint.get(3).getLongtitude()) / 10.0d);
            for (i = 2; i <= inPointCount - 3; i++) {
                inPoint.get(i).setLatitude(((((inPoint.get(i - 2).getLatitude() + inPoint.get(i - 1).getLatitude()) + inPoint.get(i).getLatitude()) + inPoint.get(i + 1).getLatitude()) + inPoint.get(i + 2).getLatitude()) / 5.0d);
                inPoint.get(i).setLongtitude(((((inPoint.get(i - 2).getLongtitude() + inPoint.get(i - 1).getLongtitude()) + inPoint.get(i).getLongtitude()) + inPoint.get(i + 1).getLongtitude()) + inPoint.get(i + 2).getLongtitude()) / 5.0d);
            }
            // Latitude of the last point is computed after the second-to-last was overwritten, so
            // it reads that new value; the longitude lines repeat this order.
            inPoint.get(inPointCount - 2).setLatitude(((((((double) 4) * inPoint.get(inPointCount - 1).getLatitude()) + (((double) 3) * inPoint.get(inPointCount - 2).getLatitude())) + (((double) 2) * inPoint.get(inPointCount - 3).getLatitude())) + inPoint.get(inPointCount - 4).getLatitude()) / 10.0d);
            inPoint.get(inPointCount - 1).setLatitude(((((((double) 3) * inPoint.get(inPointCount - 1).getLatitude()) + (((double) 2) * inPoint.get(inPointCount - 2).getLatitude())) + inPoint.get(inPointCount - 3).getLatitude()) - inPoint.get(inPointCount - 5).getLatitude()) / 5.0d);
            inPoint.get(inPointCount - 2).setLongtitude(((((((double) 4) * inPoint.get(inPointCount - 1).getLongtitude()) + (((double) 3) * inPoint.get(inPointCount - 2).getLongtitude())) + (((double) 2) * inPoint.get(inPointCount - 3).getLongtitude())) + inPoint.get(inPointCount - 4).getLongtitude()) / 10.0d);
            inPoint.get(inPointCount - 1).setLongtitude(((((((double) 3) * inPoint.get(inPointCount - 1).getLongtitude()) + (((double) 2) * inPoint.get(inPointCount - 2).getLongtitude())) + inPoint.get(inPointCount - 3).getLongtitude()) - inPoint.get(inPointCount - 5).getLongtitude()) / 5.0d);
        }
        return inPoint;
    }

    /**
     * Removes in place through the iterator, which avoids the ConcurrentModificationException that
     * removing from the list inside a for-each loop would throw. The test also drops any point on
     * or south of the equator, or on or west of the prime meridian, not just zeros.
     */
    private static void filterZero(ArrayList<LocalWayPoint> res) {
        if (res != null && res.size() != 0) {
            ListIterator<LocalWayPoint> iterator = res.listIterator();
            while (iterator.hasNext()) {
                LocalWayPoint wayPoint = iterator.next();
                if (wayPoint.getLongtitude() <= 0.0d || wayPoint.getLatitude() <= 0.0d) {
                    TwsLog.d("GpsFilterUtils", "filter zero gps point,Longtitude:" + wayPoint.getLongtitude() + " Latitude:" + wayPoint.getLatitude());
                    iterator.remove();
                }
            }
        }
    }
}
