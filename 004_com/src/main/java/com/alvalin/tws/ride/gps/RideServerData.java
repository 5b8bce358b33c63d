/*
 * Converts ride objects pulled from the server into local database records, mostly reversing the
 * mapping in RideDataCalulate.produceRideTrack. Two converters map the RideCollect summary into
 * LocalRideRecord; they differ in which fields they copy and in whether they guard the nested
 * maximum entries. Track conversion turns millisecond times back into seconds, stamps the user and
 * device from the current singletons, and can decode altitude from the extend bytes. Waypoint,
 * heart-rate and speed converters rebuild sample records under a track id the caller supplies. All
 * methods are static and share only the log tag.
 */
package com.alvalin.tws.ride.gps;

import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.sports.DeviceTypeController;
import com.qq.taf.jce.JceInputStream;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;

import privivo.NumCollectData;
import privivo.RideCollect;
import privivo.RideExtendData;
import privivo.RideHeartrate;
import privivo.RidePaceSpeed;
import privivo.RideTrack;
import privivo.RideWayPoint;

import tws.component.log.TwsLog;

/**
 * 这个类用来将接收到的ServerData转换成对应的数据库的类
 *
 */

public class RideServerData {

    /**
     * Tag for this class's TwsLog calls.
     */
    private final static String TAG="RideServerData";

    /**
     * 将骑行的汇总数据RideCollect转换为数据库的LocalRideRecord，
     * 最大速度和最大距离不做空判断
     */
    public static LocalRideRecord tansferRideConnectToLocalRideRecord(RideCollect rideCollect){

        LocalRideRecord ridingRecord=new LocalRideRecord();
        // User and device are taken from the current session singletons, not from rideCollect.
        ridingRecord.setUserid(DeviceTypeController.getInstance().getUserId());
        ridingRecord.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        // The casts narrow the wider server values to the int columns.
        ridingRecord.setiDelRunCount((int) rideCollect.getDel_count());
        ridingRecord.setfDelTotalDistance(rideCollect.getDel_distance());
        ridingRecord.setlDelDuration(rideCollect.getDel_duration());
        ridingRecord.setiDelTotalCalories((int) rideCollect.getDel_calories());
        ridingRecord.setMaxCalories(rideCollect.getMax_calories());
        ridingRecord.setMaxCaloriesTrackid((int)rideCollect.getMax_calories_track_id());
        // Max distance and max speed are dereferenced directly, so rideCollect must carry both;
        // transferRideRecordToLocalRideRecord skips them when they are null.
        ridingRecord.setMaxDistance(rideCollect.getMax_distance().getValue());
        ridingRecord.setMaxDistanceTrackid((int)rideCollect.getMax_distance().getTrack_id());
        ridingRecord.setMaxSpeed(rideCollect.getMax_max_speed().getValue());
        ridingRecord.setMaxSpeedTrackid((int)rideCollect.getMax_max_speed().getTrack_id());
        ridingRecord.setMaxTime(rideCollect.getMax_duration());
        ridingRecord.setMaxTime_trackId((int)rideCollect.getMax_duration_track_id());
        ridingRecord.setLastTrackid((int)rideCollect.getLast_track_id());
        ridingRecord.setCounts((int)rideCollect.getTrack_count());
        ridingRecord.setTotalCalories(rideCollect.getTotal_calories());
        ridingRecord.setTotalDistance(rideCollect.getTotal_distance());
        ridingRecord.setTotalCostTime(rideCollect.getTotal_duration());
        return ridingRecord;
    }

    /**
     * 将骑行的汇总数据RideCollect转换为数据库的LocalRideRecord
     */
    public static LocalRideRecord transferRideRecordToLocalRideRecord(RideCollect rideCollect){

        // Sets the same summary fields as tansferRideConnectToLocalRideRecord except the deleted
        // run count and the total calories, which it leaves unset.
        LocalRideRecord ridingRecord=new LocalRideRecord();
        ridingRecord.setUserid(DeviceTypeController.getInstance().getUserId());
        ridingRecord.setCounts((int) rideCollect.getTrack_count());
        ridingRecord.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());

        //总数据
        ridingRecord.setTotalCostTime(rideCollect.getTotal_duration());
        ridingRecord.setTotalDistance(rideCollect.getTotal_distance());
        ridingRecord.setfDelTotalDistance(rideCollect.getDel_distance());
        ridingRecord.setlDelDuration(rideCollect.getDel_duration());
        ridingRecord.setiDelTotalCalories((int) rideCollect.getDel_calories());

        //last track id
        int lastTrackId=(int) rideCollect.getLast_track_id();
        ridingRecord.setLastTrackid(lastTrackId);

        //获取最大速度
        NumCollectData maxSpeed=rideCollect.getMax_max_speed();
        // When absent, the max speed value and its track id keep LocalRideRecord's defaults; max
        // distance is handled the same way below.
        if(maxSpeed!=null){
            TwsLog.d(TAG,"ride max speed data is not enmpty.");
            ridingRecord.setMaxSpeed(maxSpeed.getValue());
            ridingRecord.setMaxSpeedTrackid((int) maxSpeed.getTrack_id());
        }
        //最大卡路里
        ridingRecord.setMaxCalories(rideCollect.getMax_calories());
        ridingRecord.setMaxCaloriesTrackid((int)rideCollect.getMax_calories_track_id());

        //最大距离
        NumCollectData maxDistance=rideCollect.getMax_distance();
        if(maxDistance!=null){
            TwsLog.d(TAG,"ride max distance data is not enmpty.");
            ridingRecord.setMaxDistance(maxDistance.getValue());
            ridingRecord.setMaxDistanceTrackid((int)maxDistance.getTrack_id());
        }

        //最大时间
        ridingRecord.setMaxTime(rideCollect.getMax_duration());
        ridingRecord.setMaxTime_trackId((int)rideCollect.getMax_duration_track_id());
        return ridingRecord;
    }



    /**
     * 将拉取到的ServerData的数据，转换为数据库对应的格式
     * @param rideTrack
     * @return
     */
    public  static LocalRideTrack transferRideTrackToLocalRideTrack(RideTrack rideTrack,boolean needAltituide){

        LocalRideTrack localRideTrack=new LocalRideTrack();
        localRideTrack.setUserid(DeviceTypeController.getInstance().getUserId());
        localRideTrack.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());

        // Track id is the start time in seconds, matching the id scheme used for device tracks,
        // e.g. 1,500,000,000,123 ms gives 1,500,000,000.
        int trackid=(int)(rideTrack.getStart_time()/1000);
        localRideTrack.setTrackid(trackid);
        //心率
        localRideTrack.setAverageHeartRate(rideTrack.getHeartrate().getAvg_rate());
        //速度
        localRideTrack.setAverageSpeed((int)rideTrack.getPace_speed().getAvg_speed());
        //卡路里
        localRideTrack.setCalories(rideTrack.getCalories());
        // 1 marks the track as already on the server, unlike locally produced tracks, which start
        // at 0.
        localRideTrack.setDeliverStatus(1);
        localRideTrack.setIsDelete(0);
        localRideTrack.setDistance((int)rideTrack.getDistance());
        // The server duration in milliseconds is divided back into seconds, reversing
        // produceRideTrack's multiplication.
        localRideTrack.setDuration(rideTrack.getDuration()/1000);
        localRideTrack.setStartTime(rideTrack.getStart_time());
        localRideTrack.setHeartFiveSection(rideTrack.getHeartrate_zone());
        //最大速度,使用强制类型转换
        localRideTrack.setMaxInspeed((int)rideTrack.getPace_speed().getMax_speed());
        // The run type is fixed at 4, the same value used by makeRidingData.
        localRideTrack.setRunType(4);

        long startMillTime=rideTrack.getStart_time();
        localRideTrack.setYear(DateFormatUtils.getCurrentYear(startMillTime));
        localRideTrack.setMonth(DateFormatUtils.getCurrentMonth(startMillTime));

        //有效时间
        int valideTime=(int)(rideTrack.getValid_duration()/1000);
        localRideTrack.setValideTime(valideTime);

        // When altitude is requested but the extend bytes are missing, the altitude setter is not
        // called; when it is not requested, -1 marks it as unknown.
        if(needAltituide) {
            //来自服务器的扩展数据变成骑行拓展数据
            RideExtendData rideExtendData = transferRunTrackToRunExtendData(rideTrack);
            if (rideExtendData != null) {
                localRideTrack.setAltitude(rideExtendData.getAltitude());
            }
        }else{
            localRideTrack.setAltitude(-1);
        }
        //用 1 来表示有gps数据
        localRideTrack.setGpsFlag(1);
        //标记有速度和实时心率数据
        localRideTrack.setSpeedFlag(1);
        localRideTrack.setRealTimeHeart(1);

        return localRideTrack;
    }


    /**
     * 将RideTrack中的extend数据解析为骑行拓展数据
     * @return
     */
    public static RideExtendData transferRunTrackToRunExtendData(RideTrack rideTrack){

        // Returns null for a null track or empty extend bytes.
        RideExtendData rideExtendData=null;
        if(rideTrack!=null){
            //取出extend数据
            byte[] extendDatas=rideTrack.getExtend();
            if(extendDatas!=null&&extendDatas.length!=0){
                try{
                    // Reads from offset 0 of the bytes that RideExtendData.toByteArray produced on
                    // the upload side.
                    JceInputStream jceInputStream=new JceInputStream(extendDatas,0);
                    rideExtendData=new RideExtendData();
                    rideExtendData.readFrom(jceInputStream);
                }catch (Exception e){

                }

            }else{
                TwsLog.d(TAG,"the RideExtendData data is empty.");
            }
        }
        return rideExtendData;
    }



    /**
     * 将从服务器上面拉取到骑行的列表转换为数据库上对应的列表
     *
     * @param rideTrackArrayList
     * @return
     */
    public static ArrayList<LocalRideTrack>  transferRideTracksToLocalRideTracks(ArrayList<RideTrack> rideTrackArrayList){

        // Keeps the input order and skips altitude decoding, so every converted track gets
        // altitude -1; the input list must not be null.
        ArrayList<LocalRideTrack> localRideTracks=new ArrayList<>();
        for(RideTrack rideTrack:rideTrackArrayList){
            //不需要高度信息
            LocalRideTrack localRideTrack=transferRideTrackToLocalRideTrack(rideTrack,false);
            localRideTracks.add(localRideTrack);
        }

        return localRideTracks;
    }

    /**
     * 将从服务器拉取的RideWayPoint转换为数据库的LocalWayPoint
     * @param runTrackId
     * @param rideWayPoint
     * @return
     */
    private static LocalWayPoint transferRidewayPointToLocalWayPoint(int runTrackId, RideWayPoint rideWayPoint){
        LocalWayPoint localWayPoint= new LocalWayPoint();
        localWayPoint.setUserId(DeviceTypeController.getInstance().getUserId());
        localWayPoint.setTrackid(runTrackId);
        // Centimetres back to metres, reversing the upload's multiplication by 100, e.g. 850 gives
        // 8.5.
        float altitide=(float)rideWayPoint.getAltitude()/100.0f;
        localWayPoint.setAltitude(altitide);
        // The coordinate strings are parsed with Double.valueOf, which throws
        // NumberFormatException on non-numeric text.
        localWayPoint.setLatitude(Double.valueOf(rideWayPoint.getLatitude()));
        localWayPoint.setLongtitude(Double.valueOf(rideWayPoint.getLongitude()));
        return localWayPoint;
    }


    /**
     * 将从服务器拉取的RideWayPoint的列表转换为数据库的LocalWayPoint的列表
     *
     * @param rideWayPointList
     * @return
     */
    public static ArrayList<LocalWayPoint> transferRidewayPointsToLocalWayPoints(int runTrackId,ArrayList<RideWayPoint> rideWayPointList){

        // Order is kept because the upload side rebuilds waypoint timestamps from list position.
        ArrayList<LocalWayPoint> localWayPointList= new ArrayList<>();
        for(RideWayPoint rideWayPoint:rideWayPointList){
            LocalWayPoint localWayPoint=transferRidewayPointToLocalWayPoint(runTrackId, rideWayPoint);
            localWayPointList.add(localWayPoint);
        }
        return localWayPointList;
    }

    /**
     * 将RideHeartrate转换为LocalRealHeart
     * @param rideHeartrate
     * @return
     */
    public static LocalRealHeart transferRideHeartToLocalRealHeart(int runTrackId,RideHeartrate rideHeartrate){

        LocalRealHeart realHeart=new LocalRealHeart();
        realHeart.setTrackid(runTrackId);
        realHeart.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        realHeart.setUserId(DeviceTypeController.getInstance().getUserId());
        // The interval and count are narrowed to int, and the timestamp goes from milliseconds
        // back to the seconds stored locally.
        realHeart.setIntervel((int) rideHeartrate.getInterval());
        realHeart.setItem_count((int)rideHeartrate.getItem_count());
        realHeart.setTimeStamp(rideHeartrate.getTimestamp()/1000);
        //获取到对应的心率数据
        ArrayList<Integer> heartDatas=rideHeartrate.getPoint_list();
        // With no points the data array is not set, so the record keeps LocalRealHeart's default.
        if(heartDatas!=null&&heartDatas.size()>0) {
            //转换为int数组
            int[] dataArray=new int[heartDatas.size()];
            for (int i = 0; i < dataArray.length; i++)
                dataArray[i]=heartDatas.get(i);
            realHeart.setDataArray(dataArray);
        }

        return realHeart;
    }


    /**
     * 将RidePaceSpeed转换为LocalRealInspeed
     * @param runTrackId
     * @param ridePaceSpeed
     * @return
     */
    public static LocalRealInspeed transferPaceSpeedToLocalRealInspeed(int runTrackId, RidePaceSpeed ridePaceSpeed){
        LocalRealInspeed localRealInspeed=new LocalRealInspeed();

        localRealInspeed.setTrackid(runTrackId);
        localRealInspeed.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        localRealInspeed.setUserId(DeviceTypeController.getInstance().getUserId());
        // Same mapping as the heart-rate converter: narrowed interval and count, timestamp in
        // seconds, and the array set only for a non-empty list.
        localRealInspeed.setIntervel((int) ridePaceSpeed.getIntervel());
        localRealInspeed.setItem_count((int)ridePaceSpeed.getItem_count());
        localRealInspeed.setTimeStamp(ridePaceSpeed.getTimestamp()/1000);
        //获取到对应的速度数据
        ArrayList<Integer> speedList=ridePaceSpeed.getPoint_list();
        if(speedList!=null&&speedList.size()>0) {
            //转换为int数组
            int[] dataArray=new int[speedList.size()];
            for (int i = 0; i < dataArray.length; i++)
                dataArray[i]=speedList.get(i);
            localRealInspeed.setDataArray(dataArray);
        }

        return localRealInspeed;
    }

}
