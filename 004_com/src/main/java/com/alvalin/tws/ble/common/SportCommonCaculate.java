/*
 * Builds LocalWayPoint, LocalRealHeart, LocalRealInspeed and LocalSteps objects, either from fixed
 * values (the make methods) or from device data (GpsInfo lists and History records). Every result
 * gets the user id from DeviceTypeController, and all except the steps records also get the device
 * id from DeviceModelHelper, so both singletons must be ready before any call. The int argument
 * becomes the track id on every object built.
 */
package com.alvalin.tws.ble.common;

import com.alvalin.protocal.model.gps.GpsInfo;
import com.alvalin.protocal.model.health.History;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;
import java.util.List;

public class SportCommonCaculate {

   /**
    * Returns six waypoints in list order with hard-coded coordinates and the same altitude, all
    * tagged with start_time as the track id. The user and device ids are read again for each
    * point.
    */
   public static ArrayList<LocalWayPoint> makeGPSData(int start_time) {
     ArrayList<LocalWayPoint> arrayList = new ArrayList<>();
    LocalWayPoint way = new LocalWayPoint();
    way.setLatitude(22.56030890252140000);
    way.setLongtitude(113.94746065545200000);
    way.setAltitude(15.399999618530273);
    way.setTrackid(start_time);
    way.setDevicesId(DeviceModelHelper.getInstance().getCurrentDeviceId());
    way.setUserId(DeviceTypeController.getInstance().getUserId());
    arrayList.add(way);

    way = new LocalWayPoint();
    way.setLatitude(22.56025745645730000);
    way.setLongtitude(113.94741962033100000);
    way.setAltitude(15.399999618530273);
    way.setTrackid(start_time);
    way.setUserId(DeviceTypeController.getInstance().getUserId());
    way.setDevicesId(DeviceModelHelper.getInstance().getCurrentDeviceId());
    arrayList.add(way);

    way = new LocalWayPoint();
    way.setLatitude(22.56020601039330000);
    way.setLongtitude(113.94737858520900000);
    way.setAltitude(15.399999618530273);
    way.setTrackid(start_time);
    way.setUserId(DeviceTypeController.getInstance().getUserId());
    way.setDevicesId(DeviceModelHelper.getInstance().getCurrentDeviceId());
    arrayList.add(way);

    way = new LocalWayPoint();
    way.setLatitude(22.56015398511180000);
    way.setLongtitude(113.94734195515200000);
    way.setAltitude(15.399999618530273);
    way.setTrackid(start_time);
    way.setUserId(DeviceTypeController.getInstance().getUserId());
    way.setDevicesId(DeviceModelHelper.getInstance().getCurrentDeviceId());
    arrayList.add(way);

    way = new LocalWayPoint();
    way.setUserId(DeviceTypeController.getInstance().getUserId());
    way.setLatitude(22.56010191356100000);
    way.setLongtitude(113.94731154669300000);
    way.setAltitude(15.399999618530273);
    way.setTrackid(start_time);
    way.setDevicesId(DeviceModelHelper.getInstance().getCurrentDeviceId());
    arrayList.add(way);

    way = new LocalWayPoint();
    way.setUserId(DeviceTypeController.getInstance().getUserId());
    way.setLatitude(22.56005504629090000);
    way.setLongtitude(113.94729108650100000);
    way.setAltitude(15.399999618530273);
    way.setTrackid(start_time);
    way.setDevicesId(DeviceModelHelper.getInstance().getCurrentDeviceId());
    arrayList.add(way);

    return arrayList;
  }


  /**
   * Maps each GpsInfo to one waypoint, keeping the order. An empty list gives an empty result and
   * a null list throws NullPointerException. Deliver status starts at 0 for every point.
   */
  public static ArrayList<LocalWayPoint> transferGpsInfoToWayPoint(int trackId, List<GpsInfo> infoList) {
    ArrayList<LocalWayPoint> waypoints = new ArrayList<>();
    for (GpsInfo gpsInfo : infoList) {
      LocalWayPoint wayPoint = new LocalWayPoint();
      wayPoint.setUserId(DeviceTypeController.getInstance().getUserId());
      wayPoint.setDevicesId(DeviceModelHelper.getInstance().getCurrentDeviceId());
      wayPoint.setTrackid(trackId);
      wayPoint.setLatitude(gpsInfo.getLatitude());
      wayPoint.setLongtitude(gpsInfo.getLongitude());
      wayPoint.setAltitude(gpsInfo.getAltitude());
      wayPoint.setDeliverStatus(0);
      waypoints.add(wayPoint);
    }

    return waypoints;
  }
  /**
   * Fixed series of ten values from 60 to 69 with item count 10 and interval 100. The timestamp is
   * the current time in whole seconds (milliseconds divided by 1000).
   */
  public static LocalRealHeart makeRealHeart(int startTime) {
    LocalRealHeart aaHeart = new LocalRealHeart();
    aaHeart.setUserId(DeviceTypeController.getInstance().getUserId());
    aaHeart.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
    aaHeart.setTrackid(startTime);
    aaHeart.setItem_count(10);
    aaHeart.setTimeStamp(System.currentTimeMillis() / 1000);
    aaHeart.setIntervel(100);
    int item_heart[] = new int[10];
    for (int i = 0; i < 10; i++) {
      item_heart[i] = i + 60;
    }
    aaHeart.setDataArray(item_heart);
    return aaHeart;
  }
  /**
   * Same fixed series as makeRealHeart, built as a real-time speed record.
   */
  public static LocalRealInspeed makeRealInspeed(int startTime) {
    LocalRealInspeed aaHeart = new LocalRealInspeed();
    aaHeart.setUserId(DeviceTypeController.getInstance().getUserId());
    aaHeart.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
    aaHeart.setTrackid(startTime);
    aaHeart.setItem_count(10);
    aaHeart.setTimeStamp(System.currentTimeMillis() / 1000);
    aaHeart.setIntervel(100);
    int item_heart[] = new int[10];
    for (int i = 0; i < 10; i++) {
      item_heart[i] = i + 60;
    }
    aaHeart.setDataArray(item_heart);
    return aaHeart;
  }

  /**
   * Copies a History record into a new heart record. The data array is copied element by element,
   * so later changes to the History array do not reach the result, and a null dataArray throws
   * NullPointerException. The item count is copied from History as given, not taken from the array
   * length, so the two can differ.
   */
  public static LocalRealHeart produceLocalRealHeart(History result, int startTime) {
    LocalRealHeart heart = new LocalRealHeart();
    heart.setUserId(DeviceTypeController.getInstance().getUserId());
    heart.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
    heart.setTrackid(startTime);
    heart.setItem_count(result.item_count);
    heart.setTimeStamp(result.timeStamp);
    heart.setIntervel(result.intervel);
    int length = result.dataArray.length;
    int item[] = new int[length];
    for (int i = 0; i < length; i++) {
      item[i] = result.dataArray[i];
    }
    heart.setDataArray(item);
    return heart;
  }
  /**
   * Same copy as produceLocalRealHeart, into a real-time speed record.
   */
  public static LocalRealInspeed produceLocalRealInspeed(History result, int startTime) {
    LocalRealInspeed inspeed = new LocalRealInspeed();
    inspeed.setUserId(DeviceTypeController.getInstance().getUserId());
    inspeed.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
    inspeed.setTrackid(startTime);
    inspeed.setItem_count(result.item_count);
    inspeed.setTimeStamp(result.timeStamp);
    inspeed.setIntervel(result.intervel);
    int length = result.dataArray.length;
    int item[] = new int[length];
    for (int i = 0; i < length; i++) {
      item[i] = result.dataArray[i];
    }
    inspeed.setDataArray(item);
    return inspeed;
  }

  /**
   * Same fixed ten-value series as makeRealHeart, but only the user and track ids are set; no
   * device id is set.
   */
  public static LocalSteps makeSteps(int startTimer) {
    LocalSteps aaSteps = new LocalSteps();
    aaSteps.setUserId(DeviceTypeController.getInstance().getUserId());
    aaSteps.setTrackid(startTimer);
    aaSteps.setItem_count(10);
    aaSteps.setTimeStamp(System.currentTimeMillis() / 1000);
    aaSteps.setIntervel(100);
    int item[] = new int[10];
    for (int i = 0; i < 10; i++) {
      item[i] = i + 60;
    }
    aaSteps.setDataArray(item);
    return aaSteps;
  }

  /**
   * Copies History into a steps record the same way as produceLocalRealHeart. The traceId argument
   * becomes the track id, and no device id is set.
   */
  public static LocalSteps produceLocalSteps(History result, int traceId) {
    LocalSteps steps = new LocalSteps();
    steps.setUserId(DeviceTypeController.getInstance().getUserId());
    steps.setTrackid(traceId);
    steps.setItem_count(result.item_count);
    steps.setTimeStamp(result.timeStamp);
    steps.setIntervel(result.intervel);
    int length = result.dataArray.length;
    int item[] = new int[length];
    for (int i = 0; i < length; i++) {
      item[i] = result.dataArray[i];
    }
    steps.setDataArray(item);
    return steps;
  }
}
