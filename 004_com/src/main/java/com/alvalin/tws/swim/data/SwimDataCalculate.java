/*
 * Converts swim data on its way out: a watch SwimmingHistory becomes a LocalSwimTrack, and a
 * LocalSwimTrack with its local way points becomes a server SwimTrack. Times and durations are
 * scaled by 1000 at fixed steps, and SwimServerData reverses that scaling. All methods are static
 * and keep no state.
 */
package com.alvalin.tws.swim.data;

import com.alvalin.protocal.model.sport.SwimmingHistory;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.DateFormatUtils;

import java.util.ArrayList;

import privivo.SwimPaceSpeed;
import privivo.SwimTrack;
import privivo.SwimWayPoint;

public class SwimDataCalculate {

    /**
     * The track id is the history's start time itself, and both times are scaled by 1000 into
     * longs. The 1000L literal makes the multiplication long, so a start of 1,600,000,000 gives
     * 1,600,000,000,000 instead of overflowing int. Year and month come from the scaled start, and
     * new tracks begin with deliver status 0, isDelete 0 and run type 5.
     */
    public static LocalSwimTrack transferToLocalSwimTrack(String userid,
            SwimmingHistory swimhistory, String deviceId) {
        int iTracIid = swimhistory.getStartTime();
        long startTime = iTracIid * 1000L;
        long endTime = swimhistory.getEndTime() * 1000L;

        LocalSwimTrack trackRecord = new LocalSwimTrack();
        trackRecord.setTrackid(iTracIid);
        trackRecord.setUserid(userid);
        trackRecord.setDeviceId(deviceId);
        trackRecord.setAverageSpeed(swimhistory.getAveSpeed());
        trackRecord.setCalories(swimhistory.getEnergy());
        trackRecord.setDeliverStatus(0);
        trackRecord.setDistance(swimhistory.getDistance());
        trackRecord.setDuration(swimhistory.getDuration());
        trackRecord.setIsDelete(0);
        trackRecord.setEndTime(endTime);
        trackRecord.setStartTime(startTime);
        trackRecord.setYear(DateFormatUtils.getCurrentYear(startTime));
        trackRecord.setMonth(DateFormatUtils.getCurrentMonth(startTime));
        trackRecord.setWheels(swimhistory.getSwimmingCount());
        trackRecord.setWidth(swimhistory.getWidth());
        trackRecord.setRunType(5);
        trackRecord.setValidDuration(swimhistory.getValidDuration());
        return trackRecord;
    }

    /**
     * 将本地游泳数据转换为服务器端格式
     */
    public static SwimTrack transferLocalSwimTrackToSwimTrack(LocalSwimTrack localSwimTrack, ArrayList<LocalSwimWayPoint> mapWayPoint) {
        SwimTrack swimrecord = new SwimTrack();

        swimrecord.setCalories(localSwimTrack.getCalories());

        swimrecord.setDevice_id(localSwimTrack.getDeviceId());

        // Device type is 2 either way; only the subtype differs, 0 when isBohaiDevice() reports
        // true and 1 otherwise.
        if (DeviceTypeController.getInstance().isBohaiDevice()) {
            swimrecord.setDevice_type(2);
            swimrecord.setDevice_subtype(0);
        } else {
            swimrecord.setDevice_type(2);
            swimrecord.setDevice_subtype(1);
        }
        swimrecord.setType(localSwimTrack.getRunType());
        swimrecord.setDistance(localSwimTrack.getDistance());
        // Duration is scaled by 1000 as a long and valid duration by 1000 in its own type, so 90
        // becomes 90000. Start and stop times pass through unchanged because they were already
        // scaled when the local track was built.
        swimrecord.setDuration(localSwimTrack.getDuration()*1000L);
        swimrecord.setStart_time(localSwimTrack.getStartTime());
        swimrecord.setStop_time(localSwimTrack.getEndTime());
        // For tracks built from device history, this id is the unscaled start time.
        swimrecord.setTrack_id(localSwimTrack.getTrackid());
        swimrecord.setValid_duration(localSwimTrack.getValidDuration()*1000);
        swimrecord.setWheels(localSwimTrack.getWheels());
        swimrecord.setWidth(localSwimTrack.getWidth());
        
        
        // Only the average speed is set on the pace object.
        SwimPaceSpeed swimSpeed = new SwimPaceSpeed();
        swimSpeed.setAvg_speed(localSwimTrack.getAverageSpeed());
        
        swimrecord.setPace_speed(swimSpeed);

        // With a null or empty list, no way point list is set on the SwimTrack.
        if ((mapWayPoint != null) && (mapWayPoint.size() > 0)) {
            ArrayList<SwimWayPoint> listWayPoint = transferLocalSwimmingPointToSwimWayPoint(mapWayPoint);
            swimrecord.setWay_point_list(listWayPoint);
        }

        return swimrecord;
    }

    /**
     * Builds one SwimWayPoint per local point, in list order, copying only the swim type and the
     * consume time times 1000 (45 becomes 45000). User, track and device ids are not carried over.
     */
    private static ArrayList<SwimWayPoint> transferLocalSwimmingPointToSwimWayPoint(
            ArrayList<LocalSwimWayPoint> swimWayPointList) {
        ArrayList<SwimWayPoint> listWayPoint = new ArrayList<SwimWayPoint>();
        for (LocalSwimWayPoint localSwimPoint : swimWayPointList) {
            SwimWayPoint sportpoint = new SwimWayPoint();
            sportpoint.setDuration(localSwimPoint.getConsumeTime()*1000);
            sportpoint.setSwim_type(localSwimPoint.getSwimType());

            listWayPoint.add(sportpoint);
        }
        return listWayPoint;
    }
}
