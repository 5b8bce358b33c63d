/*
 * Converts ride data in both directions between the watch's history record, the local database
 * track and the upload payload. makeRidingData builds four fixed sample tracks.
 * produceLocalRideTrack maps a device RidingHistory, whose times are in seconds, into a
 * LocalRideTrack with millisecond times and a dash-joined heart-rate zone string. produceRideTrack
 * goes the other way: it builds a RideTrack, fills its heart-rate, speed and waypoint parts
 * through the three private helpers, then packs altitude into the extend bytes. The helpers read
 * averages and maxima from the LocalRideTrack, so those fields must already be filled.
 */
package com.alvalin.tws.ride.gps;

import com.alvalin.protocal.model.sport.RidingHistory;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;

import privivo.RideExtendData;
import privivo.RideHeartrate;
import privivo.RidePaceSpeed;
import privivo.RideTrack;
import privivo.RideWayPoint;

import tws.component.log.TwsLog;

/**
 * 将保存在本地的骑行数据转换成上传后台所用的对应字段
 *
 *
 * 对应关系如下：
 * RideTrack：对应的是LocalRideTrack
 * RideHeartrate：对应的是LocalRealHeart
 * RidePaceSpeed：对应的是LocalRealInspeed
 * RideWayPoint：对应的是LocalWayPoint
 *
 *
 *
 * 本类提供的功能如下：
 * 1.将设备的骑行历史转换为本地的骑行数据
 * 2.生成需要上传的骑行数据
 *
 */

public class RideDataCalulate {

    /**
     * Tag passed to every TwsLog call in this class.
     */
    private final static String TAG="RideDataCalulate";


    /**
     * 生成骑行的数据，
     * 为了测试用的,生成4条骑行的数据
     * @return
     */
    public static ArrayList<LocalRideTrack> makeRidingData(){

        ArrayList<LocalRideTrack> ridingTrackList=new ArrayList<>();
        int recordCounts=4;

        for(int i=0;i<recordCounts;i++){
            LocalRideTrack localRidingTrack=new LocalRideTrack();
            // The clock is read inside the loop, so each record gets its own time, but records
            // built within the same second end up with the same trackId.
            long currentTime=System.currentTimeMillis();
            //在当前时间的基础上面加上30秒
            long starttime=currentTime+30*1000;
            //模拟一次运动的30秒
            long endTime=starttime+30*1000;
            // Track id is the start time in whole seconds, e.g. starttime 1,000,030,500 ms gives
            // trackId 1,000,030, with endTime 30 s later.
            int trackId=(int) (starttime/1000);
            localRidingTrack.setTrackid(trackId);
            localRidingTrack.setStartTime(starttime);
            localRidingTrack.setEndTime(endTime);
            localRidingTrack.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
            localRidingTrack.setUserid(DeviceTypeController.getInstance().getUserId());
            localRidingTrack.setMonth(DateFormatUtils.getCurrentMonth(starttime));
            localRidingTrack.setYear(DateFormatUtils.getCurrentYear(starttime));
            localRidingTrack.setDistance(55555);
            localRidingTrack.setDuration(5353);
            localRidingTrack.setCalories(500);
            localRidingTrack.setAverageSpeed(5);
            localRidingTrack.setAverageHeartRate(100);
            localRidingTrack.setMaxInspeed(15);
            localRidingTrack.setDeliverStatus(0);
            localRidingTrack.setDeliverStatus(0);
            localRidingTrack.setValideTime(5000);
            localRidingTrack.setRunType(4);
            StringBuilder heartSf=new StringBuilder();
            // Produces "15-20-17-21-100", the same dash format that produceLocalRideTrack writes
            // for real tracks.
            heartSf.append(15).append("-").append(20).append("-").append(17)
                    .append("-").append(21).append("-").append(100);
            localRidingTrack.setHeartFiveSection(heartSf.toString());

            ridingTrackList.add(localRidingTrack);
        }
        return ridingTrackList;

    }



    /**
     * 将设备的骑行历史RidingHistory的数据，转换为相应的LocalRideTrack的类型
     *
     * @param userId
     * @param dstRideTracl
     * @param deviceId
     * @return
     */
    public static LocalRideTrack produceLocalRideTrack(String userId, RidingHistory dstRideTracl,
                                                       String deviceId){

        LocalRideTrack endLocalDstTrack=new LocalRideTrack();

        // The device start time in seconds doubles as the local track id.
        int trackid =dstRideTracl.getStartTime();
        // The long literal makes the multiplication run in long; second-based timestamps times
        // 1000 exceed the int range.
        long starttime= trackid *1000l;
        long endTime=dstRideTracl.getEndTime()*1000l;

        endLocalDstTrack.setTrackid(trackid);
        endLocalDstTrack.setStartTime(starttime);
        endLocalDstTrack.setEndTime(endTime);
        endLocalDstTrack.setUserid(userId);
        endLocalDstTrack.setMonth(DateFormatUtils.getCurrentMonth(starttime));
        endLocalDstTrack.setYear(DateFormatUtils.getCurrentYear(starttime));
        //在这里只保留到十米
        endLocalDstTrack.setDistance(dstRideTracl.getDistance()/10*10);
        endLocalDstTrack.setDuration(dstRideTracl.getDuration());
        endLocalDstTrack.setCalories(dstRideTracl.getEnergy());
        endLocalDstTrack.setAverageSpeed(dstRideTracl.getAveSpeed());
        endLocalDstTrack.setAverageHeartRate(dstRideTracl.getAveHrm());
        endLocalDstTrack.setMaxInspeed(dstRideTracl.getFastedSpeed());
        // Tracks built from the device start undelivered (0); tracks pulled from the server in
        // RideServerData are stored with 1.
        endLocalDstTrack.setDeliverStatus(0);
        endLocalDstTrack.setIsDelete(0);
        endLocalDstTrack.setRunType(dstRideTracl.getType());
        endLocalDstTrack.setDeviceId(deviceId);
        endLocalDstTrack.setValideTime(dstRideTracl.getValidDuration());


        //获取心率五区间，之后拼成“1-2-3-4-9”这样的字符串
        ArrayList<Integer> heartFiveSection=(ArrayList<Integer>) dstRideTracl.getHrmFiveRigon();

        endLocalDstTrack.setAltitude(dstRideTracl.getAltitude());
        endLocalDstTrack.setHasGps(dstRideTracl.hasGps());
        endLocalDstTrack.setHasRealtimeHeart(dstRideTracl.hasRealtimeHeartrate());
        endLocalDstTrack.setHasSpeed(dstRideTracl.hasSpeed());

        StringBuilder heartSf=new StringBuilder();
        // A null or empty zone list leaves the string empty. A dash is appended after every
        // element except the last, so [5,10] gives "5-10" and a single element gives no dash.
        if(!CollectionUtils.isEmpty(heartFiveSection)){
            for(int i=0;i<heartFiveSection.size();i++){
                heartSf.append(heartFiveSection.get(i));
                if(i!=heartFiveSection.size()-1){
                    //如果不是最后一位，里面添加-号
                    heartSf.append("-");
                }
            }
        }
        String heartFiveStr=heartSf.toString();
        TwsLog.d(TAG,"heart five:"+heartFiveStr+" distance:"+endLocalDstTrack.getDistance());
        endLocalDstTrack.setHeartFiveSection(heartFiveStr);

        return endLocalDstTrack;
    }



    /**
     * 将LocalRealHeart转换为RideHeartrate
     * @param rideTrack
     */
    private static RideHeartrate transferLocalRealHeartToRideHeartrate(LocalRideTrack rideTrack,LocalRealHeart localRealHeart){
        // The average heart rate always comes from the track, so with a null localRealHeart only
        // the average is filled and the sample fields keep their defaults.
        RideHeartrate  rideHeartrate=new RideHeartrate();
        rideHeartrate.setAvg_rate(rideTrack.getAverageHeartRate());
        if(localRealHeart!=null) {
            //每隔几秒有一个心率值
            rideHeartrate.setInterval(localRealHeart.getIntervel());
            //总共有多少个心率值
            rideHeartrate.setItem_count(localRealHeart.getItem_count());
            //第一个心率值的时间
            rideHeartrate.setTimestamp(localRealHeart.getTimeStamp() * 1000l);

            //获取所有的心率值
            int[] heartDatas = localRealHeart.getDataArray();
            //transfer to arrylist
            ArrayList<Integer> newList = new ArrayList<Integer>();
            // Copies the primitive samples into a boxed list, in the same order, because the
            // payload field is an ArrayList<Integer>.
            for (int i = 0; i < heartDatas.length; i++)
                newList.add(heartDatas[i]);

            //设置心率点列表
            rideHeartrate.setPoint_list(newList);
        }
        return rideHeartrate;
    }

    /**
     * 将LocalRealInspeed转换为RidePaceSpeed
     * @param rideTrack
     * @param paceSpeed
     */
    private static RidePaceSpeed transferLocalRealInspeedToRidePaceSpeed(LocalRideTrack rideTrack, LocalRealInspeed paceSpeed){
        RidePaceSpeed paceRidePaceSpeed=new RidePaceSpeed();
        // Average and maximum speed come from the track, even when paceSpeed is null and no
        // samples are copied.
        paceRidePaceSpeed.setAvg_speed(rideTrack.getAverageSpeed());
        paceRidePaceSpeed.setMax_speed(rideTrack.getMaxInspeed());
        if(paceSpeed!=null){
            paceRidePaceSpeed.setIntervel(paceSpeed.getIntervel());
            paceRidePaceSpeed.setItem_count(paceSpeed.getItem_count());
            // Seconds to milliseconds, as with the heart-rate timestamp.
            paceRidePaceSpeed.setTimestamp(paceSpeed.getTimeStamp()*1000l);
            int[] heartDatas = paceSpeed.getDataArray();
            //transfer to arrylist
            ArrayList<Integer> newList = new ArrayList<Integer>();
            for (int i = 0; i < heartDatas.length; i++)
                newList.add(heartDatas[i]);
            paceRidePaceSpeed.setPoint_list(newList);
        }

        return paceRidePaceSpeed;
    }

    /**
     * 将LocalWayPoint的列表转换为RideWayPoint的列表，列表为空时返回null
     *
     * @param localWayPointList
     */
    private static ArrayList<RideWayPoint> transferLocalRideWayPointToRideWayPoint(ArrayList<LocalWayPoint> localWayPointList,long startTime){
        // Stays null for a null or empty input, which produceRideTrack checks before setting the
        // field.
        ArrayList<RideWayPoint> tmpList = null;
        if(localWayPointList!=null&&localWayPointList.size()!=0) {
            tmpList = new ArrayList<RideWayPoint>();
            int count=localWayPointList.size();
            for (int i = 0; i < count; i++) {
                RideWayPoint wayPoint=new RideWayPoint();
                LocalWayPoint localWayPoint=localWayPointList.get(i);
                //由于海拔是由米为单位转换为cm为单位，所以这里需要乘以100
                long altitude=(long) (localWayPoint.getAltitude() * 100.0);
                wayPoint.setAltitude(altitude);
                // Coordinates travel as decimal strings; RideServerData parses them back with
                // Double.valueOf.
                String latitude=String.valueOf(localWayPoint.getLatitude());
                wayPoint.setLatitude(latitude);
                String longitude=String.valueOf(localWayPoint.getLongtitude());
                wayPoint.setLongitude(longitude);
                //根据点在列表里面的位置，确定每个waypoint的时间戳，这里每秒一个点
                int offsetTime=i*1;
                // Local waypoints carry no time of their own, so time is derived from list
                // position: with startTime in ms, the point at index 2 gets startTime + 2000.
                wayPoint.setTimestamp(startTime+offsetTime*1000);
                tmpList.add(wayPoint);
            }
        }
        return tmpList;
    }


    /**
     *  将LocalRideTrack转换为RideTrack
     * @param localRideTrack
     * @param localRealHeart
     * @param localRealInspeed
     * @param localWayPointList
     * @return
     */
    public static RideTrack produceRideTrack(LocalRideTrack localRideTrack, LocalRealHeart localRealHeart,
                                            LocalRealInspeed localRealInspeed, ArrayList<LocalWayPoint> localWayPointList){
        RideTrack ridingTrack=new RideTrack();
        ridingTrack.setTrack_id(localRideTrack.getTrackid());
        ridingTrack.setCalories(localRideTrack.getCalories());
        ridingTrack.setDevice_id(localRideTrack.getDeviceId());
        // Both branches send device_type 2; only the subtype differs, 0 for the Bohai device and 1
        // otherwise.
        if(DeviceTypeController.getInstance().isBohaiDevice()){
            ridingTrack.setDevice_type(2);
            //勃海单品对应骑行的0类型
            ridingTrack.setDevice_subtype(0);
        }else {
            ridingTrack.setDevice_type(2);
            //watch,对应的是1
            ridingTrack.setDevice_subtype(1);
        }
        long starttime=localRideTrack.getStartTime();
        ridingTrack.setStart_time(starttime);
        ridingTrack.setStop_time(localRideTrack.getEndTime());
        // The local valid time is in seconds; the payload expects milliseconds.
        ridingTrack.setValid_duration(localRideTrack.getValideTime()*1000);
        // The duration is also converted from seconds to milliseconds, and the long literal keeps
        // the product in long.
        ridingTrack.setDuration(localRideTrack.getDuration()*1000l);
        ridingTrack.setDistance(localRideTrack.getDistance());
        ridingTrack.setHeartrate_zone(localRideTrack.getHeartFiveSection());

        RideHeartrate heartrate= transferLocalRealHeartToRideHeartrate(localRideTrack,localRealHeart);
        ridingTrack.setHeartrate(heartrate);
        RidePaceSpeed ridePaceSpeed=transferLocalRealInspeedToRidePaceSpeed(localRideTrack,localRealInspeed);
        ridingTrack.setPace_speed(ridePaceSpeed);

        //设置轨迹数据
        ArrayList<RideWayPoint> rideWayPointArrayList=transferLocalRideWayPointToRideWayPoint(localWayPointList,starttime);
        // With no waypoints the list field is left unset instead of being set to null.
        if(rideWayPointArrayList!=null){
            //只有在轨迹点不为空的时候，才设置
            ridingTrack.setWay_point_list(rideWayPointArrayList);
        }


        //设置扩展数据
        TwsLog.d(TAG,"send  the RideExtendData");
        // Altitude has no field of its own in RideTrack, so it is serialized into the extend
        // bytes; transferRunTrackToRunExtendData in RideServerData decodes it back.
        RideExtendData rideExtendData=new RideExtendData();
        rideExtendData.setAltitude(localRideTrack.getAltitude());
        byte[] buffer=rideExtendData.toByteArray();
        // Extend is attached only when serialization yields a non-empty array.
        if(buffer!=null&&buffer.length!=0) {
            TwsLog.d(TAG, "the data is not null.");
            ridingTrack.setExtend(buffer);
        }else{
            TwsLog.d(TAG, "this data is empty.");
        }

        return ridingTrack;
    }

}
