/*
 * Handles swim tracks: fetch, stroke waypoints and server pull go through BleSwimController, while
 * the delete status and the record save go through SwimDBManager. Deletion marks the track
 * deleted, adds its distance, duration, calories and one count to the current swim record's
 * deleted totals, and saves that record for the current user and device. Only then is the track
 * removed; a failed save resets the status to 0.
 */
package com.tencent.tws.devicemanager.sports.model;

import com.alvalin.tws.sports.BleSwimController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.alvalin.tws.swim.data.LocalSwimRecord;
import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.alvalin.tws.swim.data.LocalSwimWayPoint;
import com.alvalin.tws.swim.data.SwimDBManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.List;

import tws.component.log.TwsLog;

public class SwimDetailModelImpl extends BaseSportDetailModel<LocalSwimTrack> implements SwimDetailModel {
    private final String TAG = "SwimDetailModelImpl";

    @Override
    public LocalSwimTrack getTrack(int mTrackId) {
        return BleSwimController.Instance.getCurrentLocalSwimTrack(mTrackId);
    }

    @Override
    public boolean deleteTrack(int mTrackId, LocalSwimTrack track) {
        // Status 1 flags the track; a failure here returns before any other change.
        boolean isDeleteSetting = SwimDBManager.getInstance().updateTrackWithDelete(DeviceTypeController.getInstance().getUserId(),
                mTrackId, 1);
        TwsLog.d(TAG, "update track del status result:" + isDeleteSetting);
        if (!isDeleteSetting) {
            return false;
        }
        LocalSwimRecord currentRecord = BleSwimController.Instance.getCurrentRecord();
        LocalSwimRecord newRecord = updateDelRecord(track, currentRecord);
        boolean updateRecordResult = SwimDBManager.getInstance().updateSpecificRecordItem(DeviceTypeController.getInstance().getUserId(),
                DeviceModelHelper.getInstance().getCurrentDeviceId(), newRecord);
        TwsLog.d(TAG, "update record when delete track result:" + updateRecordResult);
        // Put the status back to 0 so it matches the unchanged record.
        if (!updateRecordResult) {
            SwimDBManager.getInstance().updateTrackWithDelete(DeviceTypeController.getInstance().getUserId(),
                    mTrackId, 0);
            return false;
        } else {
            BleSwimController.Instance.delSwimTrack(mTrackId);
            return true;
        }
    }

    /**
     * Changes the record in place and returns it, or returns null when either argument is null.
     * The distance is added as a double, so fractions are kept, unlike the long cast in the ride
     * model.
     */
    private LocalSwimRecord updateDelRecord(LocalSwimTrack track, LocalSwimRecord record) {
        if (track == null || record == null) {
            TwsLog.d(TAG, "track or record is null " + track + " " + record);
            record = null;
        } else {
            TwsLog.d(TAG, "current Record: " + record);
            record.setiDelRunCount(record.getiDelRunCount() + 1);
            record.setfDelTotalDistance(record.getfDelTotalDistance() + (double) track.getDistance());
            record.setlDelDuration(record.getlDelDuration() + track.getDuration());
            record.setiDelTotalCalories(record.getiDelTotalCalories() + track.getCalories());
            TwsLog.d(TAG, "result Record: " + record);
        }
        return record;
    }

    @Override
    public void getTrackDetailFromServer(LocalSwimTrack track) {
        if (track != null) {
            // The server pull is keyed by the local track id only.
            BleSwimController.Instance.getSwimTrackDetail(track.getTrackid());
        }
    }

    @Override
    public int getDetailDataExistFlag(int tId) {
        // Only the swim stroke bit is reported: 16 when stroke data exists, otherwise 0.
        int result = 0;
        result = SportDetailDataExistFlag.setSwimStrokeFlag(result, isLocalHasSwimStroke(tId));
        return result;
    }

    @Override
    public List<LocalSwimWayPoint> getSwimStrokeDetail(int mTrackId) {
        return BleSwimController.Instance.getAllSwimWayPoints(mTrackId);
    }
}
