/*
 * Static helpers that read every locally stored sport track and turn them into list items for the
 * history screen, and that ask the BLE layer to read sports history for a time range.
 * getCurrentItem loads rides, swims, runs and walks from their controllers, adds free training
 * only for the one device type, and packs them into a SportDataCompose. SportDataUtils then
 * flattens that into a map keyed by integer and nests it into two levels of sorted maps. Finally
 * it builds the display items using the context. The two query methods only pass second-based
 * timestamps to BleDataController.
 */
package com.tencent.tws.devicemanager.sports;

import android.content.Context;

import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.ble.walking.WalkTrack;
import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.alvalin.tws.sports.BleDataController;
import com.alvalin.tws.sports.BleFreeTrainController;
import com.alvalin.tws.sports.BleRideController;
import com.alvalin.tws.sports.BleSportController;
import com.alvalin.tws.sports.BleSwimController;
import com.alvalin.tws.sports.BleWalkController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.tencent.running.data.SportDataCompose;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.running.utils.SportDataUtils;
import com.tencent.tws.devicemanager.sports.data.TrackSingleItem;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DataBaseData {
    /**
     * 获取数据库中所有本地运动记录，无数据时返回null
     */
    public static ArrayList<TrackSingleItem> getCurrentItem(Context context){
        ArrayList<LocalRideTrack> mRideTrackLocalData = BleRideController.Instance.getAllRideTracks();
        ArrayList<LocalSwimTrack> mSwimTrackLocalData = BleSwimController.Instance.getAllLocalSwimTracks();
        ArrayList<LocalRunningTrack> mRunTrackLocalData = BleSportController.Instance.getAllRunTracks();
        ArrayList<WalkTrack> walkTrackLocalData = BleWalkController.Instance.getAllRunTracks();
        // A source counts as empty when it is null or has no elements. The method returns null
        // only when every source for the current device type is empty.
        boolean rideNull = mRideTrackLocalData == null || mRideTrackLocalData.size() == 0;
        boolean swimNull = mSwimTrackLocalData == null || mSwimTrackLocalData.size() == 0;
        boolean runNull = mRunTrackLocalData == null || mRunTrackLocalData.size() == 0;
        boolean walkNull = walkTrackLocalData == null || walkTrackLocalData.size() == 0;
        boolean isLanJingDevice = DeviceTypeController.getInstance().isLanjingDevice();
        SportDataCompose draw = new SportDataCompose();
        // Free-training tracks are read and counted only for this device type. On other devices
        // the compose object never receives free-training data.
        if(isLanJingDevice){
            ArrayList<FreeTrainningTrack> mFreeTrainningTrackLocalData = BleFreeTrainController.Instance.getAllRunTracks();
            boolean freeTrainNull = mFreeTrainningTrackLocalData == null || mFreeTrainningTrackLocalData.size() == 0;
            boolean isNull = rideNull && swimNull && runNull && walkNull && freeTrainNull;
            if(isNull){
                return null;
            }else{
                draw.setRideTracks(mRideTrackLocalData);
                draw.setSwimTracks(mSwimTrackLocalData);
                draw.setRunningTracks(mRunTrackLocalData);
                draw.setFreeTrainningTracks(mFreeTrainningTrackLocalData);
                draw.setWalkTracks(walkTrackLocalData);
            }
        }else{
            boolean isNull = rideNull && swimNull && runNull && walkNull;
            if(isNull){
                return null;
            }else{
                draw.setWalkTracks(walkTrackLocalData);
                draw.setRideTracks(mRideTrackLocalData);
                draw.setSwimTracks(mSwimTrackLocalData);
                draw.setRunningTracks(mRunTrackLocalData);
            }

        }
        // The compose data is flattened into one map, nested into two sorted levels, and then
        // turned into display items. Each step feeds the next, so their order matters.
        SportDataUtils utils = new SportDataUtils();
        Map<Integer, SportTrack> tempDraw = utils.dealWithComposeData(draw);
        TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>> dataSet = utils.getWholeMap(tempDraw);
        ArrayList<TrackSingleItem> allTrackItems = utils.getCurrentTrackItems(dataSet, context);
        return allTrackItems;
    }

    public static void query7DaysBleData(){
        // Times are in seconds. For example, at 1,700,000,000,000 ms endTimes is 1,700,000,000.
        // The start is seven days earlier as computed by get7DaysAgo, which takes milliseconds and
        // whose result is converted back to seconds.
        int endTimes = (int) (System.currentTimeMillis() / 1000);
        int starTimes = (int) (DateFormatUtils.get7DaysAgo(endTimes * 1000L) / 1000);
        BleDataController.INSTANCE.readSportsHistory(starTimes, endTimes);
    }

    /**
     * Both arguments are passed through unchanged as second-based start and end times.
     */
    public static void queryDataFromNow(int startTimes, int endTimes){
        BleDataController.INSTANCE.readSportsHistory(startTimes, endTimes);
    }
}
