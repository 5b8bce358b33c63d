/*
 * Thins a track's BLE way points for map display and works out the map centre and span for them.
 * filterWayPointers keeps every 2nd, 3rd, 6th or 10th point depending on track length, and sends
 * the two longer tiers through BlePointsAnalysis.getResumeList. It then drops points with
 * non-positive coordinates and caches the result under its track id as a weak reference.
 * getCurrentGPSDataTransfer takes the boundary centre from BlePointsAnalysis, converts it from GPS
 * coordinates with a shared AMap CoordinateConverter, and packs it with the spans and zoom into a
 * GPSDataTransfer.
 */
package com.tencent.tws.devicemanager.sports.controller;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.tencent.tws.devicemanager.sports.data.Gps;
import com.tencent.tws.locationtrack.douglas.BlePointsAnalysis;
import com.tencent.tws.locationtrack.douglas.GPSDataTransfer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentHashMap;

import tws.component.log.TwsLog;

public class GpsFilterManager {
    private static final String TAG = "GpsFilterManager";

    /**
     * Empty array used as the lock object for lazy singleton creation.
     */
    public static final byte[] GPS_STATUS = new byte[0];

    public static GpsFilterManager mController = null;

    /**
     * Maps a track id to a weakly held filtered list; an entry can outlive its list once the
     * garbage collector clears the reference.
     */
    private static ConcurrentHashMap<Integer, WeakReference<ArrayList<LocalWayPoint>>> mCacheCompress;

    private static final int FILTER_MAX_COUNTS = 3;

    /**
     * Tier size for sampling: up to 600 points keeps every 2nd point, up to 1800 every 3rd, up to
     * 3600 every 6th, and beyond that every 10th.
     */
    private static final int BASE_MAP_WAYPOINT = 600;
    
    private CoordinateConverter converter = null;

    /**
     * Recreates the static cache and sets the converter's source type once, and every later
     * conversion reuses that setting.
     */
    private GpsFilterManager() {
        mCacheCompress = new ConcurrentHashMap<Integer, WeakReference<ArrayList<LocalWayPoint>>>();
        converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
    }

    /**
     * Checks for the instance again under GPS_STATUS, so that concurrent first calls build a
     * single instance.
     */
    public static GpsFilterManager getInstance() {
        if (mController == null) {
            synchronized (GPS_STATUS) {
                if (mController == null) {
                    mController = new GpsFilterManager();
                }
            }
        }
        return mController;
    }

    /**
     * Stays true after the weakly held list has been collected, so getCurrentDataFromCompressCache
     * can still return null for an id reported here.
     */
    public boolean isTrackIDInCompressCache(int trackId) {
        return mCacheCompress.containsKey(trackId);
    }

    /**
     * The first list stored for a track id is kept; later inserts for the same id leave the old
     * reference in place.
     */
    public void insertCurrentTrackDataToCompressCache(int trackId, ArrayList<LocalWayPoint> list) {
        if (!mCacheCompress.containsKey(trackId)) {
            mCacheCompress.put(trackId, new WeakReference<ArrayList<LocalWayPoint>>(list));
        }
    }

    public ArrayList<LocalWayPoint> getCurrentDataFromCompressCache(int trackId) {
        WeakReference<ArrayList<LocalWayPoint>> ref = mCacheCompress.get(trackId);
        if (ref == null) {
            TwsLog.d(TAG, "getCurrentDataFromCompressCache is null");
            return null;
        }

        ArrayList<LocalWayPoint> list = ref.get();

        return list;
    }

    public GPSDataTransfer getCurrentGPSDataTransfer(ArrayList<LocalWayPoint> data, BlePointsAnalysis points) {
        GPSDataTransfer gpsTransfer = null;
        // A null centre makes the method return null without building a transfer.
        Gps centGps = points.getBoundary(data);
        if (centGps == null) {
            TwsLog.e(TAG, "GPS data is empty");
            return null;
        }
        int fixedLatitudeSpan = points.getfixedLatitudeSpan();
        int fixedLongtitudeSpan = points.getfixedLongitudeSpan();
        float iZoom = points.getZoom();
        
        LatLng latLng = new LatLng(centGps.getWgLat(), centGps.getWgLon());
        TwsLog.d(TAG, "latLng.Lat:" + latLng.latitude + ",latLng.Lon:" + latLng.longitude);
        // coord sets the input point on the shared converter, and convert returns it in the map's
        // coordinate system.
        converter.coord(latLng);
        LatLng latLngBaidu = converter.convert();
        TwsLog.d(TAG, "latLngBaidu:" + latLngBaidu);
        centGps = new Gps(latLngBaidu.latitude, latLngBaidu.longitude);
        gpsTransfer = new GPSDataTransfer();
        gpsTransfer.setFixedLatitudeSpan(fixedLatitudeSpan);
        gpsTransfer.setFixedLongitudeSpan(fixedLongtitudeSpan);
        gpsTransfer.setGps(centGps);
        gpsTransfer.setiZoom(iZoom);

        return gpsTransfer;
    }

    /**
     * Example: 1500 points fall in the second tier and keep indices 0, 3, …, 1497, which is 500
     * points. 5000 points keep every 10th, also 500 points, which then pass through getResumeList.
     * An empty track yields an empty list, which is cached and reported as null.
     */
    public ArrayList<LocalWayPoint> filterWayPointers(ArrayList<LocalWayPoint> data, int trackId, BlePointsAnalysis points) {
        ArrayList<LocalWayPoint> resList = null;
        int dataSize = data.size();
        TwsLog.d(TAG, "compress before size:" + dataSize);
        LocalWayPoint mWayPoint = null;
        ArrayList<LocalWayPoint> mList = new ArrayList<LocalWayPoint>();
        if (dataSize < (BASE_MAP_WAYPOINT + 1)) {
            for (int i = 0; i < dataSize; i += 2) {
                mWayPoint = data.get(i);
                mList.add(mWayPoint);
            }
            resList = mList;
        } else if (dataSize > BASE_MAP_WAYPOINT && dataSize < (3 * BASE_MAP_WAYPOINT + 1)) {
            for (int i = 0; i < dataSize; i += 3) {
                mWayPoint = data.get(i);
                mList.add(mWayPoint);
            }
            resList = mList;
        } else if (dataSize > (3 * BASE_MAP_WAYPOINT) && dataSize < (6 * BASE_MAP_WAYPOINT + 1)) {
            for (int i = 0; i < dataSize; i += 6) {
                mWayPoint = data.get(i);
                mList.add(mWayPoint);
            }
            resList = points.getResumeList(mList);
        } else if (dataSize > (6 * BASE_MAP_WAYPOINT)) {
            for (int i = 0; i < dataSize; i += 10) {
                mWayPoint = data.get(i);
                mList.add(mWayPoint);
            }
            resList = points.getResumeList(mList);
        }
        // Runs after sampling, so the list that is cached and returned has no zero or negative
        // coordinates.
        filterZero(resList);
        TwsLog.d(TAG, "compress size:" + resList.size());
        // Caching happens before the empty check, so a track that filters down to nothing still
        // gets a cache entry.
        insertCurrentTrackDataToCompressCache(trackId, resList);
        if (resList == null || resList.size() == 0) {
            return null;
        }

        return resList;
    }

    /**
     * Removes in place through the list iterator, which avoids a ConcurrentModificationException.
     * Any point whose longitude or latitude is zero or negative is dropped, such as one with
     * latitude 22.5 and longitude 0.0.
     */
    private void filterZero(List<LocalWayPoint> res) {
        if (res == null) {
            return;
        }
        int size = res.size();
        if (size == 0) {
            return;
        }
        ListIterator<LocalWayPoint> it = res.listIterator();
        while (it.hasNext()) {
            LocalWayPoint currentPoint = it.next();
            if (currentPoint.getLongtitude() <= 0.0 || currentPoint.getLatitude() <= 0.0) {
                TwsLog.d(TAG, "filter zero gps point," + "Longtitude:" + currentPoint.getLongtitude() + " "
                        + "Latitude:" + currentPoint.getLatitude());
                it.remove();
            }
        }
    }

}
