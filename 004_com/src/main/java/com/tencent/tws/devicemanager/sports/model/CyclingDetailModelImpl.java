/*
 * Handles ride tracks: it reads them from RideDBManager for the current user and device, and
 * deletes them in three steps that keep the ride record's deleted totals in line with the track's
 * delete status. The track is first marked deleted, then the record's deleted counters are raised
 * by the track's values, and only once that record is saved is the track removed. If the save
 * fails, the delete status is put back to 0. Server detail is requested by the server id mapped
 * from the track id.
 */
package com.tencent.tws.devicemanager.sports.model;

import com.alvalin.tws.ble.common.SportCommonDBManager;
import com.alvalin.tws.ride.gps.LocalRideRecord;
import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.alvalin.tws.ride.gps.RideDBManager;
import com.alvalin.tws.sports.BleRideController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.alvalin.tws.wupmanager.BleRideAndSwimWupManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import tws.component.log.TwsLog;

public class CyclingDetailModelImpl extends BaseSportDetailModel<LocalRideTrack> implements CyclingDetailModel {
    private final String TAG = "CyclingDetailModelImpl";

    /**
     * The track is scoped to the current device as well as the user, unlike the shared reads in
     * the base class.
     */
    @Override
    public LocalRideTrack getTrack(int mTrackId) {
        return RideDBManager.getInstance().getCurrentTrackFromTrackID(DeviceTypeController.getInstance().getUserId(), mTrackId,
                DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    @Override
    public boolean deleteTrack(int mTrackId, LocalRideTrack track) {
        // Status 1 marks the track deleted; if this step fails nothing else has been touched, so
        // returning false needs no undo.
        boolean isDeleteSetting = BleRideController.Instance.updateTrackWithDeleteStatus(DeviceTypeController.getInstance().getUserId(), mTrackId, 1);
        TwsLog.d(TAG, "update track del status result:" + isDeleteSetting);
        if (!isDeleteSetting){
            return false;
        }
        LocalRideRecord currentRecord = BleRideController.Instance.getCurrentRideRecord();
        LocalRideRecord newRecord = updateDelRecord(track, currentRecord);
        boolean updateRecordResult = RideDBManager.getInstance().updateSpecificRecordItem(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId(), newRecord);
        TwsLog.d(TAG, "update record when delete track result:" + updateRecordResult);
        // Revert the status to 0 so the track is not left flagged while the record totals were
        // never raised.
        if (!updateRecordResult) {
            BleRideController.Instance.updateTrackWithDeleteStatus(DeviceTypeController.getInstance().getUserId(),
                    mTrackId, 0);
            return false;
        } else {
            // Removal happens last, so a failure in an earlier step never loses the track itself.
            BleRideController.Instance.delRideTrack(mTrackId);
            return true;
        }
    }

    /**
     * Adds the track to the record's deleted tallies in place and returns the same object, or
     * returns null when either input is null. For example, a track distance of 1234.7 adds 1234 to
     * the deleted distance, because the cast to long drops the fraction, and the deleted run count
     * rises by one.
     */
    private LocalRideRecord updateDelRecord(LocalRideTrack track, LocalRideRecord record) {
        if (track == null || record == null) {
            TwsLog.d(TAG, "track or record is null " + track + " " + record);
            record = null;
        } else {
            TwsLog.d(TAG, "current Record: " + record);
            record.setiDelRunCount(record.getiDelRunCount() + 1);
            record.setfDelTotalDistance(record.getfDelTotalDistance() + (long) track.getDistance());
            record.setlDelDuration(record.getlDelDuration() + track.getDuration());
            record.setiDelTotalCalories(record.getiDelTotalCalories() + track.getCalories());
            TwsLog.d(TAG, "result Record: " + record);
        }
        return record;
    }

    @Override
    public void getTrackDetailFromServer(LocalRideTrack track) {
        if (track != null) {
            // The server request needs the server-side id, which is looked up from the client
            // track id.
            long serverID = SportCommonDBManager.getInstance().getServerIdFromClientAndServer(track.getTrackid());
            BleRideAndSwimWupManager.getInstance().GetRideDetail(serverID);
        }
    }

    @Override
    public int getDetailDataExistFlag(int tId) {
        // Cycling reports GPS (8), heart (1) and speed (4); with GPS and heart stored but no
        // speed, the result is 8 | 1 = 9.
        int result = 0;
        result = SportDetailDataExistFlag.setGpsFlag(result, isLocalHasGps(tId));
        result = SportDetailDataExistFlag.setRealTimeHeartFlag(result, isLocalHasRealTimeHeart(tId));
        result = SportDetailDataExistFlag.setRealTimeSpeedFlag(result, isLocalHasRealTimeSpeed(tId));
        return result;
    }
}
