/*
 * Converts free-training data between three shapes: a device history summary becomes a local
 * FreeTrainningTrack, and a local track plus optional LocalRealHeart samples becomes a
 * CommSportTrack message with nested CommSportData and CommSportHeartrate parts. All methods are
 * static and keep no state. User and device ids are read from the DeviceTypeController and
 * DeviceModelHelper singletons at call time. transferFreeTrainTrackToCommSportTrack is the
 * outgoing entry point and calls the other two converters.
 */
package com.alvalin.tws.ble.freetraining;

import com.alvalin.protocal.model.sport.FreeTrainningHistory;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;

import privivo.CommSportData;
import privivo.CommSportHeartrate;
import privivo.CommSportTrack;

public class FreeTrainDataCaculate {

    public static final String TAG = "FreeTrainDataCaculate";

    public static final String KEY_HEART = "ble_server_heart";
    public static final String KEY_HEART_FIVE_SECTION = "ble_heart_five_section";

    public FreeTrainDataCaculate() {

    }

    /**
     * Builds a local track from a history whose start and end times are in seconds. The track id
     * is the start second itself, and both stored times are scaled to milliseconds, so a start of
     * 90 gives trackid 90 and startTime 90000.
     */
    public static FreeTrainningTrack produceLocalRunningTrack(FreeTrainningHistory history) {

        FreeTrainningTrack localTrack = new FreeTrainningTrack();
        int startTime = history.getStartTime();
        long startTimeMills = startTime * 1000L;
        long endTimeMills = history.getEndTime() * 1000L;
        localTrack.setTrackid(startTime);
        localTrack.setStartTime(startTimeMills);
        localTrack.setEndTime(endTimeMills);
        localTrack.setUserid(DeviceTypeController.getInstance().getUserId());
        int month = DateFormatUtils.getCurrentMonth(startTimeMills);
        int year = DateFormatUtils.getCurrentYear(startTimeMills);
        localTrack.setMonth(month);
        localTrack.setYear(year);

        localTrack.setDuration(history.getDuration());
        localTrack.setCalories(history.getEnergy());
        localTrack.setAverageHeartRate(history.getAveHrm());

        // New local tracks start with deliver status 0, whereas tracks rebuilt from server data in
        // FreeTrainServerData get 1.
        localTrack.setDeliverStatus(0);
        localTrack.setIsDelete(0);

        localTrack.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        localTrack.setRunType(history.getType());
        boolean hasTunRealTimeHeart = history.hasRealtimeHeartrate();

        localTrack.setHasRealtimeHeart(hasTunRealTimeHeart);
        // The zone values are flattened into one string, each followed by a dash, so [10, 20, 30]
        // becomes "10-20-30-", and an empty list gives an empty string.
        ArrayList<Integer> hrmFiveRigon = (ArrayList<Integer>) history.getHrmFiveRigon();
        StringBuilder builder = new StringBuilder();
        for (Integer integer : hrmFiveRigon) {
            builder.append(integer).append("-");
        }
        localTrack.setHeartFiveSection(builder.toString());
        return localTrack;
    }

    /**
     * Returns null for a null track. Otherwise it copies the summary numbers and multiplies
     * duration by 1000, the inverse of the division applied when server tracks are read back.
     */
    public static CommSportData transferFreeTrainDataToCommSportData(FreeTrainningTrack track) {

        CommSportData commSportData = null;
        if (track != null) {
            commSportData = new CommSportData();
            commSportData.setCalories(track.getCalories());
            commSportData.setDistance(track.getDistance());
            commSportData.setDuration(track.getDuration() * 1000L);
            commSportData.setStep(track.getTotalSteps());
        }

        return commSportData;
    }

    /**
     * Run type is always 1 and device type always 2; only the subtype depends on the device check,
     * 0 when isBohaiDevice is true and 1 otherwise. The data and heart-rate parts come from the
     * two helper converters.
     */
    public static CommSportTrack transferFreeTrainTrackToCommSportTrack(FreeTrainningTrack track,
            LocalRealHeart heart) {
        CommSportTrack track2 = new CommSportTrack();
        track2.setDevice_id(DeviceModelHelper.getInstance().getCurrentDeviceId());
        track2.setStart_time(track.getStartTime());
        track2.setStop_time(track.getEndTime());
        track2.setAltitude(track.getAltitude());
        track2.setRun_type(1);
        if (DeviceTypeController.getInstance().isBohaiDevice()) {
            track2.setDevice_type(2);
            track2.setDevice_subtype(0);
        } else {
            track2.setDevice_type(2);
            track2.setDevice_subtype(1);
        }

        CommSportData commSportData = transferFreeTrainDataToCommSportData(track);
        track2.setData(commSportData);
        CommSportHeartrate commSportHeartrate = transferFreeDataToCommSportHeartrate(track, heart);
        track2.setHeartrate(commSportHeartrate);
        return track2;
    }

    /**
     * Average and zone come from the track, while interval, timestamp and samples come from
     * realHeart. Either argument may be null, which leaves its fields unset.
     */
    private static CommSportHeartrate transferFreeDataToCommSportHeartrate(
            FreeTrainningTrack track,
            LocalRealHeart realHeart) {
        CommSportHeartrate commSportHeartrate = new CommSportHeartrate();
        if (track != null) {
            commSportHeartrate.setAvg_rate(track.getAverageHeartRate());
            commSportHeartrate.setZone(track.getHeartFiveSection());
        }
        if (realHeart != null) {
            commSportHeartrate.setInterval(realHeart.getIntervel());
            commSportHeartrate.setTimestamp(realHeart.getTimeStamp());
            int[] data = realHeart.getDataArray();
            // Boxes the sample array into the list form the message takes, keeping sample order.
            ArrayList<Integer> arrayList = new ArrayList<Integer>();
            for (int i = 0; i < data.length; i++) {
                arrayList.add(data[i]);
            }
            commSportHeartrate.setPoint_list(arrayList);
        }

        return commSportHeartrate;
    }
}
