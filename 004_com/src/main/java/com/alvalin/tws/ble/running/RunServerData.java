/*
 * Converts running data received from the server (overall records, track summaries, full tracks,
 * waypoints and an encoded extend block) into local storage objects, stamping most of them with
 * the current user id from DeviceTypeController and the device id from DeviceModelHelper. All
 * methods are static and keep no state. A full track is handled in two steps:
 * transferRunTrackToRunExtendData decodes the track's extend bytes, and the resulting
 * RunExtendData feeds transferRunTrackToLocalRunningTrack and the heart-rate, pace and
 * step-frequency converters. Those converters return null when the extend data or its
 * sub-structure is absent, so callers must check before storing.
 */
package com.alvalin.tws.ble.running;

import TRom.RunExtendData;
import TRom.RunHeartRateData;
import TRom.RunInSpeed;
import TRom.RunPaceSpeedData;
import TRom.RunRecord;
import TRom.RunStepFreruencyData;
import TRom.RunTrack;
import TRom.RunWayPoint;
import TRom.SimpleRunTrack;

import com.alvalin.tws.ble.common.LocalKmSpeed;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.sports.DeviceTypeController;
import com.qq.taf.jce.JceInputStream;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;

import tws.component.log.TwsLog;

public class RunServerData {
    private static final String TAG = "RunServerData";

    /**
     * Builds the overall statistics record, scaling the three duration totals down by 1000 with
     * integer division, so 90500 becomes 90.
     */
    public static  LocalRunningRecord tansferRunRecordToLocalRunningRecord(RunRecord collect) {
        LocalRunningRecord runRecord = new LocalRunningRecord();
        runRecord.setUserid(DeviceTypeController.getInstance().getUserId());
        runRecord.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        runRecord.setiDelRunCount(collect.getIDelRunCount());
        // Casting the float distance to long drops the fraction, so 1234.9 becomes 1234; the max
        // and total distances below are cast the same way.
        runRecord.setfDelTotalDistance((long) collect.getFDelTotalDistance());
        runRecord.setlDelDuration(collect.getLDelDuration() / 1000);

        //注意本身RunRecord数据里面没userid，deviceid
        runRecord.setMaxCalories(collect.getStMaxCaloryOnceRecord().getIMaxCaloryOnce());
        runRecord.setMaxDistance((long) collect.getStMaxDistanceRecord().getFMaxDistance());
        runRecord.setMaxSpeed((long) collect.getStMaxSpeedRecord().getFMaxSpeed());
        // The max duration is copied as received, without the division by 1000 applied to the
        // delete and total durations.
        runRecord.setMaxTime(collect.getStMaxDurationRecord().getLMaxDuration());

        runRecord.setCounts(collect.getIRunCount());
        runRecord.setTotalCalories(collect.getITotalCalories());
        runRecord.setTotalDistance((long) collect.getFtotalDistance());
        runRecord.setTotalCostTime(collect.getLDuration() / 1000);
        return runRecord;
    }

    /**
     * Summary conversion for list entries; the track id is derived from the start time here rather
     * than supplied by the caller.
     */
    private static  LocalRunningTrack transferSimpleRunTrackToLocalRunTrack(SimpleRunTrack runTrack) {
        LocalRunningTrack localRunTrack = new LocalRunningTrack();
        String userIdString = DeviceTypeController.getInstance().getUserId();
        localRunTrack.setUserid(userIdString);
        localRunTrack.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        long startTime = runTrack.getLStartTime();

        // Integer division then a narrowing cast, so a start time of 1234567 gives track id 1234;
        // tracks starting within the same 1000 units get the same id.
        int trackid = (int) (startTime/1000);
        localRunTrack.setTrackid(trackid);
        localRunTrack.setCalories(runTrack.getICalories());

        //double status
        localRunTrack.setDeliverStatus(1);
        localRunTrack.setIsDelete(0);

        localRunTrack.setDistance((int) runTrack.getFDistance());
        localRunTrack.setDuration(runTrack.getLDuration() / 1000);
        localRunTrack.setStartTime(runTrack.getLStartTime());
        localRunTrack.setTotalSteps((int) runTrack.getStep_num());

        int isIndoor = runTrack.getBIndoor();
        TwsLog.d(TAG, "SimpleRunTrack isIndoor type:" + isIndoor);
        // Indoor flag mapping: 1 gives run type 3, 0 gives run type 2, and any other value gives
        // run type 9.
        if(isIndoor == 1){
            localRunTrack.setRunType(3);
        } else if(isIndoor == 0){
            localRunTrack.setRunType(2);
        } else{
            //新的索引类型
            localRunTrack.setRunType(9);
        }
        // Year and month are both computed from the start time.
        localRunTrack.setYear(DateFormatUtils.getCurrentYear(runTrack.getLStartTime()));
        localRunTrack.setMonth(DateFormatUtils.getCurrentMonth(runTrack.getLStartTime()));

        // The GPS, real-time heart and speed flags are set to 1 unconditionally, whatever data the
        // summary actually carries.
        localRunTrack.setGpsFlag(1);
        localRunTrack.setRealTimeHeart(1);
        localRunTrack.setSpeedFlag(1);

        localRunTrack.setSpeedFlag(1);

        return localRunTrack;
    }

    /**
     * Full-track conversion using a caller-supplied track id; extendData may be null, as
     * transferRunTrackToRunExtendData returns for tracks without a usable extend block.
     */
    public static  LocalRunningTrack transferRunTrackToLocalRunningTrack(int trackid,RunTrack runTrack,RunExtendData extendData) {
        LocalRunningTrack localRunTrack = new LocalRunningTrack();
        String userIdString = DeviceTypeController.getInstance().getUserId();
        localRunTrack.setUserid(userIdString);
        localRunTrack.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        localRunTrack.setTrackid(trackid);
        localRunTrack.setCalories(runTrack.getICalories());

        localRunTrack.setDeliverStatus(1);
        localRunTrack.setIsDelete(0);

        localRunTrack.setDistance((int) runTrack.getFDistance());
        localRunTrack.setDuration(runTrack.getLDuration() / 1000);
        localRunTrack.setStartTime(runTrack.getLStartTime());
        localRunTrack.setEndTime(runTrack.getLEndTime());
        localRunTrack.setAverageHeartRate(runTrack.getIAverageHeartRate());
        localRunTrack.setAverageSpeed((int) runTrack.getFAverageSpeed());
        // Set first from the track's average altitude; replaced below when extend data is present.
        localRunTrack.setAltitude((int) runTrack.getFAverageAltitude());
        localRunTrack.setTotalSteps((int) runTrack.getStep_num());

        if (extendData != null) {
            localRunTrack.setHeartFiveSection(extendData.getRangeHeartRate());
            // Overrides the altitude taken from runTrack, so extend data wins whenever it exists.
            localRunTrack.setAltitude(extendData.getAltitude());
        }

        // Same indoor-to-run-type mapping as the summary conversion: 1 gives 3, 0 gives 2,
        // anything else gives 9.
        int isIndoor = runTrack.getBIndoor();
        if (isIndoor == 1) {
            localRunTrack.setRunType(3);
        } else if (isIndoor == 0) {
            localRunTrack.setRunType(2);
        } else {
            //新的索引类型
            localRunTrack.setRunType(9);
        }
        localRunTrack.setYear(DateFormatUtils.getCurrentYear(runTrack.getLStartTime()));
        localRunTrack.setMonth(DateFormatUtils.getCurrentMonth(runTrack.getLStartTime()));
        return localRunTrack;
    }

    /**
     * Produces one local track per summary, in input order; runTracks must not be null, since the
     * for-each loop would throw NullPointerException.
     */
    public static  ArrayList<LocalRunningTrack> transferSimpleRunTracksToLocalRunningTracks(ArrayList<SimpleRunTrack> runTracks) {
        ArrayList<LocalRunningTrack> localRunTracks = new ArrayList<LocalRunningTrack>();
        for (SimpleRunTrack runTrack : runTracks) {
            LocalRunningTrack localRideTrack = transferSimpleRunTrackToLocalRunTrack(runTrack);
            localRunTracks.add(localRideTrack);
        }
        return  localRunTracks;
    }

    /**
     * Waypoints carry only the user id and the given track id; no device id is set on them.
     */
    private static  LocalWayPoint transferRunwayPointToLocalWayPoint(int trackid, RunWayPoint wayPoint) {

        LocalWayPoint  localWayPoint = new LocalWayPoint();
        localWayPoint.setUserId(DeviceTypeController.getInstance().getUserId());

        localWayPoint.setTrackid(trackid);
        localWayPoint.setAltitude(wayPoint.getFAltitude());
        localWayPoint.setLatitude(Double.valueOf(wayPoint.getLatitude()));
        localWayPoint.setLongtitude(Double.valueOf(wayPoint.getLongitude()));
        return localWayPoint;
    }

    /**
     * Converts every waypoint with the same track id and keeps input order; a null list throws in
     * the for-each loop.
     */
    public static  ArrayList<LocalWayPoint> transferRunwayPointsToLocalWayPoints(int trakid,ArrayList<RunWayPoint> wayPoints){
        ArrayList<LocalWayPoint> localWayPoints = new ArrayList<LocalWayPoint>();
        for(RunWayPoint runWayPoint:wayPoints){
            LocalWayPoint localWayPoint = transferRunwayPointToLocalWayPoint(trakid,runWayPoint);
            localWayPoints.add(localWayPoint);
        }
        return  localWayPoints;
    }

    /**
     * Returns null unless both extendData and its heart-rate section exist; the timestamp is
     * divided by 1000 before storing.
     */
    public static   LocalRealHeart transferExtendDataToLocalRealHeart(RunExtendData extendData,int trackid,String userId){
        LocalRealHeart localRealHeart = null;
        if(extendData != null) {
            RunHeartRateData runHeartRate = extendData.getStRunHeartRateData();
            if (runHeartRate != null) {
                localRealHeart = new LocalRealHeart();
                localRealHeart.setTrackid(trackid);
                localRealHeart.setUserId(userId);
                localRealHeart.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());

                localRealHeart.setIntervel((int) runHeartRate.getInterval());
                localRealHeart.setTimeStamp(runHeartRate.getTimestamp()/1000);
                localRealHeart.setItem_count((int) runHeartRate.getItem_count());

                // The boxed point list is unboxed into an int array element by element; a null
                // element would throw NullPointerException, and an empty or null list leaves the
                // data array unset.
                ArrayList<Integer> stepsFreucentArrayList = runHeartRate.getPoint_list();
                if (stepsFreucentArrayList != null && stepsFreucentArrayList.size() > 0) {
                    int size = stepsFreucentArrayList.size();
                    int[] frenceArray = new int[size];
                    for (int i = 0; i < size; i++) {
                        frenceArray[i] = stepsFreucentArrayList.get(i);
                    }
                    localRealHeart.setDataArray(frenceArray);
                }
            }
        }

        return  localRealHeart;
    }

    /**
     * Same shape as the heart-rate converter, applied to the pace-speed section: null when either
     * level is missing, timestamp divided by 1000.
     */
    public static   LocalRealInspeed transferExtendDataToLocalRealInspeed(RunExtendData extendData,int trackid,String userId){
        LocalRealInspeed localRealInspeed = null;
        if(extendData != null) {
            RunPaceSpeedData runInspeed = extendData.getStRunPaceSpeedData();
            if (runInspeed != null) {
                localRealInspeed = new LocalRealInspeed();
                localRealInspeed.setTrackid(trackid);
                localRealInspeed.setUserId(userId);
                localRealInspeed.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());

                localRealInspeed.setIntervel((int) runInspeed.getInterval());
                localRealInspeed.setTimeStamp(runInspeed.getTimestamp()/1000);
                localRealInspeed.setItem_count((int) runInspeed.getItem_count());

                // Copies pace points into a plain int array; the array stays unset when the list
                // is null or empty.
                ArrayList<Integer> stepsFreucentArrayList = runInspeed.getPoint_list();
                if (stepsFreucentArrayList != null && stepsFreucentArrayList.size() > 0) {
                    int size = stepsFreucentArrayList.size();
                    int[] frenceArray = new int[size];
                    for (int i = 0; i < size; i++) {
                        frenceArray[i] = stepsFreucentArrayList.get(i);
                    }
                    localRealInspeed.setDataArray(frenceArray);
                }
            }
        }

        return  localRealInspeed;
    }

    /**
     * Returns null for a null or empty list; otherwise one int per kilometre entry in list order,
     * with no device id set.
     */
    public static   LocalKmSpeed transferRunTrackLocalKmSpeed(ArrayList<RunInSpeed> runInSpeeds,int trackid,String userId){
        LocalKmSpeed  kmSpeed = null;
        if(runInSpeeds != null && runInSpeeds.size() !=0){
            kmSpeed = new LocalKmSpeed();
            kmSpeed.setTrackid(trackid);
            kmSpeed.setUserId(userId);
            int size =  runInSpeeds.size();
            int[] kmValue = new int[size];
            for (int i = 0; i < size; i++) {
                // The float speed is truncated toward zero by the cast, so 305.7 becomes 305.
                kmValue[i] = (int) runInSpeeds.get(i).getFInspeed();
            }
            kmSpeed.setValue(kmValue);
        }
        return kmSpeed;
    }

    /**
     * Decodes the track's extend byte block as a Jce structure read from offset 0; returns null
     * for a null track or a null or empty block.
     */
    public static   RunExtendData transferRunTrackToRunExtendData(RunTrack track) {
        RunExtendData runExtendData = null;
        if (track != null) {
            byte[] extender = track.getExtend();
            if (extender != null && extender.length != 0) {
                try {
                    JceInputStream inputStream = new JceInputStream(
                            extender, 0);
                    // The object is created before readFrom, so if decoding throws, the caller
                    // receives a partly filled RunExtendData rather than null.
                    runExtendData = new RunExtendData();
                    runExtendData.readFrom(inputStream);
                } catch(Exception e){
                    // a malformed extend block is ignored
                }
            }
        }
        return runExtendData;
    }

    /**
     * Step-frequency conversion; null unless extendData and its step-frequency section both exist,
     * and no device id is set.
     */
    public static  LocalSteps transferExtendDataLocalSteps(RunExtendData extendData,int trackid,String userId){
        LocalSteps localSteps = null;
        if(extendData != null) {
            RunStepFreruencyData runStepFreruencyData = extendData.getStRunStepFreruencyData();
            if (runStepFreruencyData != null) {
                localSteps = new LocalSteps();
                localSteps.setTrackid(trackid);
                localSteps.setUserId(userId);
                localSteps.setIntervel((int) runStepFreruencyData.getInterval());
                // The timestamp is divided by 1000 and then narrowed to int, unlike the heart-rate
                // and pace converters, which pass the divided value without a cast.
                localSteps.setTimeStamp((int) (runStepFreruencyData.getTimestamp() / 1000));
                localSteps.setItem_count((int) runStepFreruencyData.getItem_count());

                // Unboxes the step-frequency points into an int array; a null or empty list leaves
                // the data array unset.
                ArrayList<Integer> stepsFreucentArrayList = runStepFreruencyData.getPoint_list();
                if (stepsFreucentArrayList != null && stepsFreucentArrayList.size() > 0) {
                    int size = stepsFreucentArrayList.size();
                    int[] frenceArray = new int[size];
                    for (int i = 0; i < size; i++) {
                        frenceArray[i] = stepsFreucentArrayList.get(i);
                    }
                    localSteps.setDataArray(frenceArray);
                }
            }
        }


        return localSteps;
    }

}
