/*
 * Turns recorded workout data into JSON for display: per-kilometre paces, speed, heart-rate,
 * altitude and step series, GPS way points, swim strokes, and session summaries for running,
 * riding, swimming, free training and fitness. Most series become arrays of [index, value] pairs,
 * either as org.json arrays or as hand-built JSON text. The way-point converters share one static
 * CoordinateConverter, set once for GPS input, and turn each fix into a longitude/latitude object.
 * The summary builders read one track object and write its values under the key constants below.
 * Most builders check for null input first and return null instead of a payload.
 */
package com.tencent.running.utils;

import android.text.TextUtils;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;
import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.alvalin.tws.swim.data.LocalSwimWayPoint;
import com.tencent.running.data.FitCountData;
import com.tencent.running.data.FitHolderData;
import com.tencent.running.data.FitTrack;
import com.tencent.running.data.Track;
import com.tencent.tws.devicemanager.sports.data.WayPointInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class JSONUtils {
    /**
     * Key strings for the summary objects. Several constants share one string: PACE_NUM and
     * PACE_AVERAGE are both "pace_average", PACE_TIME, FIT_HEART_TIME and SWIM_TIME are all
     * "time", and FIT_HEART and RIDE_HEART are both "heart". Writing two of these into one
     * JSONObject keeps only the last value.
     */
    public static final String TAG = "JSONUtils";
    public static final String PACE_INSPEED = "pace";
    public static final String PACE_RUN = "running";
    public static final String PACE_TRAIN = "train";
    public static final String PACE_KILO = "kilometre";
    public static final String PACE_AVG = "average";
    public static final String PACE_CONSUME = "consume";
    public static final String PACE_RECOVER = "recovery";
    public static final String PACE_STARS = "stars";
    public static final String PACE_NUM = "pace_average";
    public static final String PACE_TIME = "time";
    public static final String PACE_TOTAL = "pace_num";
    public static final String PACE_AVERAGE = "pace_average";
    public static final String GPS_LAT = "latitude";
    public static final String GPS_LON = "longitude";
    public static final String GPS_ROOT = "gpsData";
    public static final String FIT_HEART = "heart";
    public static final String FIT_HEART_TIME = "time";
    public static final String FIT_HEART_CONSUME = "consume";
    public static final String FIT_HEART_RECOVER = "recovery";
    public static final String FIT_HEART_NUM = "num";
    public static final String KEY_FIT_HEART = "heartData";
    public static final String FIT_HEART_TYPE = "type";
    public static final String RIDE_HEART = "heart";
    public static final String RIDE_TIME_STAMP = "time_stamp";
    public static final String RIDE_ELEVATION = "elevation";
    public static final String RIDE_ALTITUDE = "altitude";
    public static final String RIDE_MAPTYPE = "maptype";
    // 骑行部分
    public static final String MAX_SPEED = "speed_max";
    public static final String AVG_SPEED = "speed_average";

    // 游泳部分
    public static final String SWIM_TYPE = "type";
    public static final String SWIM_TIME = "time";

    public static final String SWIM_NUM = "num";
    public static final String SWIM_METRE = "metre";

    public static final String SWIM_REST_TIME = "rest_time";
    public static final String SWIM_SWIM_TIME = "swimming_time";
    public static final String SWIM_TOTAL_TIME = "total_time";
    public static final String SWIM_WIDTH = "once";

    // 将 GPS 坐标转换为高德地图坐标
    private static CoordinateConverter mConverter = new CoordinateConverter();

    static {
        // Runs once when the class loads, so every later coord/convert call on the shared
        // converter treats its input as GPS coordinates.
        mConverter.from(CoordinateConverter.CoordType.GPS);
    }

    /**
     * 每公里配速
     */
    public static JSONArray getKM_PER_TIME(ArrayList<Float> singlePace) throws JSONException {
        // Rescales each pace's fractional part from hundredths to sixtieths. The integer part is
        // taken by splitting the float's text at the dot. For example, 5.5 gives intNum 5 and 5 +
        // 0.5 * 0.6 = 5.3. Each value is put at its own index, so the array has the same order as
        // the list. A null list gives null, and an empty list gives an empty array.
        if (singlePace == null) {
            return null;
        }
        JSONArray arr = new JSONArray();
        for (int i = 0; i < singlePace.size(); i++) {
            String info = singlePace.get(i).toString();
            String[] res = info.split("\\.");
            // 整数部分
            int intNum = Integer.parseInt(res[0]);
            float dataChange = (float) (intNum + (singlePace.get(i) - intNum) * 0.6);
            TwsLog.d(TAG, "dataChange:" + dataChange);
            arr.put(i, dataChange);
        }

        return arr;
    }

    /**
     * Pairs every element with its position: [a, b] becomes [[0, a], [1, b]]. Elements are put
     * into the inner array as they are, with no conversion. A null list gives null, and an empty
     * list gives [].
     */
    public static <T> JSONArray getArrayData(ArrayList<T> singlePace) throws Exception {
        if (singlePace == null) {
            return null;
        }
        JSONArray arr = new JSONArray();
        for (int i = 0; i < singlePace.size(); i++) {
            JSONArray tempJsonArray = new JSONArray();
            tempJsonArray.put(i);
            tempJsonArray.put(singlePace.get(i));
            arr.put(tempJsonArray);
        }
        return arr;
    }

    /**
     * Builds the same [[index, value], ...] shape as getArrayData but returns it as text. A list
     * that CollectionUtils.isEmpty reports as empty gives null rather than "[]".
     */
    public static String getStepStr(ArrayList<Integer> singlePace) throws Exception {
        if (CollectionUtils.isEmpty(singlePace)) {
            return null;
        }
        JSONArray arr = new JSONArray();
        for (int i = 0; i < singlePace.size(); i++) {
            JSONArray tempJsonArray = new JSONArray();
            tempJsonArray.put(i);
            tempJsonArray.put(singlePace.get(i));
            arr.put(tempJsonArray);
        }
        return arr.toString();
    }

    /**
     * 每公里配速 for others
     */

    public static JSONObject getKM_Call_Other_PER_TIME(ArrayList<Float> singlePace) throws JSONException {
        // Does the same per-element conversion as getKM_PER_TIME, so [5.5] becomes 5.3. The array
        // is then wrapped in an object under the "running" key, giving {"running": [5.3]}.
        if (singlePace == null) {
            return null;
        }
        JSONObject jb = new JSONObject();

        JSONArray arr = new JSONArray();
        for (int i = 0; i < singlePace.size(); i++) {
            String info = singlePace.get(i).toString();
            String[] res = info.split("\\.");
            // 整数部分
            int intNum = Integer.parseInt(res[0]);
            float dataChange = (float) (intNum + ((singlePace.get(i) - intNum) * 0.6));
            TwsLog.d(TAG, "dataChange:" + dataChange);
            arr.put(i, dataChange);

        }

        jb.put(PACE_RUN, arr);
        return jb;
    }

    /**
     * Copies each speed value unchanged into an [index, value] pair. A null list gives null.
     */
    public static JSONArray getKM_REAL_TIME(ArrayList<Float> singleSpeed) throws JSONException {
        if (singleSpeed == null) {
            return null;
        }
        JSONArray arr = new JSONArray();
        for (int i = 0; i < singleSpeed.size(); i++) {
            JSONArray tempJsonArray = new JSONArray();
            tempJsonArray.put(i);
            tempJsonArray.put(singleSpeed.get(i));
            arr.put(tempJsonArray);
        }

        return arr;

    }

    // 实时公里配速数据
    public static JSONArray getBOHai_KM_REAL_TIME(ArrayList<Integer> singleSpeed) throws JSONException {
        // Each integer is passed through DataCalculate.transferInspeedAsKilometer before pairing
        // with its index. The output keeps the [[i, converted], ...] shape used by the chart
        // series in this class.
        if (singleSpeed == null) {
            return null;
        }
        JSONArray arr = new JSONArray();

        for (int i = 0; i < singleSpeed.size(); i++) {
            JSONArray tempJsonArray = new JSONArray();
            tempJsonArray.put(i);
            // 公里配速
            tempJsonArray.put(DataCalculate.transferInspeedAsKilometer(singleSpeed.get(i)));
            arr.put(tempJsonArray);
        }

        return arr;

    }

    /**
     * 实时速度信息
     */
    public static String getRealSpeedStr(ArrayList<Integer> mRealTimeSpeed) {
        // Writes the JSON text directly instead of using JSONArray. A comma is added after every
        // pair except the last, so [a, b] becomes "[[0,x],[1,y]]", where x and y come from
        // DataCalculate.transferInSpeedAsKm.
        if (CollectionUtils.isEmpty(mRealTimeSpeed)) {
            return null;
        }

        StringBuilder realTimeSpeed = new StringBuilder();
        realTimeSpeed.append("[");
        for (int i = 0; i < mRealTimeSpeed.size(); i++) {
            realTimeSpeed.append("[").append(i).append(",").append(DataCalculate.transferInSpeedAsKm(mRealTimeSpeed.
                    get
                            (i))).append("]");
            if (i != mRealTimeSpeed.size() - 1) {
                realTimeSpeed.append(",");
            }
        }
        realTimeSpeed.append("]");

        return realTimeSpeed.toString();
    }

    /**
     * 实时速度信息 转换为km/h ，展示到小数点后1位
     */
    public static String getRealSpeedKmStr(ArrayList<Integer> mRealTimeSpeed) {
        // Converts each value v to 3600 / v and keeps one decimal place through NumberFormatUtils,
        // so 300 becomes 12.0. A zero entry stays 0 instead of dividing by zero.
        if (CollectionUtils.isEmpty(mRealTimeSpeed)) {
            return null;
        }

        StringBuilder realTimeSpeed = new StringBuilder();
        realTimeSpeed.append("[");
        for (int i = 0; i < mRealTimeSpeed.size(); i++) {
            // Reset for each element, so a zero entry writes 0 and never carries over the previous
            // element's result.
            double spkm = 0;
            if (mRealTimeSpeed.get(i) != 0) {
                spkm = 3600f / mRealTimeSpeed.get(i);
            }
            realTimeSpeed.append("[").append(i).append(",").append(NumberFormatUtils.getDecimalBuild(spkm)
                    .remainNumber(1).toString()).append("]");
            if (i != mRealTimeSpeed.size() - 1) {
                realTimeSpeed.append(",");
            }
        }
        realTimeSpeed.append("]");

        return realTimeSpeed.toString();
    }

    /**
     * 各区间缺损 0 无心率
     */
    public static JSONArray getHeartRange(ArrayList<Integer> heartRange) throws JSONException{
        // Copies the range values in order while counting entries that are zero or negative. If
        // every entry counts, it returns null so the caller can tell no heart rate was recorded.
        // An empty list also returns null, because count 0 equals size 0.
        if (heartRange == null) {
            return null;
        }

        int count = 0;

        JSONArray arr = new JSONArray();

        for (int i = 0; i < heartRange.size(); i++) {

            arr.put(heartRange.get(i));
            if (heartRange.get(i) <= 0) {
                count++;
            }

        }
        if (count == heartRange.size()) {
            TwsLog.d(TAG, "heart five all zero:" + heartRange.toString());
            return null;
        } else {
            return arr;
        }

    }

    /**
     * RIDE海拔高度信息
     */
    public static JSONArray getAltitude(ArrayList<Float> altitude) throws JSONException {
        if (altitude == null) {
            return null;
        }

        JSONArray arr = new JSONArray();

        for (int i = 0; i < altitude.size(); i++) {
            JSONArray tempJsonArray = new JSONArray();
            tempJsonArray.put(i);
            tempJsonArray.put(NumberFormatUtils.getDecimalBuild(altitude.get(i)).toDouble());
            arr.put(tempJsonArray);
        }

        return arr;

    }


    /**
     * 跑步实时心率
     */
    public static JSONArray getRealHeartRete(ArrayList<Integer> realTimeHeartRate) throws JSONException {
        // Writes [index, rate] pairs with positive rates clamped into 45..200. Values of zero or
        // below are written unchanged. For example, [0, 30, 250] becomes [[0,0],[1,45],[2,200]].
        // The count uses the value before clamping, so the result is null only when every entry is
        // zero or below. An empty list also gives null.
        if (realTimeHeartRate == null) {
            return null;
        }
        int count = 0;
        JSONArray arr = new JSONArray();

        for (int i = 0; i < realTimeHeartRate.size(); i++) {
            JSONArray tempJsonArray = new JSONArray();
            tempJsonArray.put(i);

            int temp = realTimeHeartRate.get(i);
            //心率在45 -- 200有数值
            if (temp < 45 && temp > 0) {
                temp = 45;
            }
            if (temp > 200) {
                temp = 200;
            }

            tempJsonArray.put(temp);
            arr.put(tempJsonArray);

            if (realTimeHeartRate.get(i) <= 0) {
                count++;
            }

        }
        if (count == realTimeHeartRate.size()) {
            return null;
        } else {
            return arr;
        }

    }

    /**
     * Pairs each value with its index and does no clamping. Unlike getRealHeartRete, it returns an
     * array even if every value is zero.
     */
    public static JSONArray getPaceLineChart(ArrayList<Integer> realTimeHeartRate) throws JSONException {
        if (realTimeHeartRate == null) {
            return null;
        }

        JSONArray arr = new JSONArray();

        for (int i = 0; i < realTimeHeartRate.size(); i++) {
            JSONArray tempJsonArray = new JSONArray();
            tempJsonArray.put(i);
            tempJsonArray.put(realTimeHeartRate.get(i));
            arr.put(tempJsonArray);
        }

        return arr;

    }

    // Track点转成json格式
    public static JSONArray getWayPointJson(ArrayList<WayPointInfo> datas) throws Exception {
        // Null or empty input gives null. Points with -1 in either coordinate are skipped, so a
        // list made only of such points gives an empty array rather than null. Each kept point
        // becomes {"longitude": ..., "latitude": ...} with converted coordinates.
        if (datas != null && datas.size() != 0) {
            JSONArray json = new JSONArray();
            for (WayPointInfo info : datas) {
                if (info.getLatitude() == -1 || info.getLongtitude() == -1) {
                    continue;
                }
                LatLng sourceLatLng = new LatLng(info.getLatitude(), info.getLongtitude());
                // coord must be called before convert, because convert reads the coordinate last
                // set on the shared converter.
                mConverter.coord(sourceLatLng);
                LatLng desLatLng = mConverter.convert();
                JSONObject jsonGps = new JSONObject();
                jsonGps.put(GPS_LON, desLatLng.longitude);
                jsonGps.put(GPS_LAT, desLatLng.latitude);
                json.put(jsonGps);
            }
            return json;
        }
        return null;
    }

    // RideTrackPoint转成json格式
    public static JSONArray getRideWayPointJson(ArrayList<LocalWayPoint> datas) throws Exception {
        // Same conversion as getWayPointJson, but it reads LocalWayPoint items. It skips fixes
        // marked with -1 and returns null for null or empty input.
        if (datas != null && datas.size() != 0) {
            JSONArray json = new JSONArray();
            for (LocalWayPoint info : datas) {
                if (info.getLatitude() == -1 || info.getLongtitude() == -1) {
                    continue;
                }
                LatLng sourceLatLng = new LatLng(info.getLatitude(), info.getLongtitude());
                // Sets the point on the shared GPS-configured converter before convert() reads it
                // back in converted form.
                mConverter.coord(sourceLatLng);
                LatLng desLatLng = mConverter.convert();
                JSONObject jsonGps = new JSONObject();
                jsonGps.put(GPS_LON, desLatLng.longitude);
                jsonGps.put(GPS_LAT, desLatLng.latitude);
                json.put(jsonGps);
            }
            return json;
        }
        return null;
    }

    // 游泳泳姿
    public static JSONArray getSwimWayPointJson(ArrayList<LocalSwimWayPoint> datas) throws Exception {

        // Writes one {"type", "time"} object per point from the swim type and consumed time.
        // Points are not filtered, so the array is as long as the input list.
        if (datas != null && datas.size() != 0) {
            JSONArray json = new JSONArray();
            for (LocalSwimWayPoint info : datas) {
                JSONObject jsonSwim = new JSONObject();
                jsonSwim.put(SWIM_TYPE, info.getSwimType());
                jsonSwim.put(SWIM_TIME, info.getConsumeTime());
                json.put(jsonSwim);
            }
            return json;
        }
        return null;
    }

    /**
     * Only holderData is null-checked; its track is read directly. The action name is mapped
     * through getActionType. Duration and recovery time are formatted as text by DateFormatUtils.
     * The "heart" key takes the track's VT average heart rate.
     */
    public static JSONObject getFitTrackJsonData(FitHolderData holderData) throws Exception {
        if (holderData == null) {
            return null;
        }
        FitTrack mFitTrack = holderData.getTrack();
        ArrayList<FitCountData> mArray = holderData.getArrayCount();
        int actionName = mFitTrack.getActionName();
        QRomLog.d(TAG, "actionName:" + actionName);
        JSONObject jsonBadyBuild = new JSONObject();
        jsonBadyBuild.put(FIT_HEART_TYPE, getActionType(actionName));
        String time = DateFormatUtils.formatSecondsToMinOnLY(mFitTrack.getFitDuration());
        jsonBadyBuild.put(FIT_HEART_TIME, time);
        jsonBadyBuild.put(FIT_HEART_CONSUME, mFitTrack.getCalories());
        jsonBadyBuild.put(FIT_HEART_RECOVER, DateFormatUtils.formatSecondsToHour(mFitTrack.getRecoverTime()));
        jsonBadyBuild.put(FIT_HEART, mFitTrack.getVtAveHeartRate());
        // 各组次数之和
        int num = 0;
        if (mArray != null) {
            for (FitCountData fitCountData : mArray) {
                num += fitCountData.getNumber() * fitCountData.getArray();
            }
        }
        jsonBadyBuild.put(FIT_HEART_NUM, num);

        return jsonBadyBuild;
    }

    /**
     * Maps the listed action names 3 to 12 onto their own type codes; 6 and 10 both map to 33.
     * Names 15 to 26 pass through unchanged. Every other value, including 13 and 14, gives -1.
     */
    private static int getActionType(int actionName) {
        // 3:椭圆机 4：瑜伽 5：哑铃 6：蹲起 7: 拉力器 8：跳绳 9:仰卧起坐 10:跳跃
        // 11：划船机 12：综合 15:太极 16：做饭 17：洗碗 18：洗车 19：洗衣服 20：拖地
        // 21：叠被 22：扫地 23：剪纸 24：吸尘 25：扭蛋 26：擦桌子

        int actionType = -1;
        if (actionName == 3) {
            actionType = 27;
        } else if (actionName == 4) {
            actionType = 34;
        } else if (actionName == 5) {
            actionType = 30;
        } else if (actionName == 6) {
            actionType = 33;
        } else if (actionName == 7) {
            actionType = 32;
        } else if (actionName == 8) {
            actionType = 31;
        } else if (actionName == 9) {
            actionType = 29;
        } else if (actionName == 10) {
            actionType = 33;
        } else if (actionName == 11) {
            actionType = 28;
        } else if (actionName == 12) {
            actionType = 35;
        } else if (actionName >= 15 && actionName <= 26) {
            actionType = actionName;
        }
        return actionType;
    }

    // 跑步，步行
    public static JSONObject getPaceJsonData(Track sportTrack) throws Exception {
        // Distance is divided by 1000 and formatted as a string. Duration is divided by 1000
        // before DateFormatUtils.formatSeconds, so a duration of 90000 is formatted as 90.
        // Recovery, train and stars are always written as 0.
        if (sportTrack == null) {
            return null;
        }

        JSONObject jsonBadyBuild = new JSONObject();
        jsonBadyBuild.put(PACE_KILO, NumberFormatUtils.getDecimalBuild(sportTrack.getDistance() / 1000.0F)
                .toString());
        // The map value is cast to String. If this key holds a non-String value, a
        // ClassCastException is thrown.
        String rang_str = (String) sportTrack.getTrackMap().get("range_heartrate");
        // With no heart-rate range text, the pace comes from getSpeedText's integer result.
        // Otherwise the stored average speed is used.
        if (TextUtils.isEmpty(rang_str)) {
            jsonBadyBuild.put(PACE_INSPEED, getSpeedText(sportTrack));
            QRomLog.d(TAG, "getSpeedText:" + getSpeedText(sportTrack));
        } else {

            // From 60 upward the speed is written as a truncated integer, so 75.8 becomes 75.
            // Below 60 it is formatted with DateFormatUtils.mDistanceFormat.
            if (sportTrack.getAverageSpeed() >= 60) {
                jsonBadyBuild.put(PACE_INSPEED, (int) sportTrack.getAverageSpeed());

            } else {
                String pace = DateFormatUtils.mDistanceFormat.format(sportTrack.getAverageSpeed());
                jsonBadyBuild.put(PACE_INSPEED, pace);
            }

            QRomLog.d(TAG, "track.getAverageSpeed:" + sportTrack.getAverageSpeed());
        }
        jsonBadyBuild.put(PACE_TIME, DateFormatUtils.formatSeconds(sportTrack.getDuration() / 1000));
        jsonBadyBuild.put(PACE_AVG, sportTrack.getAverageHeartRate());
        jsonBadyBuild.put(PACE_CONSUME, sportTrack.getCalories());
        jsonBadyBuild.put(PACE_RECOVER, 0);
        jsonBadyBuild.put(PACE_TRAIN, 0);
        jsonBadyBuild.put(PACE_STARS, 0);
        return jsonBadyBuild;
    }

    // 户外跑
    public static JSONObject getRunningJsonData(SportTrack sportTrack) throws Exception {
        // Unlike getPaceJsonData, this passes the duration to formatSeconds as it is. It adds the
        // step total, a per-minute step rate, the average heart rate, map visibility, the track id
        // as the time stamp, and altitude.
        if (sportTrack == null) {
            return null;
        }
        JSONObject jsonBadyBuild = new JSONObject();
        long time = sportTrack.getDuration();
        jsonBadyBuild.put(PACE_TIME, DateFormatUtils.formatSeconds(time));

        jsonBadyBuild.put(PACE_KILO, NumberFormatUtils.getDecimalBuild(sportTrack.getDistance() / 1000.0)
                .toString());
        jsonBadyBuild.put(PACE_CONSUME, sportTrack.getCalories());
        jsonBadyBuild.put(PACE_INSPEED, sportTrack.getAverageSpeed());
        long steps = sportTrack.getTotalSteps();
        int pace_avg = 0;
        if (time == 0) {
            pace_avg = 0;
        } else {
            // The arithmetic is in long, and the division truncates before the int cast. For
            // example, 3000 steps over a duration of 1200 give 180000 / 1200 = 150. The
            // zero-duration branch above prevents division by zero.
            pace_avg = (int) (60 * steps / time);
        }

        jsonBadyBuild.put(PACE_NUM, pace_avg);
        jsonBadyBuild.put(PACE_TOTAL, steps);

        jsonBadyBuild.put(FIT_HEART, sportTrack.getAverageHeartRate());

        // maptype is 1 when the stored preference hides the map and 0 otherwise.
        boolean isHide = AppSpUtils.getMapHideValue();
        if (isHide) {
            jsonBadyBuild.put(RIDE_MAPTYPE, 1);
        } else {
            jsonBadyBuild.put(RIDE_MAPTYPE, 0);
        }

        jsonBadyBuild.put(RIDE_TIME_STAMP, sportTrack.getTrackid());
        jsonBadyBuild.put(RIDE_ELEVATION, sportTrack.getAltitude());
        return jsonBadyBuild;
    }

    /**
     * Writes only calories, average heart rate, the track id under "time_stamp", and the duration
     * formatted by formatSeconds.
     */
    public static JSONObject getFreeTrainJsonData(FreeTrainningTrack sportTrack) throws JSONException {
        if (sportTrack == null) {
            return null;
        }
        JSONObject jsonBadyBuild = new JSONObject();
        jsonBadyBuild.put(PACE_CONSUME, sportTrack.getCalories());
        jsonBadyBuild.put(FIT_HEART, sportTrack.getAverageHeartRate());
        jsonBadyBuild.put(RIDE_TIME_STAMP, sportTrack.getTrackid());
        jsonBadyBuild.put(PACE_TIME, DateFormatUtils.formatSeconds(sportTrack.getDuration()));

        return jsonBadyBuild;
    }

    // ride
    public static JSONObject getRideJsonData(LocalRideTrack sportTrack) throws Exception {
        // Distance is divided by 1000 and formatted. Average and maximum speed are each converted
        // by UnitFormatUtils.formatSpeed and kept to one decimal place as strings. The object also
        // holds heart rate, altitude, the map-visibility flag and the track id under "time_stamp".
        if (sportTrack == null) {
            return null;
        }
        JSONObject jsonBadyBuild = new JSONObject();
        long time = sportTrack.getDuration();
        jsonBadyBuild.put(PACE_TIME, DateFormatUtils.formatSeconds(time));
        String distanceKm = NumberFormatUtils.getDecimalBuild(sportTrack.getDistance() / 1000.0F).toString();
        TwsLog.d(TAG, "track.getDistance:" + sportTrack.getDistance() + ",distance:" + distanceKm);
        jsonBadyBuild.put(PACE_KILO, distanceKm);


        jsonBadyBuild.put(PACE_CONSUME, sportTrack.getCalories());

        jsonBadyBuild.put(AVG_SPEED, NumberFormatUtils.getDecimalBuild(
                UnitFormatUtils.formatSpeed(sportTrack.getAverageSpeed())).remainNumber(1).toString());

        jsonBadyBuild.put(MAX_SPEED, NumberFormatUtils.getDecimalBuild(
                UnitFormatUtils.formatSpeed(sportTrack.getMaxInspeed())).remainNumber(1).toString());

        jsonBadyBuild.put(RIDE_HEART, sportTrack.getAverageHeartRate());
        jsonBadyBuild.put(RIDE_ELEVATION, sportTrack.getAltitude());

        boolean isHide = AppSpUtils.getMapHideValue();
        if (isHide) {
            jsonBadyBuild.put(RIDE_MAPTYPE, 1);
        } else {
            jsonBadyBuild.put(RIDE_MAPTYPE, 0);
        }

        jsonBadyBuild.put(RIDE_TIME_STAMP, sportTrack.getTrackid());

        return jsonBadyBuild;
    }

    // 游泳 手表json
    public static JSONObject getSwimTrackJsonData(LocalSwimTrack track) throws Exception {
        // Writes average speed, calories and distance in metres. Three times are formatted: the
        // total duration, the valid duration as swimming time, and their difference as rest time.
        // It also writes laps under "num", pool width under "once", and the track id.
        if (track == null) {
            return null;
        }
        JSONObject jsonBadyBuild = new JSONObject();
        jsonBadyBuild.put(PACE_INSPEED, track.getAverageSpeed());
        jsonBadyBuild.put(PACE_CONSUME, track.getCalories());
        jsonBadyBuild.put(SWIM_METRE, track.getDistance());
        // 真正运动了多长时间 去掉休息时间。

        long time = track.getDuration(); // 运动 + 休息
        jsonBadyBuild.put(SWIM_TOTAL_TIME, DateFormatUtils.formatSeconds(time));

        long valiDuration = track.getValidDuration();

        // If the valid duration exceeds the total, the rest time comes out negative and is
        // formatted as it is.
        long restDuration = time - valiDuration; // 休息时间
        jsonBadyBuild.put(SWIM_REST_TIME, DateFormatUtils.formatSeconds(restDuration));
        jsonBadyBuild.put(SWIM_SWIM_TIME, DateFormatUtils.formatSeconds(valiDuration));// 真正运动时间

        jsonBadyBuild.put(SWIM_NUM, track.getWheels());
        jsonBadyBuild.put(SWIM_WIDTH, track.getWidth());

        jsonBadyBuild.put(RIDE_TIME_STAMP, track.getTrackid());

        return jsonBadyBuild;
    }

    /**
     * Computes duration / distance / 1000 in floating point and truncates it to int. For example,
     * a duration of 360000 over a distance of 1.2 gives 300000 / 1000 = 300. A distance within
     * 1e-7 of zero, or a null track, gives 0.
     */
    public static int getSpeedText(Track track) {
        if (track == null) {
            return 0;
        }
        long duration = track.getDuration();
        float disance = track.getDistance();

        double speedKm = 0;
        // distance 为0.0时无速度
        if (Math.abs(disance) > 0.0000001) {
            // The long duration is widened to float by division by the float distance, so no
            // integer truncation happens until the final cast.
            speedKm = duration / disance / 1000;
        }

        return (int) speedKm;
    }

    /**
     * Same calculation as the Track overload, for ride tracks: duration / distance / 1000,
     * truncated. It returns 0 for a null track or a near-zero distance.
     */
    public static int getSpeedText(LocalRideTrack track) {
        if (track == null) {
            return 0;
        }

        long duration = track.getDuration();
        float disance = track.getDistance();

        double speedKm = 0;
        // distance 为0.0时无速度
        if (Math.abs(disance) > 0.0000001) {
            // For example, a duration of 7200 over a distance of 3.0 gives 2400 / 1000 = 2.4,
            // which the cast makes 2.
            speedKm = duration / disance / 1000;
        }

        return (int) speedKm;
    }
}
