/*
 * Rebuilds local free-training objects from server messages: a CommSportCollect summary becomes a
 * FreeTrainningRecord, each CommSportTrack becomes a FreeTrainningTrack, and a track's heart-rate
 * part becomes a LocalRealHeart. All methods are static and stateless and read user and device ids
 * from the DeviceTypeController and DeviceModelHelper singletons on each call. Durations are
 * divided by 1000 and track ids are start_time divided by 1000, mirroring the scaling
 * FreeTrainDataCaculate applies to local tracks.
 */
package com.alvalin.tws.ble.freetraining;

import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;

import privivo.CommSportCollect;
import privivo.CommSportHeartrate;
import privivo.CommSportTrack;

public class FreeTrainServerData {

    private static final String TAG = "RunServerData";

    public FreeTrainServerData() {

    }

    /**
     * Copies the deleted and total summaries and the max-calories value, narrowing counts and
     * calories to int and dividing both durations by 1000, so a total duration of 7200000 is
     * stored as 7200.
     */
    public static FreeTrainningRecord tansferRunRecordToLocalRunningRecord(CommSportCollect collect) {
        FreeTrainningRecord running = new FreeTrainningRecord();
        running.setUserid(DeviceTypeController.getInstance().getUserId());
        running.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        running.setiDelRunCount((int) collect.getDel().getCount());
        running.setlDelDuration(collect.getDel().getDuration() / 1000L);
        running.setiDelTotalCalories((int) collect.getDel().getCalories());
        running.setMaxCalories((int) collect.getMax_calories().getValue());
        running.setCounts((int) collect.getTotal().getCount());
        running.setTotalCalories((int) collect.getTotal().getCalories());
        running.setTotalCostTime(collect.getTotal().getDuration() / 1000L);
        return running;
    }

    /**
     * The local track id is start_time divided by 1000, so 90000 gives 90, while serverId keeps
     * the server's own track id. Deliver status 1, run type 6 and the real-time heart flag 1
     * differ from tracks built from device history.
     */
    private static FreeTrainningTrack transferCommSportTrackToFreeTrainningTrack(
            CommSportTrack track) {
        FreeTrainningTrack track2 = new FreeTrainningTrack();
        String userIdString = DeviceTypeController.getInstance().getUserId();
        track2.setUserid(userIdString);
        track2.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        long startTime = track.getStart_time();
        int trackId = (int) (startTime / 1000L);
        track2.setTrackid(trackId);
        track2.setCalories((int) track.getData().getCalories());
        track2.setDeliverStatus(1);
        track2.setIsDelete(0);
        track2.setDuration(track.getData().getDuration() / 1000L);
        track2.setStartTime(track.getStart_time());
        track2.setRunType(6);
        track2.setYear(DateFormatUtils.getCurrentYear(track.getStart_time()));
        track2.setMonth(DateFormatUtils.getCurrentMonth(track.getStart_time()));
        track2.setAverageHeartRate(track.getHeartrate().getAvg_rate());
        track2.setHeartFiveSection(track.getHeartrate().getZone());
        track2.setRealTimeHeart(1);
        track2.setServerId(track.getTrackid());
        return track2;
    }

    /**
     * Produces one local track per server track, in order; an empty list yields an empty list.
     */
    public static ArrayList<FreeTrainningTrack> transferCommSportTracksToFreeTrainTracks(
            ArrayList<CommSportTrack> tracks) {
        ArrayList<FreeTrainningTrack> localRunTracks = new ArrayList<FreeTrainningTrack>();
        for (CommSportTrack track : tracks) {
            FreeTrainningTrack track2 = transferCommSportTrackToFreeTrainningTrack(track);
            localRunTracks.add(track2);
        }
        return localRunTracks;
    }

    /**
     * Returns null when the track or its heart-rate part is null. Otherwise the sample list is
     * copied into an int array, and a null point_list leaves the data array unset. The track id
     * follows the same start_time / 1000 rule as the track converter, so the samples share their
     * track's id.
     */
    public static LocalRealHeart transferRunTrackHeartToLocalRealHeart(CommSportTrack track) {
        LocalRealHeart localRealHeart = null;
        if (track != null) {
            CommSportHeartrate commSportHeart = track.getHeartrate();
            if (commSportHeart != null) {
                localRealHeart = new LocalRealHeart();
                localRealHeart.setUserId(DeviceTypeController.getInstance().getUserId());
                localRealHeart.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
                int trackId = (int) (track.getStart_time() / 1000L);
                localRealHeart.setTrackid(trackId);
                localRealHeart.setIntervel((int) commSportHeart.getInterval());
                localRealHeart.setTimeStamp(commSportHeart.getTimestamp());
                localRealHeart.setItem_count((int) commSportHeart.getItem_count());
                ArrayList<Integer> listItem = commSportHeart.getPoint_list();
                if (listItem != null) {
                    int size = listItem.size();
                    int[] array = new int[size];
                    for (int i = 0; i < size; i++) {
                        array[i] = listItem.get(i);
                    }
                    localRealHeart.setDataArray(array);
                }

            }
        }
        return localRealHeart;
    }

}
