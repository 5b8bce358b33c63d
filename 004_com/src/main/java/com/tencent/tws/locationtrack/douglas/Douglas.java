/*
 * Runs the same recursive Douglas-Peucker simplification as BleDouglas, but over WayPointInfo
 * objects. compress takes two endpoints that are already in the shared list and finds the interior
 * point farthest from the line between them. It recurses on both halves when that distance exceeds
 * TOLERANCE, and otherwise marks every interior point with index -1. The list itself is never
 * shortened; callers collect the points whose index is still above -1.
 */
package com.tencent.tws.locationtrack.douglas;

import com.tencent.tws.devicemanager.sports.data.WayPointInfo;

import java.util.ArrayList;
import java.util.List;

public class Douglas {
    /**
     * Measured in raw coordinate degrees, the same units the distance formula works in.
     */
    private static final double TOLERANCE = 0.000001D;

    public List<WayPointInfo> douglasPoints = new ArrayList<WayPointInfo>();

    /**
     * Kept by reference, so setIndex changes the caller's objects.
     */
    public Douglas(List<WayPointInfo> douglasPoints) {
        this.douglasPoints = douglasPoints;
    }

    public void compress(WayPointInfo p1, WayPointInfo p2) {
        // A, B and C are the line through p1 and p2, scaled by the segment length so that A*lat +
        // B*lon + C is the signed distance. With coinciding endpoints they become 0/0 = NaN.
        double A = (p1.getLongtitude() - p2.getLongtitude()) /
                Math.sqrt(Math.pow((p1.getLongtitude() - p2.getLongtitude()), 2) +
                        Math.pow((p1.getLatitude() - p2.getLatitude()), 2));
        double B = (p2.getLatitude() - p1.getLatitude()) /
                Math.sqrt(Math.pow((p1.getLongtitude() - p2.getLongtitude()), 2) +
                        Math.pow((p1.getLatitude() - p2.getLatitude()), 2));
        double C = (p1.getLatitude() * p2.getLongtitude() - p2.getLatitude() * p1.getLongtitude()) /
                Math.sqrt(Math.pow((p1.getLongtitude() - p2.getLongtitude()), 2) +
                        Math.pow((p1.getLatitude() - p2.getLatitude()), 2));
        // When p1 and p2 coincide there is no line, so distances are taken from p1 itself.
        boolean samePoint = p1.getLatitude() == p2.getLatitude() && p1.getLongtitude() == p2.getLongtitude();
        int start = douglasPoints.indexOf(p1), end = douglasPoints.indexOf(p2);
        // With no interior point there is nothing to test, and this return keeps
        // allDistance.get(0) from failing below.
        if (end - start <= 1) {
            // 当相邻的结点时，返回
            return;
        }
        // 申明最远距离以及最远点
        double distance = 0;
        WayPointInfo furthestPoint = null;
        List<Double> allDistance = new ArrayList<Double>();
        double dAB = 0;
        // Visits positions start + 1 to end - 1, so allDistance holds end - start - 1 values in
        // list order.
        for (int i = start + 1; i < end; i++) {
            // 找到所有点中距离直线最远的点
            dAB = samePoint ? Math.hypot(douglasPoints.get(i).getLatitude() - p1.getLatitude(),
                    douglasPoints.get(i).getLongtitude() - p1.getLongtitude())
                    : Math.abs(douglasPoints.get(i).getLatitude() *
                    A + douglasPoints.get(i).getLongtitude() * B + C)
                    / Math.sqrt(Math.pow(A, 2) + Math.pow(B, 2));
            allDistance.add(dAB);
        }

        distance = allDistance.get(0);
        for (int i = 1; i < allDistance.size(); i++) {
            if (allDistance.get(i) > distance) {
                distance = allDistance.get(i);
            }
        }

        // 若最远的点小于TOLERANCE，则说明中间点可以去除
        if (distance > TOLERANCE) {
            for (int i = start + 1; i < end; i++) {
                // Finds which position produced the maximum; if several are equal, the last one
                // wins.
                if (allDistance.get(i - start - 1) == distance) {
                    furthestPoint = douglasPoints.get(i);
                }
            }
            // 确定最远点，继续递归
            compress(p1, furthestPoint);
            compress(furthestPoint, p2);
        } else {
            // 说明中间点可以去除
            for (int i = start + 1; i < end; i++) {
                // Only the interior is marked, so p1 and p2 survive and stay available as
                // endpoints for neighbouring segments.
                douglasPoints.get(i).setIndex(-1);
            }
        }

    }

}
