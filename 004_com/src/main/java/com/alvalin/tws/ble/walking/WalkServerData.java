/*
 * Turns server responses back into local walking objects: the CommSportCollect summary into a
 * WalkRecord, each CommSportTrack into a WalkTrack, and a track's heart and step series into
 * LocalRealHeart and LocalSteps. Every converted object is tagged with the current user from
 * DeviceTypeController. The record, the track and the heart series also get the current device id
 * from DeviceModelHelper. The per-track objects share one key, the trackid: the millisecond start
 * time divided by 1000, which matches the seconds-based trackid WalkDataCaculate assigns.
 */
package com.alvalin.tws.ble.walking;

import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;

import privivo.CommSportCollect;
import privivo.CommSportHeartrate;
import privivo.CommSportList;
import privivo.CommSportTrack;

public class WalkServerData {
    private static final String TAG = "WalkServerData";

    /**
     * Reads the del, total and max sections without null checks, so each must be present. Counts
     * and calories are narrowed to int. Max speed is taken from the max_max_pace entry.
     */
    public static WalkRecord tansferRunRecordToLocalRunningRecord(CommSportCollect sportCollect) {
        WalkRecord local = new WalkRecord();

        local.setUserid(DeviceTypeController.getInstance().getUserId());
        local.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        local.setiDelRunCount((int) sportCollect.getDel().getCount());
        local.setfDelTotalDistance(sportCollect.getDel().getDistance());
        local.setlDelDuration(sportCollect.getDel().getDuration());
        local.setiDelTotalCalories((int) sportCollect.getDel().getCalories());
        local.setMaxCalories((int) sportCollect.getMax_calories().getValue());
        local.setMaxDistance(sportCollect.getMax_distance().getValue());
        local.setMaxSpeed(sportCollect.getMax_max_pace().getValue());
        local.setMaxTime(sportCollect.getMax_duration().getValue());
        local.setCounts((int) sportCollect.getTotal().getCount());

        local.setTotalCalories((int) sportCollect.getTotal().getCalories());
        local.setTotalDistance(sportCollect.getTotal().getDistance());
        local.setTotalCostTime(sportCollect.getTotal().getDuration());
        local.setTotalSteps(sportCollect.getTotal().getStep());
        local.setDelTotalSteps(sportCollect.getDel().getStep());
        return local;
    }

    /**
     * 服务器的运动流水转为本地的运动流水
     *
     * @param srcTrack
     * @return
     */
    public static WalkTrack transferRunTrackToLocalRunningTrack(CommSportTrack srcTrack) {
        // The trackid is the millisecond start time divided by 1000, so 100000 becomes 100.
        // Duration is also divided by 1000, undoing the times-1000 applied when the track was
        // sent. The data, heart rate and pace sections must all be present.
        WalkTrack local = new WalkTrack();
        String userId = DeviceTypeController.getInstance().getUserId();
        local.setUserid(userId);
        local.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        long startTime = srcTrack.getStart_time();
        int i = (int) (startTime / 1000);
        local.setTrackid(i);
        local.setCalories((int) srcTrack.getData().getCalories());
        // Deliver status 1 marks tracks that came from the server; tracks built from the device
        // start at 0.
        local.setDeliverStatus(1);
        local.setIsDelete(0);
        local.setDistance((int) srcTrack.getData().getDistance());
        local.setDuration(srcTrack.getData().getDuration() / 1000);
        local.setStartTime(srcTrack.getStart_time());
        local.setdeviceType(srcTrack.getDevice_subtype());
        local.setAverageHeartRate(srcTrack.getHeartrate().getAvg_rate());
        local.setAverageSpeed((int) srcTrack.getPace().getAvg_speed());
        local.setAltitude(srcTrack.getAltitude());
        local.setTotalSteps((int) srcTrack.getData().getStep());
        local.setHeartFiveSection(srcTrack.getHeartrate().getZone());
        // Run type is fixed at 1, the same run type WalkDataCaculate sends for walks.
        local.setRunType(1);
        local.setYear(DateFormatUtils.getCurrentYear(srcTrack.getStart_time()));
        local.setMonth(DateFormatUtils.getCurrentMonth(srcTrack.getStart_time()));
        //服务端都是完整的
        local.setGpsFlag(1);
        local.setRealTimeHeart(1);
        local.setSpeedFlag(1);
        local.setSpeedFlag(1);
        // The server's own trackid is kept as serverId, separate from the local trackid derived
        // from the start time.
        local.setServerId(srcTrack.getTrackid());

        return local;
    }

    /**
     * 服务器的运动流水列表转为本地的运动流水列表
     *
     * @param simpleList
     * @return
     */
    public static ArrayList<WalkTrack> transferSimpleRunTracksToLocalRunningTracks(ArrayList<CommSportTrack> simpleList) {
        // Converts each entry in list order; each server track gives exactly one local track.
        ArrayList<WalkTrack> dstList = new ArrayList<>();
        for (CommSportTrack srcTrack : simpleList) {
            WalkTrack local = transferRunTrackToLocalRunningTrack(srcTrack);
            dstList.add(local);
        }
        return dstList;
    }

    /**
     * Returns null when the track or its heart rate is missing. When only the point list is
     * missing, the object is still returned but without a data array. Each Integer is unboxed into
     * a new int array.
     */
    public static LocalRealHeart transferRunTrackHeartToLocalRealHeart(CommSportTrack srcTrack) {
        LocalRealHeart real = null;
        if (srcTrack != null) {
            CommSportHeartrate commSportHeart = srcTrack.getHeartrate();
            if (commSportHeart != null) {
                real = new LocalRealHeart();
                real.setUserId(DeviceTypeController.getInstance().getUserId());
                real.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());

                // trackID,以秒为单位
                int trackid = (int) (srcTrack.getStart_time() / 1000);
                real.setTrackid(trackid);
                real.setIntervel((int) commSportHeart.getInterval());
                real.setTimeStamp(commSportHeart.getTimestamp());
                real.setItem_count((int) commSportHeart.getItem_count());
                ArrayList<Integer> listItem = commSportHeart.getPoint_list();
                if (listItem != null) {
                    int listLength = listItem.size();
                    int storeData[] = new int[listLength];
                    for (int i = 0; i < listLength; i++) {
                        storeData[i] = listItem.get(i);
                    }
                    real.setDataArray(storeData);
                }
            }
        }
        return real;
    }


    /**
     * Returns null only for a null track. The step list itself is read without a check, and a
     * missing point list leaves the data array unset.
     */
    public static LocalSteps transferCommSportTrackToLocalSteps(CommSportTrack srcTrack) {
        LocalSteps storeSteps = null;
        if (srcTrack != null) {
            storeSteps = new LocalSteps();
            CommSportList srcSteps = srcTrack.getStep_list();
            storeSteps.setUserId(DeviceTypeController.getInstance().getUserId());
            // trackID,以秒为单位
            int trackid = (int) (srcTrack.getStart_time() / 1000);
            storeSteps.setTrackid(trackid);
            storeSteps.setIntervel((int) srcSteps.getIntervel());
            storeSteps.setTimeStamp(srcSteps.getTimestamp());
            ArrayList<Integer> listItem = srcSteps.getPoint_list();
            if (listItem != null) {
                int listLength = listItem.size();
                int storeData[] = new int[listLength];
                for (int i = 0; i < listLength; i++) {
                    storeData[i] = listItem.get(i);
                }
                storeSteps.setDataArray(storeData);
            }
        }
        return storeSteps;
    }
}
