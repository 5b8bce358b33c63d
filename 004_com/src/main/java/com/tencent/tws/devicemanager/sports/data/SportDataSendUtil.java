/*
 * Turns a finished run into the track records sent for upload and rebuilds such records from
 * stored tracks. commitSportData reads the watch's version string and picks one of two paths: for
 * newer watches it copies the totals the watch already computed in SportsData; otherwise it
 * recomputes distance, duration, pace, heart rate, altitude and calories from the location points
 * through DataCalculate. Both paths collect the indices of paused points, build per-kilometre
 * speeds, a RunTrack summary and a way-point list, and wrap them in a single RunTrackData.
 * getDeleteRunTrack builds the same kind of record from a Track held by DBManager, and
 * getLocationInfo maps stored way points back into LocationInfo.
 */
package com.tencent.tws.devicemanager.sports.data;

import TRom.RunInSpeed;
import TRom.RunTrack;
import TRom.RunTrackData;
import TRom.RunWayPoint;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.data.LocationInfo;
import com.tencent.running.data.SportsData;
import com.tencent.running.data.Track;
import com.tencent.running.utils.CommonDefine;
import com.tencent.running.utils.DataCalculate;
import com.tencent.running.utils.SDcardLog;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.controller.SportController;
import com.tencent.tws.devicemanager.sports.controller.SportDataController;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.UserInfoUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import tws.component.log.TwsLog;

/**
 * Process-wide singleton; one instance owns a shared DecimalFormat, which is not thread-safe, so
 * concurrent calls into roundPace on this instance could interfere.
 */
public class SportDataSendUtil {
    private static final String TAG = SportDataSendUtil.class.getSimpleName();

    private static Object g_lock = new Object();
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile SportDataSendUtil g_instance = null;

    Context mContext;
    HandlerThread handlerThread;
    private Handler mWorkerHandler;
    /**
     * Locale.US fixes '.' as the decimal separator, so the formatted text always parses back with
     * Float.valueOf whatever the device locale is.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
    private boolean isDebug = true;

    private SportDataSendUtil() {
    }

    /**
     * Starts the worker thread and binds a Handler to its looper. It does this only on the first
     * call, because later calls see handlerThread is already set and return at once.
     */
    private void initHandler() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            if (handlerThread.getLooper() != null) {
                mWorkerHandler = new Handler(handlerThread.getLooper());
            }
        }
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static SportDataSendUtil getInstance() {
        if (null == g_instance) {
            synchronized (g_lock) {
                if (null == g_instance) {
                    g_instance = new SportDataSendUtil();
                }
            }
        }
        return g_instance;
    }

    /**
     * 根据每次生成的数据来，生成上报数据,这里只取一条
     */
    public ArrayList<RunTrackData> commitSportData(SportsData data) {
        if (null == data) {
            return null;
        }
        ArrayList<LocationInfo> locations = null;
        // In GPS test mode, every real point is copied and shifted by whole-number offsets read
        // from two SD-card files. The SportsData list itself is left unchanged. For example, a
        // latitude offset of 2 moves 22.5 to 24.5.
        if (SportDataController.mTestGps) {
            String fileString1 = SDcardLog.Latitude_FILE;
            String fileString2 = SDcardLog.Longitude_FILE;
            String strLatitude = SDcardLog.getInstance().readSDCardFile(fileString1);
            String strLongitude = SDcardLog.getInstance().readSDCardFile(fileString2);
            int latitudeCount = SDcardLog.getInstance().getText(strLatitude);
            int longitudeCount = SDcardLog.getInstance().getText(strLongitude);
            TwsLog.d(TAG, "latitudeCount:" + latitudeCount + "," + "longitudeCount:" + longitudeCount);
            ArrayList<LocationInfo> location = data.getLocationInfoList();
            locations = new ArrayList<LocationInfo>();
            for (LocationInfo info : location) {
                LocationInfo temp = new LocationInfo();
                temp.setAltitude(info.getAltitude());
                temp.setHeartCount(info.getHeartCount());
                temp.setIsPause(info.getIsPause());

                double sourceLatitude = info.getLatitude();
                double sourceLongitude = info.getLongitude();
                // -1 is the latitude/longitude marker for points recorded while paused, so
                // shifting them would turn the marker into a fake position.
                if (sourceLatitude == -1 || sourceLongitude == -1) {
                    //运动暂停的这一段，经纬度等于-1的，不改变实际内容
                    temp.setLatitude(sourceLatitude);
                    temp.setLongitude(sourceLongitude);
                } else {
                    temp.setLatitude(info.getLatitude() + latitudeCount);
                    temp.setLongitude(info.getLongitude() + longitudeCount);
                }

                temp.setSpeed(info.getSpeed());
                temp.setTime(info.getTime());
                locations.add(temp);
            }
        } else {
            locations = data.getLocationInfoList();
        }
        // The check comes after test mode, so it also covers a copied list that ended up empty;
        // null is returned and nothing is built.
        if (locations == null || locations.size() == 0) {
            return null;
        }
        ArrayList<RunTrackData> result = new ArrayList<RunTrackData>();
        RunTrackData runTrackData = new RunTrackData();
        String watchVersion = SportController.getInstance().getWatchVersion();
        TwsLog.d(TAG, "watchVersion:" + watchVersion);
        if (TextUtils.isEmpty(watchVersion)) {
            TwsLog.d(TAG, "watchVersion is null.");
            return null;
        }
        // The version must have at least two dot-separated parts, and the last two must be
        // integers. If it is empty, too short or not numeric, the method returns null. Example:
        // "a.161123.92" gives endVersion 92 and dataVersion 161123.
        String[] array = watchVersion.split("\\.");
        int len = array.length;
        if (len < 2) {
            TwsLog.d(TAG, "the watch version is not suitable");
            return null;
        }

        int endVersion = 0;
        int dataVersion = 0;
        try {
            endVersion = Integer.parseInt(array[len - 1]);
            dataVersion = Integer.parseInt(array[len - 2]);
        } catch (Exception e) {
            TwsLog.d(TAG, "String transfer number exception");
            return null;
        }

        TwsLog.d(TAG, "endVersion:" + endVersion + "," + "dataVersion:" + dataVersion);
        // Both parts must be strictly above their thresholds to take this path. A version with
        // endVersion 91, or dataVersion 161122, goes to the recompute path below.
        if (endVersion > 91 && dataVersion > 161122) {
            String userId = SportController.getInstance().getCurrentUserID();
            long nowTime = System.currentTimeMillis();
            long startTime = data.getStartTime();
            long stopTime = data.getStopTime();
            int steps = data.getSteps();
            int indoor = data.getRunLocation();
            float distance = data.getDistance();
            int wayPointCount = data.getWayPointCount();
            int calories = data.getCalories();
            float averageSpeed = data.getAvgSpeed();
            int averageHeart = data.getAvgHeartRate();
            float maxSpeed = data.getMaxSpeed();
            long duration = data.getDuration();

            // The track id is the start time in whole seconds. For example, a start time of
            // 1500000000123 ms gives 1500000000. The same id is used to look up per-kilometre
            // speeds and medal counts.
            int currentTrackid = (int) (startTime / 1000);

            // The indices of paused points tell DataCalculate which stretches to leave out of
            // per-kilometre speeds (and, on the other path, out of duration and distance).
            ArrayList<Integer> index_LocationInfo_Pause = new ArrayList<Integer>(); // 用于记录暂停到继续之间的点
            for (int i = 0; i < locations.size(); i++) {
                LocationInfo locationInfo = locations.get(i);
                int pasueState = locationInfo.getIsPause();
                if (pasueState == CommonDefine.PAUSE_STATE) {
                    // 应该暂停
                    index_LocationInfo_Pause.add(i);
                }
            }
            // The last argument is the distance truncated to whole kilometres. For example, 5300 m
            // passes 5.
            ArrayList<SpeedData> speedDatas = DataCalculate.getKmSpeedForOutdoor(locations, index_LocationInfo_Pause,
                    userId, currentTrackid, (int) (distance / 1000));

            ArrayList<RunInSpeed> runInspeedDatas = new ArrayList<RunInSpeed>();
            for (SpeedData isp : speedDatas) {
                RunInSpeed runInSpeed = new RunInSpeed();
                runInSpeed.setFInspeed(isp.getSpeed());
                runInSpeed.setIKminterval(isp.getPerkilimeter());
                runInspeedDatas.add(runInSpeed);
            }

            TwsLog.d(TAG, "Run_log-" + " commitSportData, distance=" + distance);

            // Highest per-kilometre speed in the list, or 0 if the list is empty.
            float maxInSpeed = getMaxSpeed(runInspeedDatas);
            String runId = String.valueOf(currentTrackid);

            RunTrack runTrack = new RunTrack();
            runTrack.setSTrackId(runId);
            runTrack.setLStartTime(startTime);
            runTrack.setLEndTime(stopTime);
            TwsLog.d(TAG, "indoor:" + indoor);
            // Country code: 1 when indoors or when the first located point is inside China, 2 when
            // it is outside. Indoor runs skip the location check entirely.
            int isInChina = 1;
            if (indoor == CommonDefine.RUNNING_INDOOR) {
                runTrack.setBIndoor(1);
            } else {
                runTrack.setBIndoor(0);
                // The first location from DataCalculate is read right away, so this path relies on
                // it being non-null.
                LocationInfo info = DataCalculate.getFirstLocationInfo(locations);
                TwsLog.d(TAG, "lal:" + info.getLatitude() + "," + "long:" + info.getLongitude());
                boolean inchina = DataCalculate.isInChina(info.getLatitude(), info.getLongitude());
                if (inchina) {
                    isInChina = 1;
                } else {
                    isInChina = 2;
                }
            }

            runTrack.setFDistance(distance);
            runTrack.setFMaxSpeed(maxInSpeed);
            runTrack.setISteps(steps);
            runTrack.setICalories(calories);
            runTrack.setIAverageHeartRate(averageHeart);
            runTrack.setFAverageSpeed(averageSpeed);
            runTrack.setILocationCount(locations.size());
            int iMedalCount = DBManager.getInstance().getCurrentTrackLocalMedalCounts(userId, currentTrackid);
            TwsLog.d(TAG, "medalSize：" + iMedalCount);
            runTrack.setIMedalCount(iMedalCount);
            runTrack.setLDuration(duration);
            // This second setFMaxSpeed replaces the value set above, so on this path the track
            // carries the watch's own maxSpeed from SportsData.
            runTrack.setFMaxSpeed(maxSpeed);
            runTrack.setCountry(isInChina);
            TwsLog.d(TAG, "inChina:" + isInChina);
            //extend里面存的是最大心跳、心跳范围、运动类型

            StringBuilder bufferString = new StringBuilder();
            // The extend bytes hold fields joined by '#', each followed by one. For example, 180,
            // "120-160" and 1 give "180#120-160#1#". A null range string is appended as "null".
            String max_Heart = String.valueOf(data.getMaxHeartRate());
            bufferString.append(max_Heart).append("#");
            String rangeHeartString = data.getRangeHeartRate();
            bufferString.append(rangeHeartString).append("#");
            String run_resource = String.valueOf(data.getRunType());
            bufferString.append(run_resource).append("#");
            byte[] data2 = new byte[0];
            if (bufferString.length() > 0) {
                // getBytes uses the platform default charset.
                data2 = bufferString.toString().getBytes();
            }
            runTrack.setExtend(data2);

            ArrayList<RunWayPoint> wayPointArray = getRunWayPoint(locations);
            runTrackData.setVRunInSpeed(runInspeedDatas);
            runTrackData.setVRunWayPoint(wayPointArray);
            runTrackData.setStRunTrack(runTrack);
        } else {

            String userId = SportController.getInstance().getCurrentUserID();
            long nowTime = System.currentTimeMillis();
            long startTime = data.getStartTime();
            long stopTime = data.getStopTime();
            int steps = data.getSteps();
            int indoor = data.getRunLocation();
            // On this path the totals start at 0 and are filled from the location points, not
            // taken from the watch.
            float distance = 0;
            int calories = 0;
            float averageSpeed = 0;
            float averageAltitude = 0;
            int averageHeart = 0;
            long duration = 0;

            int currentTrackid = (int) (startTime / 1000);

            ArrayList<Integer> index_LocationInfo_Pause = new ArrayList<Integer>(); // 用于记录暂停到继续之间的点
            for (int i = 0; i < locations.size(); i++) {
                LocationInfo locationInfo = locations.get(i);
                int pasueState = locationInfo.getIsPause();
                if (pasueState == CommonDefine.PAUSE_STATE) {
                    // 应该暂停
                    index_LocationInfo_Pause.add(i);
                }
            }
            // Duration comes from the point timestamps, with paused stretches removed. It is
            // worked out first because both pace calculations and the calorie calculation depend
            // on it.
            duration = DataCalculate.trackGetDuration(locations, index_LocationInfo_Pause);

            ArrayList<SpeedData> speedDatas;
            if (indoor == CommonDefine.RUNNING_INDOOR) {
                // Indoors, distance comes from step counts rather than GPS, and average altitude
                // stays 0.
                distance = DataCalculate.getIndoorMetreFormStep(locations, index_LocationInfo_Pause);
                // The pace is rounded to two decimals before it is stored, for example 5.678
                // becomes 5.68. NaN or infinity, as can come from zero distance or duration, pass
                // through unchanged.
                averageSpeed = roundPace(DataCalculate.averagePace(distance, duration));
                averageHeart = DataCalculate.getAverageHeartRate(locations);
                speedDatas = DataCalculate.getKmSpeedForIndoor(locations, index_LocationInfo_Pause,
                        userId, currentTrackid);

            } else {
                distance = DataCalculate.trackGetOuterDistance(locations, index_LocationInfo_Pause);
                averageSpeed = roundPace(DataCalculate.averagePace(distance, duration));
                averageHeart = DataCalculate.getAverageHeartRate(locations);
                averageAltitude = DataCalculate.getAverageAltitude(locations);
                speedDatas = DataCalculate.getKmSpeedForOutdoor(locations, index_LocationInfo_Pause,
                        userId, currentTrackid, (int) (distance / 1000));
            }
            // Calories use the stored user weight, the distance, and the duration converted from
            // milliseconds to seconds, for example 1800000 ms becomes 1800.
            calories = DataCalculate.getCaloriesByDisAndTime(UserInfoUtils.getUserProfile(GlobalObj.g_appContext).getWeight(),
                    distance, duration / 1000);

            ArrayList<RunInSpeed> runInspeedDatas = new ArrayList<RunInSpeed>();
            for (SpeedData isp : speedDatas) {
                RunInSpeed runInSpeed = new RunInSpeed();
                runInSpeed.setFInspeed(isp.getSpeed());
                runInSpeed.setIKminterval(isp.getPerkilimeter());
                runInspeedDatas.add(runInSpeed);
            }

            TwsLog.d(TAG, "Run_log-" + " commitSportData, distance=" + distance);

            float maxInSpeed = getMaxSpeed(runInspeedDatas);
            String runId = String.valueOf(currentTrackid);

            RunTrack runTrack = new RunTrack();
            runTrack.setSTrackId(runId);
            runTrack.setLStartTime(startTime);
            runTrack.setLEndTime(stopTime);
            // Unlike the newer path, no country code is set here, and the extend field is left as
            // an empty byte array.
            if (indoor == CommonDefine.RUNNING_INDOOR) {
                runTrack.setBIndoor(1);
            } else {
                runTrack.setBIndoor(0);
            }

            runTrack.setFDistance(distance);
            runTrack.setFMaxSpeed(maxInSpeed);
            runTrack.setISteps(steps);
            runTrack.setFAverageAltitude(averageAltitude);
            runTrack.setICalories(calories);
            runTrack.setIAverageHeartRate(averageHeart);
            runTrack.setFAverageSpeed(averageSpeed);
            runTrack.setILocationCount(locations.size());
            int iMedalCount = DBManager.getInstance().getCurrentTrackLocalMedalCounts(userId, currentTrackid);
            TwsLog.d(TAG, "medalSize：" + iMedalCount);
            runTrack.setIMedalCount(iMedalCount);
            runTrack.setLDuration(duration);

            byte[] test = new byte[0];
            runTrack.setExtend(test);

            ArrayList<RunWayPoint> wayPointArray = getRunWayPoint(locations);
            runTrackData.setVRunInSpeed(runInspeedDatas);
            runTrackData.setVRunWayPoint(wayPointArray);
            runTrackData.setStRunTrack(runTrack);
        }
        result.add(runTrackData);
        return result;
    }

    /**
     * Converts each location into a RunWayPoint in list order. Latitude and longitude go both into
     * float fields, which lose precision, and into string fields, which keep the full double text.
     * Returns null instead of an empty list when there are no locations.
     */
    private ArrayList<RunWayPoint> getRunWayPoint(ArrayList<LocationInfo> infoList) {

        ArrayList<RunWayPoint> wayPointArray = null;

        ArrayList<LocationInfo> tempInfos = infoList;
        if (tempInfos == null || tempInfos.size() == 0) {
            wayPointArray = null;
        } else {
            wayPointArray = new ArrayList<RunWayPoint>();
            for (LocationInfo info : tempInfos) {
                RunWayPoint wayPoint = new RunWayPoint();
                wayPoint.setFAltitude((float) info.getAltitude());
                wayPoint.setFLatitude((float) info.getLatitude());
                wayPoint.setFLongitude((float) info.getLongitude());
                wayPoint.setFSpeed(info.getSpeed());
                wayPoint.setLatitude(String.valueOf(info.getLatitude()));
                wayPoint.setLongitude(String.valueOf(info.getLongitude()));

                // Only PAUSE_STATE marks a way point as paused. Any other state counts as moving.
                if (info.getIsPause() == CommonDefine.PAUSE_STATE) {
                    wayPoint.setIsPause(true);
                } else {
                    wayPoint.setIsPause(false);
                }
                wayPoint.setIHeartRate(info.getHeartCount());
                wayPoint.setLTime(info.getTime());

                wayPointArray.add(wayPoint);
            }
        }
        return wayPointArray;
    }

    /**
     * Rounds to at most two decimals using the US-format DecimalFormat and parses the text back to
     * a float. NaN and infinity skip the round trip and are returned as they are.
     */
    private float roundPace(double pace) {
        if (Double.isNaN(pace) || Double.isInfinite(pace)) {
            return (float) pace;
        }
        return Float.valueOf(decimalFormat.format(pace));
    }

    /**
     * Starts from 0, so an empty or null list gives 0, and so do lists whose speeds are all 0 or
     * negative.
     */
    private float getMaxSpeed(ArrayList<RunInSpeed> speedArray) {
        float maxInSpeed = 0;
        if (speedArray != null && speedArray.size() != 0) {
            for (RunInSpeed inSpeedData : speedArray) {
                float speed = inSpeedData.getFInspeed();
                if (speed > maxInSpeed) {
                    maxInSpeed = speed;
                }
            }
        }
        return maxInSpeed;
    }

    /**
     * Builds one RunTrackData from the stored Track for this user and track id, with only the
     * summary set and no speeds or way points. Returns null if the user id is empty, the track is
     * missing, or it has no server id.
     */
    public ArrayList<RunTrackData> getDeleteRunTrack(String userID, int trackID) {
        ArrayList<RunTrackData> result = null;
        if (TextUtils.isEmpty(userID)) {
            return result;
        }
        result = new ArrayList<RunTrackData>();
        RunTrackData runTrackData = new RunTrackData();

        Track track = DBManager.getInstance().getCurrentTrackFromTrackID(userID, trackID);
        if (track == null) {
            return null;
        }
        // The server id, not the local track id, becomes the record's track id. A track with no
        // server id yields null.
        String runIDString = DBManager.getInstance().getServerID(userID, trackID);
        if (TextUtils.isEmpty(runIDString)) {
            return null;
        }

        long lStartTime = track.getStartTime();
        long lEndTime = track.getEndTime();
        float fTotalDis = track.getDistance();
        // This duration is the full span from start to end, with no pause deduction, unlike the
        // recomputed duration in commitSportData.
        long duration = lEndTime - lStartTime;
        int iStepCount = track.getSteps();
        int iCalories = track.getCalories();
        float fAverSpeed = track.getAverageSpeed();
        int iAverHeartRate = track.getAverageHeartRate();
        float fAverAltitude = 0;
        int bIndoor = (track.getIndoor() == CommonDefine.RUNNING_INDOOR ? 1 : 0);
        int iLocatonCount = track.getLocationCount();
        int iMedalCount = track.getMedalCount();
        float fMaxInspeed = track.getMaxInspeed();
        byte[] extend = new byte[0];
        // The track map supplies the same '#'-joined extend text as commitSportData, but each
        // field is appended only if its key is present. A missing key is skipped, not written as
        // empty.
        HashMap<String, String> extrendMap = (HashMap<String, String>) track.getTrackMap();
        int isInChina = 1;
        if (extrendMap != null) {
            //extend里面存的是最大心跳、心跳范围、运动类型，国家码单独取出
            StringBuilder extender = new StringBuilder();
            if (extrendMap.containsKey("max_heartrate")) {
                String mxHeartRate = extrendMap.get("max_heartrate");
                extender.append(mxHeartRate).append("#");
            }
            if (extrendMap.containsKey("range_heartrate")) {
                String rangeRate = extrendMap.get("range_heartrate");
                extender.append(rangeRate).append("#");
            }
            if (extrendMap.containsKey("run_type")) {
                String runType = extrendMap.get("run_type");
                extender.append(runType).append("#");
            }

            // The country code is stored as a string. If it is not numeric, Integer.valueOf throws
            // NumberFormatException out of this method. If the key is absent, the default of 1 is
            // kept.
            if (extrendMap.containsKey("run_inchina")) {
                String strCountry = extrendMap.get("run_inchina");
                isInChina = Integer.valueOf(strCountry);
            }

            extend = extender.toString().getBytes();
        }

        // The sub type is 0 when DeviceTypeController reports isBohaiDevice, and 1 otherwise.
        int deviceSubType = 1;
        if (DeviceTypeController.getInstance().isBohaiDevice()) {
            deviceSubType = 0;
        } else {
            deviceSubType = 1;
        }

        // The arguments are positional, so their order must match the RunTrack constructor
        // exactly. Average altitude is always 0 here, and the device id comes from
        // DeviceModelHelper.
        RunTrack runTrack = new RunTrack(runIDString,
                track.getStartTime(),
                track.getEndTime(),
                fTotalDis,
                duration,
                iStepCount,
                iCalories,
                fAverSpeed,
                iAverHeartRate,
                fAverAltitude,
                bIndoor,
                iLocatonCount,
                fMaxInspeed,
                iMedalCount,
                extend,
                isInChina,
                2,
                DeviceModelHelper.getInstance().getCurrentDeviceId(),
                0L,
                deviceSubType);

        runTrackData.setStRunTrack(runTrack);
        result.add(runTrackData);
        return result;
    }

    /**
     * Reverses the way-point mapping: each stored WayPointInfo becomes a LocationInfo with the
     * same fields, in list order. The input list must not be null, because the loop reads it
     * directly.
     */
    public static ArrayList<LocationInfo> getLocationInfo(ArrayList<WayPointInfo> wayPointInfos) {
        ArrayList<LocationInfo> locations = new ArrayList<>();
        for (WayPointInfo info : wayPointInfos) {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setAltitude(info.getAltitude());
            locationInfo.setLatitude(info.getLatitude());
            locationInfo.setLongitude(info.getLongtitude());
            locationInfo.setSpeed(info.getInSpeed());
            locationInfo.setIsPause(info.getIsPause());
            locationInfo.setHeartCount(info.getHeartrate());
            locationInfo.setTime(info.getTime());
            locations.add(locationInfo);
        }
        return locations;
    }
}
