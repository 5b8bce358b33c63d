/*
 * Turns stored sport records (run, ride, free training, swim) and their per-sample arrays into
 * JSON text for a web page to show. Every method is static and returns null on null or empty
 * input, or when there is nothing worth showing. Summary methods fill a JSONObject with fixed
 * keys, and series methods emit arrays of [index, value] pairs. GPS points are filtered, then
 * converted from GPS coordinates through one shared CoordinateConverter that the static block
 * configures once.
 */
package com.tencent.tws.devicemanager.js;

import android.text.TextUtils;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.alvalin.tws.ble.common.LocalKmSpeed;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.common.SportCommonDBManager;
import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;
import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.alvalin.tws.sports.DeviceTypeController;
import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.alvalin.tws.swim.data.LocalSwimWayPoint;
import com.tencent.running.utils.AppSpUtils;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.running.utils.DataCalculate;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.running.utils.GpsFilterUtils;
import com.tencent.running.utils.NumberFormatUtils;
import com.tencent.running.utils.UnitFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tws.component.log.TwsLog;

public class JsDataConverter {

    private final static String TAG = "JsDataConverter";

    /**
     * Shared by every convertGps call; each point is set with coord() and then read with
     * convert(), so those two calls must stay next to each other.
     */
    private static CoordinateConverter mConverter = new CoordinateConverter();

    static {
        //设置当前的坐标系
        mConverter.from(CoordinateConverter.CoordType.GPS);
    }

    /**
     * 运动的顶部数据
     */
    public static String convertRunBaseInfo(SportTrack track) {
        if (track == null) {
            TwsLog.d(TAG, "SportTrack is null");
            return null;
        }
        try {
            JSONObject paceData = new JSONObject();
            long duration = track.getDuration();
            paceData.put("time", DateFormatUtils.formatSeconds(duration));
            // Distance is divided by 1000 for the kilometre field.
            paceData.put("kilometre", NumberFormatUtils.getDecimalBuild(track.getDistance() / 1000d).toString());
            paceData.put("consume", track.getCalories());
            paceData.put("pace", track.getAverageSpeed());
            long totalSteps = track.getTotalSteps();
            // Steps per minute with duration in seconds: 3000 steps over 1200 s gives 60*3000/1200
            // = 150; a zero duration yields 0 instead of dividing by zero.
            int pace_avg = (int) (duration == 0 ? 0 : (60 * totalSteps) / duration);
            paceData.put("pace_average", pace_avg);
            paceData.put("pace_num", totalSteps);
            paceData.put("heart", track.getAverageHeartRate());
           boolean isHide= AppSpUtils.getMapHideValue();
            
            // maptype is 1 when the map-hide setting is on, otherwise 0.
            if(isHide){
            	paceData.put("maptype", 1);
            }else{
            	paceData.put("maptype", 0);
            }
            paceData.put("time_stamp", track.getTrackid());
            paceData.put("elevation", track.getAltitude());
            // Adds "location" only when the track has waypoints; a JSON error here falls into the
            // catch below.
            getFirstLocation(track, paceData);
            String res = paceData.toString();
            TwsLog.d(TAG, "convertRunBaseInfo res:" + res);
            return res;
        } catch (Exception e) {

        }
        // Reached only after an exception inside the try, which is dropped without logging.
        return null;
    }

    /**
     * Loads every waypoint of the current user's track and uses the first one as the start point
     * under "location"; nothing is added when the list is null or empty.
     */
    private static void getFirstLocation(SportTrack track, JSONObject paceData) throws JSONException {
        ArrayList<LocalWayPoint> wayPoints = SportCommonDBManager.getInstance().getAllWayPoints(
                DeviceTypeController.getInstance().getUserId(), track.getTrackid());
        if (wayPoints != null && wayPoints.size() > 0) {
            LocalWayPoint localWayPoint = wayPoints.get(0);
            JSONObject locationJson = new JSONObject();
            locationJson.put("longitude", localWayPoint.getLongtitude());
            locationJson.put("latitude", localWayPoint.getLatitude());
            paceData.put("location", locationJson);
        }
    }

    /**
     * 骑行的顶部数据
     */
    public static String convertCyclingBaseInfo(LocalRideTrack track) {

        if (track != null) {
            JSONObject paceData = new JSONObject();
            try {
                paceData.put("time", DateFormatUtils.formatSeconds(track.getDuration()));
                String distance = NumberFormatUtils.getDecimalBuild(track.getDistance() / 1000f).toString();
                TwsLog.d(TAG, "track.getDistance:" + track.getDistance() + ",distance:" + distance);
                paceData.put("kilometre", distance);
                paceData.put("consume", track.getCalories());
                paceData.put("speed_average", NumberFormatUtils
                        .getDecimalBuild(UnitFormatUtils.formatSpeed(track.getAverageSpeed())).remainNumber(1)
                        .toString());
                paceData.put("speed_max", NumberFormatUtils
                        .getDecimalBuild(UnitFormatUtils.formatSpeed(track.getMaxInspeed())).remainNumber(1)
                        .toString());
                paceData.put("heart", track.getAverageHeartRate());
                paceData.put("elevation", track.getAltitude());
                
                boolean isHide= AppSpUtils.getMapHideValue();
                
                if(isHide){
                	paceData.put("maptype", 1);
                }else{
                	paceData.put("maptype", 0);
                }
                
                paceData.put("time_stamp", track.getTrackid());
                // Accepts the ride track because LocalRideTrack is passed where a SportTrack is
                // expected.
                getFirstLocation(track, paceData);
                return paceData.toString();
            } catch (JSONException e) {
                TwsLog.e(TAG, "convertCyclingBaseInfo error " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 自由训练的顶部数据
     */
    public static String convertFreeTrainBaseInfo(FreeTrainningTrack track) {
        // Free training carries only calories, heart rate, track id and duration: no distance or
        // location.
        if (track != null) {
            JSONObject paceData = new JSONObject();
            try {
                paceData.put("consume", track.getCalories());
                paceData.put("heart", track.getAverageHeartRate());
                paceData.put("time_stamp", track.getTrackid());
                paceData.put("time", DateFormatUtils.formatSeconds(track.getDuration()));
                return paceData.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * real heart rate data
     */
    public static String convertRealTimeHeart(LocalRealHeart localRealHeart) {
        if (localRealHeart == null) {
            TwsLog.d(TAG, "LocalRealHeart is null");
            return null;
        }
        if(localRealHeart.getDataArray() == null || localRealHeart.getDataArray().length == 0) {
            TwsLog.d(TAG, "LocalRealHeart data array is empty");
            return null;
        }
        int[] data = localRealHeart.getDataArray();
        TwsLog.d(TAG, "LocalRealHeart size:+" + data.length +" , data:" + Arrays.toString(data));
        JSONArray arrayOut = new JSONArray();
        int mZeroCount = 0;
        // Each output element is a pair [index, clamped value].
        for (int i = 0; i < data.length; i++) {
            JSONArray array = new JSONArray();
            array.put(i);
            int value = data[i];
            // Positive readings are clamped into 45..200, so 30 becomes 45 and 230 becomes 200;
            // zero and negative readings are kept as they are.
            if (value < 45 && value > 0) {
                value = 45;
            } 
            if (value > 200) {
                value = 200;
            }
            array.put(value);
            arrayOut.put(array);
            
            // Counts raw readings of zero or below before clamping, so [0,0,0] returns null while
            // [0,80] gives [[0,0],[1,80]].
            if (data[i] <= 0) {
            	mZeroCount++;
            }
        }
        
        if (mZeroCount == data.length) {//If the heart rate is all 0, the data is not displayed
        	TwsLog.d(TAG, "LocalRealHeart data all 0");
        	return null;
        }
        
        return arrayOut.toString();
    }

    /**
     * steps data
     */
    public static String convertRealTimeSteps(LocalSteps localSteps) {
        if(localSteps == null) {
            TwsLog.d(TAG, "localSteps is null");
            return null;
        }
        
        if(localSteps.getDataArray() == null || localSteps.getDataArray().length == 0) {
            TwsLog.d(TAG, "localSteps data array is empty");
            return null;
        }
        
        int[] data = localSteps.getDataArray();
        TwsLog.d(TAG, "localSteps size:"+data.length+" , data:" + Arrays.toString(data));
        JSONArray arrayOut=new JSONArray();
        // Unlike heart rate, steps are neither clamped nor rejected when all zero.
        for (int i = 0; i < data.length; i++) {
            JSONArray array = new JSONArray();
            array.put(i);
            array.put(data[i]);
            arrayOut.put(array);
        }
        return arrayOut.toString();
    }

    /**
     * 心率5个区间
     */
    public static String convertHeartRateFiveSection(String strFiveSection) {
        if (TextUtils.isEmpty(strFiveSection)) {
            TwsLog.d(TAG, "heart rate five section is null");
            return null;
        }
        TwsLog.d(TAG, "heart rate five section data:" + strFiveSection);
        JSONArray arrayOut = new JSONArray();
        // Splitting "10-20-0-5-0" gives five pieces and the output [10,20,0,5,0].
        String[] splitSection =strFiveSection.split("-");
        int zeroCode=0;
        // A string made only of dashes, such as "---", splits to an empty array and returns null.
        if(splitSection.length>0){
            for(String mStr:splitSection){
                // Only all-digit pieces are kept, so a value can be zero but never negative; other
                // pieces are skipped yet still counted in splitSection.length, so "0-x" returns
                // [0] rather than null.
                if(mStr.matches("[0-9]+")){
                    int value=Integer.valueOf(mStr);
                    arrayOut.put(value);
                    if (value <= 0) {
                    	zeroCode++;
                    }
                }
            }
            if (zeroCode == splitSection.length) {//If the heart rate is all 0, the data is not displayed
            	 TwsLog.d(TAG, "heart rate five section all 0");
            	 return null;
            }
            return arrayOut.toString();
        }
        return null;
    }

    /**
     * 游泳的数据划水数据
     * @param swimWayPointList
     * @return
     */
    public static String convertSwimStrokeDetail(List<LocalSwimWayPoint> swimWayPointList){
        // The JSON is built by hand and the values are appended unquoted.
        if(CollectionUtils.isEmpty(swimWayPointList)){
            return null;
        }
        final StringBuilder jsonRes = new StringBuilder();
        jsonRes.append("[");
        for (int i = 0; i < swimWayPointList.size(); i++) {
                LocalSwimWayPoint item = swimWayPointList.get(i);
                jsonRes.append("{");
                jsonRes.append("\"type\":").append(item.getSwimType()).append(",");
                jsonRes.append("\"time\":").append(item.getConsumeTime());
                jsonRes.append("}");
                // A comma goes between elements but not after the last.
                if (i != swimWayPointList.size() - 1) {
                    jsonRes.append(",");
                }
        }
        jsonRes.append("]");

        return jsonRes.toString();
    }
    /**
     * swim底部数据
     * @param track
     * @return
     */
    public static String convertSwimBaseInfo(LocalSwimTrack track){
        if(track != null){
            JSONObject paceData = new JSONObject();
            try {
                paceData.put("pace", track.getAverageSpeed());//  配速
                paceData.put("consume", track.getCalories());//  消耗
                paceData.put("metre", track.getDistance());//  距离
                long duration = track.getDuration();
                paceData.put("total_time", DateFormatUtils.formatSeconds(duration));//  总时间
                long swimTime = track.getValidDuration();
                // Rest time is total duration minus the valid swimming duration: 1800 s total with
                // 1500 s swum gives 300 s of rest.
                paceData.put("rest_time", DateFormatUtils.formatSeconds(duration - swimTime));//  休息时间
                paceData.put("swimming_time", DateFormatUtils.formatSeconds(swimTime));// swim时间
                paceData.put("num", track.getWheels());//  趟数
                paceData.put("once", track.getWidth());//  泳池宽度
                paceData.put("time_stamp", track.getTrackid());
                return paceData.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 实时配速
     * @param localRealInspeed
     * @return
     */
    public static String convertkmPerHour(LocalRealInspeed localRealInspeed) {
        if (localRealInspeed == null) {
            return null ;
        }
        int[] data = localRealInspeed.getDataArray();
        if(data == null || data.length == 0) {
            TwsLog.d(TAG, "LocalRealInspeed data is empty");
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        for (int i = 0; i < data.length; i++) {
            // Each element is [index, value from DataCalculate.transferInSpeedAsKm].
            sb.append("[")
                    .append(i)
                    .append(",").append(DataCalculate.transferInSpeedAsKm(data[i]))
                    .append("]");
            if(i != data.length -1){
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }


    /**
     * The list is cast to ArrayList for the filter, so callers must pass an ArrayList.
     */
    public static String convertGps(List<LocalWayPoint> gpsList) {
        TwsLog.d(TAG, "convertGps size : " + CollectionUtils.getSize(gpsList));
        if (CollectionUtils.isEmpty(gpsList)) {
            return null;
        }
        ArrayList<LocalWayPoint> filterGpsList = GpsFilterUtils.dealWithOriginData((ArrayList<LocalWayPoint>) gpsList);
        TwsLog.d(TAG, "after filter gps res size : " + CollectionUtils.getSize(filterGpsList));
        if (CollectionUtils.isEmpty(filterGpsList)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray();
            for (LocalWayPoint info : filterGpsList) {
                // Points marked with -1 latitude or longitude are skipped.
                if (info.getLatitude() == -1 || info.getLongtitude() == -1) {
                    continue;
                }
                LatLng latLng = new LatLng(info.getLatitude(), info.getLongtitude());
                mConverter.coord(latLng);
                LatLng latLng1 = mConverter.convert();
                JSONObject object = new JSONObject();
                object.put("longitude", latLng1.longitude);
                object.put("latitude", latLng1.latitude);
                array.put(object);
            }
            return array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String convertKmSpeed(LocalKmSpeed localKmSpeed, long distance) {
        if (localKmSpeed == null) {
            return null;
        }
        int[] data = localKmSpeed.getValue();
        // Under one full kilometre there are no per-kilometre values to show.
        if (data == null || data.length == 0 || distance < 1000) {
            TwsLog.d(TAG, "speed per km will not display :" + Arrays.toString(data) + " " + distance);
            return null;
        }

        TwsLog.d(TAG, "before calc speed per km data : " + Arrays.toString(data) + "  distance:" + distance);
        int validKilometreCount = (int) (distance / 1000);
        // Only whole kilometres count: distance 3500 with five values gives 3 entries.
        int dataCount = validKilometreCount < data.length ? validKilometreCount : data.length;

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < dataCount; i++) {
            // Seconds are written as minutes.seconds with two-digit seconds: 305 becomes 5.05 and
            // 372 becomes 6.12.
            int seconds = data[i];
            int minute = seconds / 60;
            int second = seconds % 60;
            if (second < 10) {
                sb.append(minute).append(".").append("0").append(second);
            } else {
                sb.append(minute).append(".").append(second);
            }
            if (i != dataCount - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Wraps the per-kilometre array as {"running":[...]} and returns null whenever convertKmSpeed
     * does.
     */
    public static String convertKmSpeedList(LocalKmSpeed localKmSpeed,long distance){
        String res=convertKmSpeed(localKmSpeed,distance);
        if(TextUtils.isEmpty(res)){
            return null;
        }
        StringBuilder sb=new StringBuilder();
        sb.append("{")
                .append("\"")
                .append("running")
                .append("\":")
                .append(res)
                .append("}");
        res=sb.toString();
        TwsLog.d(TAG,"CallBackOtherData :"+res);
        return res;
    }
}
