/*
 * Converts server downloads into local objects: a SwimCollect summary into a LocalSwimRecord, and
 * lists of SwimTrack and SwimWayPoint into local track and way point lists. It divides server
 * times and durations by 1000 and rebuilds each local track id from the start time, reversing
 * SwimDataCalculate. User and device ids come from DeviceTypeController and DeviceModelHelper at
 * call time, not from the server objects, so results follow whichever user and device are current
 * then. The public list methods delegate to private converters that handle one item each.
 */
package com.alvalin.tws.swim.data;

import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;

import privivo.SwimCollect;
import privivo.SwimTrack;
import privivo.SwimWayPoint;

public class SwimServerData {
    /**
     * Copies deleted totals from getDel(), each maximum together with the track that holds it, and
     * the totals from getTotal(). Counts, calories and track ids are cast to int. Every nested
     * getter is dereferenced, so a null sub-object throws NullPointerException.
     */
    public static LocalSwimRecord tansferSwimConnectToLocalSwimRecord(SwimCollect collect) {

        LocalSwimRecord cyclingRecor = new LocalSwimRecord();

        cyclingRecor.setUserid(DeviceTypeController.getInstance().getUserId());
        cyclingRecor.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());

        cyclingRecor.setiDelRunCount((int) collect.getDel().getCount());
        cyclingRecor.setfDelTotalDistance(collect.getDel().getDistance());
        cyclingRecor.setlDelDuration(collect.getDel().getDuration());

        cyclingRecor.setMaxCalories((int) collect.getMax_calories().getValue());
        cyclingRecor.setMaxCaloriesTrackid((int) collect.getMax_calories().getTrack_id());

        cyclingRecor.setMaxDistance(collect.getMax_distance().getValue());
        cyclingRecor.setMaxDistanceTrackid((int) collect.getMax_distance().getTrack_id());

        cyclingRecor.setMaxSpeed(collect.getMax_max_speed().getValue());
        cyclingRecor.setMaxSpeedTrackid((int) collect.getMax_max_speed().getTrack_id());

        // The record's longest time is taken from the maximum valid duration.
        cyclingRecor.setMaxTime(collect.getMax_valid_duration().getValue());
        cyclingRecor.setMaxTime_trackId((int) (collect.getMax_valid_duration().getTrack_id()));
        
        cyclingRecor.setLastTrackid((int) collect.getLast_track_id());
        cyclingRecor.setCounts((int) collect.getTotal().getCount());
        cyclingRecor.setTotalCalories((int) collect.getTotal().getCalories());
        cyclingRecor.setTotalDistance(collect.getTotal().getDistance());
        cyclingRecor.setTotalCostTime(collect.getTotal().getDuration());
        
        return cyclingRecor;
    }

    private static LocalSwimTrack transferSwimTrackToLocalSwimTrack(SwimTrack mSwimrecord) {
        LocalSwimTrack track = new LocalSwimTrack();

        track.setUserid(DeviceTypeController.getInstance().getUserId());
        track.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());

        // The local id is the server start time divided by 1000, matching the device path where
        // the id is the start time before scaling; 1,600,000,000,500 gives 1,600,000,000.
        long longTrackID = mSwimrecord.getStart_time();
        int trackId = (int) (longTrackID / 1000L);
        track.setTrackid(trackId);
        track.setAverageSpeed((int) mSwimrecord.getPace_speed().getAvg_speed());
        track.setCalories(mSwimrecord.getCalories());

        // Status is 1 here, whereas tracks built from device history get 0.
        track.setDeliverStatus(1);
        track.setIsDelete(0);

        track.setDistance((int) mSwimrecord.getDistance());
        // Long division truncates, so 90,500 becomes 90.
        track.setDuration(mSwimrecord.getDuration() / 1000L);
        track.setStartTime(mSwimrecord.getStart_time());
        track.setRunType(5);
        
        track.setYear(DateFormatUtils.getCurrentYear(mSwimrecord.getStart_time()));
        track.setMonth(DateFormatUtils.getCurrentMonth(mSwimrecord.getStart_time()));

        // The cast binds before the division, so the valid duration is narrowed to int first and
        // then divided by 1000.
        track.setValidDuration((int) mSwimrecord.getValid_duration() / 1000);
        
        track.setWheels(mSwimrecord.getWheels());
        track.setWidth(mSwimrecord.getWidth());
        
        // The server's own track id is kept as a string, separate from the local id derived from
        // the start time.
        track.setServiverId(String.valueOf(mSwimrecord.getTrack_id()));

        return track;
    }

    /**
     * Keeps list order and returns an empty list for an empty input; a null list throws
     * NullPointerException at the loop.
     */
    public static ArrayList<LocalSwimTrack> transferSwimTracksToLocalSwimTracks(
            ArrayList<SwimTrack> listRecord) {
        ArrayList<LocalSwimTrack> tracks = new ArrayList<LocalSwimTrack>();

        for (SwimTrack mreord : listRecord) {
            LocalSwimTrack track = transferSwimTrackToLocalSwimTrack(mreord);
            tracks.add(track);
        }

        return tracks;

    }

    /**
     * Consume time is the server duration divided by 1000 and cast to int, so 45,900 gives 45.
     * Besides that, only the user id, the given track id and the swim type are set.
     */
    private static LocalSwimWayPoint transferSwimwayPointToLocalSwimWayPoint(int trackid,
            SwimWayPoint waypoint) {
        LocalSwimWayPoint point = new LocalSwimWayPoint();

        point.setmUserId(DeviceTypeController.getInstance().getUserId());
        point.setTrackid(trackid);
        point.setConsumeTime((int) (waypoint.getDuration() / 1000L));
        point.setSwimType(waypoint.getSwim_type());

        return point;
    }

    /**
     * Every resulting point gets the same trakid, so the caller passes the id of the track these
     * way points belong to.
     */
    public static ArrayList<LocalSwimWayPoint> transferSwimwayPointsToLocalSwimWayPoints(
            int trakid, ArrayList<SwimWayPoint> listwaypoints) {
        ArrayList<LocalSwimWayPoint> points = new ArrayList<LocalSwimWayPoint>();

        for (SwimWayPoint cwp : listwaypoints) {
            LocalSwimWayPoint point = transferSwimwayPointToLocalSwimWayPoint(trakid, cwp);
            points.add(point);
        }

        return points;

    }
}
