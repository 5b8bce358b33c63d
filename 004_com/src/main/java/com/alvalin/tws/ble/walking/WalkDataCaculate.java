/*
 * Converts walking data on its way from the device to the server. produceLocalRunningTrack builds
 * a WalkTrack from a device RunningHistory, turning second timestamps into milliseconds and
 * joining the heart zones into a string. transferLocalRunTrackToRunTrack then packs that track,
 * with its optional heart, step, speed and GPS series, into one CommSportTrack. It uses the
 * private helpers for summary data, heart rate and steps, and LocalDataConverter for pace and GPS.
 * Device and user ids come from the current-device and user singletons, not from the inputs.
 */
package com.alvalin.tws.ble.walking;

import com.alvalin.protocal.model.sport.RunningHistory;
import com.alvalin.tws.ble.common.LocalDataConverter;
import com.alvalin.tws.ble.common.LocalKmSpeed;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;
import java.util.List;

import privivo.CommSportData;
import privivo.CommSportGps;
import privivo.CommSportHeartrate;
import privivo.CommSportList;
import privivo.CommSportPace;
import privivo.CommSportTrack;

import tws.component.log.TwsLog;

public class WalkDataCaculate {

    public static final String TAG = "WalkDataCaculate";
    public static final String KEY_LOCAL_STEPS = "ble_server_steps";
    public static final String KEY_HEART = "ble_server_heart";
    public static final String KEY_HEART_FIVE_SECTION = "ble_heart_five_section";

    /**
     * Returns null for a null track. Duration is multiplied by 1000, so a duration of 1800 becomes
     * 1800000 here, and WalkServerData divides by 1000 on the way back.
     */
    public static CommSportData transferWalkDataToCommSportData(WalkTrack track) {
        CommSportData data = null;
        if (track != null) {
            data = new CommSportData();
            data.setCalories(track.getCalories());
            data.setDistance(track.getDistance());
            data.setDuration(track.getDuration() * 1000L);
            data.setStep(track.getTotalSteps());
        }
        return data;
    }

    /**
     * localRunTrack is read before any null check, so it must not be null. A null heart or step
     * series gives a heart object with no samples or an empty step list rather than a failure.
     */
    public static CommSportTrack transferLocalRunTrackToRunTrack(
            WalkTrack localRunTrack
            , LocalRealHeart localRealHeart
            , LocalSteps localSteps
            , LocalRealInspeed localRealInspeed
            , LocalKmSpeed localKmSpeed
            , List<LocalWayPoint> localWayPointList) {
        CommSportTrack sportTrack = null;
        sportTrack = new CommSportTrack();
        sportTrack.setDevice_id(DeviceModelHelper.getInstance().getCurrentDeviceId());
        sportTrack.setStart_time(localRunTrack.getStartTime());
        sportTrack.setStop_time(localRunTrack.getEndTime());
        sportTrack.setAltitude(localRunTrack.getAltitude());
        int trackid = localRunTrack.getTrackid();
        long startTime = localRunTrack.getStartTime();
        TwsLog.d(TAG, "walk trackid:" + trackid + ",startTime:" + startTime);
        sportTrack.setTrackid(localRunTrack.getTrackid()); // 唯一id
        sportTrack.setRun_type(1);
        // Both branches send device type 2; only the subtype differs: 0 when isBohaiDevice is
        // true, 1 otherwise. WalkServerData stores this subtype back as the local device type.
        if (DeviceTypeController.getInstance().isBohaiDevice()) {
            //渤海统一
            sportTrack.setDevice_type(2);
            sportTrack.setDevice_subtype(0);
        } else {
            sportTrack.setDevice_type(2);
            sportTrack.setDevice_subtype(1);
        }
        CommSportData commData = transferWalkDataToCommSportData(localRunTrack);
        sportTrack.setData(commData);
        CommSportHeartrate commHearate = transferWalkDataToCommSportHeartrate(localRunTrack, localRealHeart);
        sportTrack.setHeartrate(commHearate);

        CommSportList commStepList = transferWalkDataToCommSportList(localSteps);
        sportTrack.setStep_list(commStepList);

        CommSportPace commSportPace = LocalDataConverter.convertLocalSpeed2CommSportPace(
                localRealInspeed, localKmSpeed,localRunTrack);
        sportTrack.setPace(commSportPace);

        CommSportGps commSportGps = LocalDataConverter.convertLocalGps2CommSportGps(localWayPointList);
        sportTrack.setGps(commSportGps);

        return sportTrack;
    }


    /**
     * Always returns a list object. Without step data it stays unfilled; otherwise the int samples
     * are boxed into a new ArrayList in their original order, along with the interval and
     * timestamp.
     */
    private static CommSportList transferWalkDataToCommSportList(LocalSteps localSteps) {
        CommSportList list = new CommSportList();
        if (localSteps != null) {
            list.setIntervel(localSteps.getIntervel());
            list.setTimestamp(localSteps.getTimeStamp());
            int[] viewData = localSteps.getDataArray();
            ArrayList<Integer> stepList = null;
            stepList = new ArrayList<>();
            for (int j = 0; j < viewData.length; ++j) {
                stepList.add(viewData[j]);
            }
            list.setPoint_list(stepList);

        }
        return list;
    }

    /**
     * Fills the two halves independently: the average rate and zone string come from the track,
     * and the interval, timestamp and samples come from the heart series, so either half may be
     * missing.
     */
    private static CommSportHeartrate transferWalkDataToCommSportHeartrate(WalkTrack localRunTrack,
                                                                           LocalRealHeart localRealHeart) {
        CommSportHeartrate heartRate = new CommSportHeartrate();
        if (localRunTrack != null) {
            heartRate.setAvg_rate(localRunTrack.getAverageHeartRate());
            String fiveSection = localRunTrack.getHeartFiveSection();
            heartRate.setZone(fiveSection);

        }
        if (localRealHeart != null) {
            heartRate.setInterval(localRealHeart.getIntervel());
            heartRate.setTimestamp(localRealHeart.getTimeStamp());
            int[] viewData = localRealHeart.getDataArray();
            int length = viewData.length;
            ArrayList<Integer> viewList = new ArrayList<>();
            for (int i = 0; i < length; ++i) {
                viewList.add(viewData[i]);
            }
            heartRate.setPoint_list(viewList);
        }
        return heartRate;
    }


    /**
     * hisorry must not be null. Its start time is in seconds: it becomes the trackid directly and,
     * times 1000L, the start in milliseconds, so 100 gives trackid 100 and start 100000. The long
     * multiplier keeps the product from overflowing int, which would happen above 2147483 seconds.
     * WalkServerData gets the same trackid by dividing the millisecond start by 1000.
     */
    public static WalkTrack produceLocalRunningTrack(RunningHistory hisorry) {
        WalkTrack track = new WalkTrack();
        int startTime = hisorry.getStartTime();
        long time = startTime * 1000L;
        long endTime = hisorry.getEndTime() * 1000L;
        track.setTrackid(startTime); // 唯一id
        track.setStartTime(time);
        track.setEndTime(endTime);
        track.setUserid(DeviceTypeController.getInstance().getUserId());
        track.setMonth(DateFormatUtils.getCurrentMonth(time));
        track.setYear(DateFormatUtils.getCurrentYear(time));
        track.setDistance(hisorry.getDistance() / 10 * 10); // 距离向下取整到10的倍数
        track.setDuration(hisorry.getDuration());
        track.setCalories(hisorry.getEnergy());
        track.setAverageSpeed(hisorry.getAveSpeed());
        track.setAverageHeartRate(hisorry.getAveHrm());
        // Tracks built from the device start with deliver status 0, while tracks rebuilt from
        // server data get 1.
        track.setDeliverStatus(0);
        track.setIsDelete(0); //默认是0，没有被删除
        track.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        track.setRunType(hisorry.getType());
        track.setHasRealtimeHeart(hisorry.hasRealtimeHeartrate());
        track.setHasSpeed(hisorry.hasSpeed());
        track.setHasGps(hisorry.hasGps());
        track.setHasStepRate(hisorry.hasSteprate());
        TwsLog.d(TAG, "altitude:" + hisorry.getAltitude());
        track.setAltitude(hisorry.getAltitude());
        TwsLog.d(TAG, "steps:" + hisorry.getTotalSteps());
        track.setTotalSteps(hisorry.getTotalSteps());
        // Each zone value is followed by a dash, so [10, 20, 30] becomes "10-20-30-". This string
        // is what the heart rate zone field carries to the server, and WalkServerData reads it
        // back the same way.
        ArrayList<Integer> heartRate = (ArrayList<Integer>) hisorry.getHrmFiveRigon();
        StringBuilder builder = new StringBuilder();
        for (Integer heart : heartRate) {
            builder.append(heart).append("-");
        }
        track.setHeartFiveSection(builder.toString());
        return track;
    }


}
