/*
 * Process-wide cache of per-track GPS data keyed by track id, held in two independent maps: one
 * for GPSDataTransfer objects and one for lists of WayPointInfo. Both maps store WeakReferences,
 * so an entry keeps its data only while something else still references it. getInstance creates
 * the single instance lazily, and the maps are built by that constructor, so all access goes
 * through getInstance. Inserts add only when the id is absent; lookups return null when the id is
 * missing or its data has been collected.
 */
package com.tencent.tws.devicemanager.sports.data;

import com.tencent.tws.locationtrack.douglas.GPSDataTransfer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import tws.component.log.TwsLog;

public class WayPointCacheManager {

    private static final String TAG = "WayPointCacheManager";

    private static ConcurrentHashMap<Integer, WeakReference<GPSDataTransfer>> mCacheWayPoint;
    private static ConcurrentHashMap<Integer, WeakReference<ArrayList<WayPointInfo>>> mCacheCompress = null;
    private static WayPointCacheManager mCacheManager = null;
    /**
     * Zero-length array used only as the lock for lazy creation in getInstance.
     */
    private static final byte[] cacheSync = new byte[0];

    /**
     * Assigns the static maps, so they exist only once getInstance has run.
     */
    private WayPointCacheManager(){
        mCacheWayPoint = new ConcurrentHashMap<Integer, WeakReference<GPSDataTransfer>>();
        mCacheCompress = new ConcurrentHashMap<Integer, WeakReference<ArrayList<WayPointInfo>>>();
    }

    public static WayPointCacheManager getInstance(){
        if (mCacheManager == null){
            synchronized (cacheSync){
                if (mCacheManager == null){
                    mCacheManager = new WayPointCacheManager();
                }
            }
        }
        return mCacheManager;
    }

    /*
    * 决定是否需要压缩Map时的waypoint管理
    * */
    public boolean isTrackIDInWayPointsCache(int track_id){
        return mCacheWayPoint.containsKey(track_id);
    }

    public boolean isTrackIDInCompressCache(int track_id){
        return mCacheCompress.containsKey(track_id);
    }

    /**
     * The first insert for an id wins; later calls are ignored even if the earlier referent was
     * collected, because the cleared WeakReference still occupies the key. Example: insert track 3
     * with A, then with B, and lookups return A or null, never B.
     */
    public void insertCurrentTrackDataToWayPointsCache(int track_id, GPSDataTransfer data){
        if (!mCacheWayPoint.containsKey(track_id)){
            WeakReference<GPSDataTransfer> mData = new WeakReference<GPSDataTransfer>(data);
            mCacheWayPoint.put(track_id, mData);
        }
    }

    /**
     * Returns null both when the id was never cached and when its referent has been collected, so
     * callers must reload in either case.
     */
    public GPSDataTransfer getCurrentDataFromWayPointsCache(int track_id){
        GPSDataTransfer cGpsData = null;
        WeakReference<GPSDataTransfer> data =  mCacheWayPoint.get(track_id);
        if (data == null){
            TwsLog.d(TAG, "getCurrentDataFromWayPointsCache is null");
            cGpsData = null;
        }else{
            TwsLog.d(TAG,"get the data");
            cGpsData = data.get();
        }
        return  cGpsData;
    }

    /*
    * 压缩waypoint时，对waypoint进行缓存管理
    * */
    public void insertCurrentTrackDataToCompressCache(int track_id, ArrayList<WayPointInfo> data){
        // Same first-wins rule as the waypoint map: a stale, cleared entry blocks any new list for
        // that id.
        if (!mCacheCompress.containsKey(track_id)){
            WeakReference<ArrayList<WayPointInfo>> mData = new WeakReference<ArrayList<WayPointInfo>>(data);
            mCacheCompress.put(track_id, mData);
        }
    }

    public ArrayList<WayPointInfo> getCurrentDataFromCompressCache(int track_id){
        ArrayList<WayPointInfo> cGpsData = null;
        WeakReference<ArrayList<WayPointInfo>> data =  mCacheCompress.get(track_id);
        if (data == null){
            TwsLog.d(TAG, "getCurrentDataFromCompressCache is null");
            cGpsData = null;
        }else{
            cGpsData = data.get();
        }
        return  cGpsData;
    }

}
