/*
 * Handles free-training tracks through BleFreeTrainController and FreeTrainningDBManager. Deletion
 * marks the track deleted, adds its duration, calories and one count to the training record's
 * deleted totals for the current user and device, and saves that record. Only then is the track
 * removed; a failed save resets the delete status to 0. The record here has no distance tally, so
 * only three counters change.
 */
package com.tencent.tws.devicemanager.sports.model;

import com.alvalin.tws.ble.freetraining.FreeTrainningDBManager;
import com.alvalin.tws.ble.freetraining.FreeTrainningRecord;
import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;
import com.alvalin.tws.sports.BleFreeTrainController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import tws.component.log.TwsLog;

public class FreeTrainDetailModelImpl extends BaseSportDetailModel<FreeTrainningTrack> implements FreeTrainDetailModel {
    private static final String TAG = "FreeTrainDetailModelImpl";

    @Override
    public FreeTrainningTrack getTrack(int mTrackId) {
        return BleFreeTrainController.Instance.getTrackFromTrackID(mTrackId);
    }

    @Override
    public boolean deleteTrack(int mTrackId, FreeTrainningTrack track) {
        // Status 1 flags the track; a failure here leaves everything as it was.
        boolean isDeleteSetting = BleFreeTrainController.Instance.updateTrackWithDeleteStatus(mTrackId, 1);
        TwsLog.d(TAG, "update track del status result:" + isDeleteSetting);
        if (!isDeleteSetting) {
            return false;
        }
        FreeTrainningRecord currentRecord =
                FreeTrainningDBManager.getInstance().queryTrainningRecord(DeviceTypeController.getInstance().getUserId(),
                        DeviceModelHelper.getInstance().getCurrentDeviceId());
        FreeTrainningRecord newRecord = updateRecord(track, currentRecord);
        boolean updateRecordRes = FreeTrainningDBManager.getInstance().updateRecordDelData(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId(), newRecord);
        TwsLog.d(TAG, "update record when delete track result:" + updateRecordRes);
        // Undo the flag so the track status and the record totals stay in step.
        if (!updateRecordRes) {
            BleFreeTrainController.Instance.updateTrackWithDeleteStatus(mTrackId, 0);
            return false;
        } else {//record 记录更新成功才能删除 当前track记录
            // The server id from the track is passed along with the local id for removal.
            BleFreeTrainController.Instance.delFreeTrain(mTrackId, track.getServerId());
            return true;
        }
    }

    /**
     * Mutates and returns the given record, or returns null when either argument is null; for
     * example, a track duration of 600 on a record with 1200 already deleted gives 1800.
     */
    private FreeTrainningRecord updateRecord(FreeTrainningTrack track, FreeTrainningRecord record) {
        if (track == null || record == null) {
            TwsLog.d(TAG, "track or record is null " + track + " " + record);
            record = null;
        } else {
            TwsLog.d(TAG, "current Record: " + record);
            record.setiDelRunCount(record.getiDelRunCount() + 1);
            record.setlDelDuration(record.getlDelDuration() + track.getDuration());
            record.setiDelTotalCalories(record.getiDelTotalCalories() + track.getCalories());
            TwsLog.d(TAG, "result Record: " + record);
        }
        return record;
    }

    @Override
    public void getTrackDetailFromServer(FreeTrainningTrack track) {
        if (track != null) {
            // Both the local id and the server id go to the controller; no server-id lookup is
            // needed because the track carries it.
            BleFreeTrainController.Instance.getFreeTrainListDetail(track.getTrackid(), track.getServerId());
        }
    }

    @Override
    public int getDetailDataExistFlag(int tId) {
        // Only heart data is reported for free training, so the mask is either 1 or 0.
        int result = 0;
        result = SportDetailDataExistFlag.setRealTimeHeartFlag(result, isLocalHasRealTimeHeart(tId));
        return result;
    }
}
