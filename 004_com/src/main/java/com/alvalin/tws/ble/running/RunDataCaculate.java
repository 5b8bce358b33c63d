package com.alvalin.tws.ble.running;

import TRom.RunExtendData;
import TRom.RunHeartRateData;
import TRom.RunPaceSpeedData;
import TRom.RunStepFreruencyData;
import TRom.RunTrack;
import TRom.RunWayPoint;

import com.alvalin.protocal.model.sport.RunningHistory;
import com.alvalin.tws.ble.common.LocalKmSpeed;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.sports.DeviceTypeController;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.running.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Band running sessions to local rows, and local rows to the "runtrack" server's RunTrack
 * (the reverse of RunServerData).
 */
public class RunDataCaculate {
    private static final String TAG = "RunDataCaculate";

    /** Run type 3 is indoor, 2 outdoor; RunServerData maps bIndoor 1/0 the same way. */
    private static int indoorOf(int runType) {
        return runType == 3 ? 1 : 0;
    }

    public static LocalRunningTrack produceLocalRunningTrack(String userId, RunningHistory history, String deviceId) {
        LocalRunningTrack track = new LocalRunningTrack();
        int startTime = history.getStartTime();
        long time = startTime * 1000L;
        // The track id is the start time in seconds, as RunServerData derives it from the server copy.
        track.setTrackid(startTime);
        track.setStartTime(time);
        track.setEndTime(history.getEndTime() * 1000L);
        track.setUserid(userId);
        track.setDeviceId(deviceId);
        track.setYear(DateFormatUtils.getCurrentYear(time));
        track.setMonth(DateFormatUtils.getCurrentMonth(time));
        track.setDistance(history.getDistance() / 10 * 10);
        track.setDuration(history.getDuration());
        track.setCalories(history.getEnergy());
        track.setAverageSpeed(history.getAveSpeed());
        track.setAverageHeartRate(history.getAveHrm());
        track.setDeliverStatus(0);
        track.setIsDelete(0);
        track.setRunType(history.getType());
        track.setHasRealtimeHeart(history.hasRealtimeHeartrate());
        track.setHasSpeed(history.hasSpeed());
        track.setHasGps(history.hasGps());
        track.setAltitude(history.getAltitude());
        track.setTotalSteps(history.getTotalSteps());
        StringBuilder builder = new StringBuilder();
        List<Integer> heartRate = history.getHrmFiveRigon();
        if (heartRate != null) {
            for (Integer heart : heartRate) {
                builder.append(heart).append("-");
            }
        }
        track.setHeartFiveSection(builder.toString());
        return track;
    }

    /** One LocalKmSpeed per session, from the band's per-km pace list. */
    public static ArrayList<LocalKmSpeed> produceLocalKmSpeed(List<RunningHistory> list) {
        ArrayList<LocalKmSpeed> kmSpeeds = new ArrayList<LocalKmSpeed>();
        if (list == null) {
            return kmSpeeds;
        }
        for (RunningHistory history : list) {
            List<Integer> perKm = history.getSpeedPerKm();
            if (perKm == null || perKm.isEmpty()) {
                continue;
            }
            LocalKmSpeed kmSpeed = new LocalKmSpeed();
            kmSpeed.setTrackid(history.getStartTime());
            kmSpeed.setUserId(DeviceTypeController.getInstance().getUserId());
            int[] value = new int[perKm.size()];
            for (int i = 0; i < value.length; i++) {
                value[i] = perKm.get(i);
            }
            kmSpeed.setValue(value);
            kmSpeeds.add(kmSpeed);
        }
        return kmSpeeds;
    }

    /** Only what a delete needs: the server id and the track's times and totals. */
    public static RunTrack transferOnLyLocalRunTrackToRunTrack(String serverId, LocalRunningTrack track) {
        RunTrack runTrack = new RunTrack();
        runTrack.setSTrackId(serverId);
        if (track != null) {
            runTrack.setLStartTime(track.getStartTime());
            runTrack.setLEndTime(track.getEndTime());
            runTrack.setFDistance(track.getDistance());
            runTrack.setLDuration(track.getDuration() * 1000L);
            runTrack.setICalories(track.getCalories());
            runTrack.setBIndoor(indoorOf(track.getRunType()));
        }
        return runTrack;
    }

    public static RunTrack transferLocalRunTrackToRunTrack(LocalRunningTrack track, LocalRealHeart heart,
            LocalRealInspeed inspeed, LocalSteps steps) {
        RunTrack runTrack = transferOnLyLocalRunTrackToRunTrack("", track);
        runTrack.setFAverageSpeed(track.getAverageSpeed());
        runTrack.setIAverageHeartRate(track.getAverageHeartRate());
        runTrack.setFAverageAltitude(track.getAltitude());
        runTrack.setISteps(track.getTotalSteps());
        runTrack.setStep_num(track.getTotalSteps());

        RunExtendData extendData = new RunExtendData();
        extendData.setRangeHeartRate(track.getHeartFiveSection());
        extendData.setAltitude(track.getAltitude());
        if (heart != null) {
            RunHeartRateData data = new RunHeartRateData();
            data.setPoint_list(toList(heart.getDataArray()));
            data.setInterval(heart.getIntervel());
            data.setItem_count(heart.getItem_count());
            data.setTimestamp(heart.getTimeStamp() * 1000L);
            extendData.setStRunHeartRateData(data);
        }
        if (inspeed != null) {
            RunPaceSpeedData data = new RunPaceSpeedData();
            data.setPoint_list(toList(inspeed.getDataArray()));
            data.setInterval(inspeed.getIntervel());
            data.setItem_count(inspeed.getItem_count());
            data.setTimestamp(inspeed.getTimeStamp() * 1000L);
            extendData.setStRunPaceSpeedData(data);
        }
        if (steps != null) {
            RunStepFreruencyData data = new RunStepFreruencyData();
            data.setPoint_list(toList(steps.getDataArray()));
            data.setInterval(steps.getIntervel());
            data.setItem_count(steps.getItem_count());
            data.setTimestamp(steps.getTimeStamp() * 1000L);
            extendData.setStRunStepFreruencyData(data);
        }
        JceOutputStream out = new JceOutputStream();
        extendData.writeTo(out);
        runTrack.setExtend(out.toByteArray());
        return runTrack;
    }

    /** Way points one second apart from the start time (ms). */
    public static ArrayList<RunWayPoint> transferLocalWayPointsToRunWayPoints(List<LocalWayPoint> wayPoints, long startTime) {
        ArrayList<RunWayPoint> runWayPoints = new ArrayList<RunWayPoint>();
        if (wayPoints == null) {
            return runWayPoints;
        }
        for (int i = 0; i < wayPoints.size(); i++) {
            LocalWayPoint point = wayPoints.get(i);
            RunWayPoint runWayPoint = new RunWayPoint();
            runWayPoint.setLatitude(String.valueOf(point.getLatitude()));
            runWayPoint.setLongitude(String.valueOf(point.getLongtitude()));
            runWayPoint.setFAltitude((float) point.getAltitude());
            runWayPoint.setLTime(startTime + i * 1000L);
            runWayPoints.add(runWayPoint);
        }
        return runWayPoints;
    }

    private static ArrayList<Integer> toList(int[] values) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        if (values != null) {
            for (int value : values) {
                list.add(value);
            }
        }
        return list;
    }
}
