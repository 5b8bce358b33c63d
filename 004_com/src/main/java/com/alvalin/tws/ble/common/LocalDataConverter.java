/*
 * Converts speed and GPS records between the local forms (LocalRealInspeed, LocalKmSpeed,
 * LocalWayPoint) and the privivo CommSport message types, in both directions. The static methods
 * keep no state and build new objects on each call. When there is nothing to convert they return
 * null rather than an empty object. The outbound methods do not copy the local user, device or
 * track ids. The inbound methods take the track id (and for GPS the user id) as arguments, and the
 * speed conversion reads user and device ids from the DeviceTypeController and DeviceModelHelper
 * singletons.
 */
package com.alvalin.tws.ble.common;

import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;
import java.util.List;

import privivo.CommSportGps;
import privivo.CommSportGpsPoint;
import privivo.CommSportPace;

public class LocalDataConverter {
  /**
   * Builds a pace message when at least one speed source is present and returns null when both are
   * null. The average speed and start timestamp are read from the track first, so the track must
   * be non-null whenever a source is given.
   */
  public static CommSportPace convertLocalSpeed2CommSportPace(LocalRealInspeed localRealInspeed, LocalKmSpeed kmSpeed,
      SportTrack mAATrack) {
    CommSportPace commSportPace = null;
    if (kmSpeed != null || localRealInspeed != null) {
      commSportPace = new CommSportPace();

      commSportPace.setAvg_speed(mAATrack.getAverageSpeed());
      // Scaled by 1000; the long literal makes the product long, so a value of 1500000000 gives
      // 1500000000000 without int overflow.
      commSportPace.setTimestamp(mAATrack.getStartTime() * 1000L);

      if (localRealInspeed != null) {
        commSportPace.setItem_count(localRealInspeed.getItem_count());
        // When a real-time record is present, its own timestamp replaces the track start time set
        // above.
        commSportPace.setTimestamp(localRealInspeed.getTimeStamp() * 1000L);

        int pace[] = localRealInspeed.getDataArray();
        // A null or empty array leaves the point list unset rather than setting an empty list.
        if (pace != null && pace.length > 0) {
          ArrayList<Integer> list = new ArrayList<Integer>();
          for (int p : pace) {
            list.add(p);
          }

          commSportPace.setPoint_list(list);
        }
      }

      if (kmSpeed != null) {
        int[] data = kmSpeed.getValue();
        ArrayList<Integer> kmSpeedList = new ArrayList<Integer>();
        // Same rule for the per-km values: an empty array leaves km_list unset even though the
        // list was already allocated.
        if (data != null && data.length > 0) {
          for (int p : data) {
            kmSpeedList.add(p);
          }

          commSportPace.setKm_list(kmSpeedList);
        }
      }
    }

    return commSportPace;
  }

  /**
   * Reverses the pace conversion into a LocalSpeed holder. Null input yields null, and each part
   * is filled only when its list is non-empty, so either getter on the result may return null.
   * Only the arrays, track id, user id and (for the real-time part) device id are set; item count,
   * timestamp and average speed are not carried back.
   */
  public static LocalSpeed convertCommSportPace2LocalSpeed(int trackid, CommSportPace commSportPace) {
    LocalSpeed localSpeed = null;
    if (commSportPace == null) {

    } else {
      localSpeed = new LocalSpeed();
      if (!CollectionUtils.isEmpty(commSportPace.getPoint_list())) {
        LocalRealInspeed inspeed = new LocalRealInspeed();
        inspeed.setUserId(DeviceTypeController.getInstance().getUserId());
        inspeed.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        inspeed.setTrackid(trackid);

        int len = commSportPace.getPoint_list().size();
        int[] array = new int[len];
        for (int i = 0; i < len; i++) {
          // Auto-unboxing each Integer, so a null element in the list throws NullPointerException.
          array[i] = commSportPace.getPoint_list().get(i);
        }

        inspeed.setDataArray(array);

        localSpeed.setRealTimeSpeed(inspeed);
      }

      if (!CollectionUtils.isEmpty(commSportPace.getKm_list())) {
        LocalKmSpeed kmSpeed = new LocalKmSpeed();
        int len = commSportPace.getKm_list().size();
        int[] array = new int[len];
        for (int i = 0; i < len; i++) {
          array[i] = commSportPace.getKm_list().get(i);
        }
        kmSpeed.setValue(array);
        kmSpeed.setUserId(DeviceTypeController.getInstance().getUserId());
        kmSpeed.setTrackid(trackid);

        localSpeed.setKmSpeed(kmSpeed);
      }
    }

    return localSpeed;

  }

  /**
   * Null or empty input returns null. Altitude is scaled by 100 and truncated to int, so
   * 15.399999618530273 becomes 1539, and the reverse method turns that into 15.39. Coordinates are
   * carried as decimal strings.
   */
  public static CommSportGps convertLocalGps2CommSportGps(List<LocalWayPoint> localWayPoints) {
    CommSportGps gps = null;
    if (CollectionUtils.isEmpty(localWayPoints)) {

    } else {
      gps = new CommSportGps();
      ArrayList<CommSportGpsPoint> points = new ArrayList<CommSportGpsPoint>();
      for (LocalWayPoint point : localWayPoints) {
        CommSportGpsPoint gpsPoint = new CommSportGpsPoint();
        gpsPoint.setAltitude((int) (point.getAltitude() * 100));
        gpsPoint.setLatitude(String.valueOf(point.getLatitude()));
        gpsPoint.setLongitude(String.valueOf(point.getLongtitude()));

        points.add(gpsPoint);
      }
      gps.setPoint_list(points);
    }
    return gps;
  }

  /**
   * Needs the track and user ids as arguments because the message does not carry them; device id
   * and deliver status are left unset on each waypoint.
   */
  public static List<LocalWayPoint> convertCommSportGps2LocalGps(int trackid, String userId, CommSportGps commSportGps) {
    List<LocalWayPoint> localWayPoints = null;

    if (commSportGps == null || CollectionUtils.isEmpty(commSportGps.getPoint_list())) {
      return localWayPoints;
    }

    localWayPoints = new ArrayList<LocalWayPoint>();

    for (CommSportGpsPoint point : commSportGps.getPoint_list()) {
      LocalWayPoint wayPoint = new LocalWayPoint();
      wayPoint.setTrackid(trackid);
      wayPoint.setUserId(userId);
      wayPoint.setAltitude(point.getAltitude() / 100f);
      // Double.valueOf throws NumberFormatException for text that is not a number, so one bad
      // point aborts the whole list.
      wayPoint.setLongtitude(Double.valueOf(point.getLongitude()));
      wayPoint.setLatitude(Double.valueOf(point.getLatitude()));

      localWayPoints.add(wayPoint);
    }

    return localWayPoints;
  }
}
