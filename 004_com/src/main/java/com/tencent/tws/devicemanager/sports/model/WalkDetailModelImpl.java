/*
 * Supplies walk-track data for a detail screen. It looks tracks up through the walk controller and
 * asks the server for track detail. It soft-deletes a track while adding the track's totals to the
 * current record's deleted-counters, and builds a bit flag of which detail data exists locally.
 * Deletion runs in a fixed order: mark the track deleted, update the record in the database, and
 * only then remove the track. A failed record update undoes the mark.
 */
package com.tencent.tws.devicemanager.sports.model;

import com.alvalin.tws.ble.walking.BleWalkDBManager;
import com.alvalin.tws.ble.walking.WalkRecord;
import com.alvalin.tws.ble.walking.WalkTrack;
import com.alvalin.tws.sports.BleWalkController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import tws.component.log.TwsLog;

public class WalkDetailModelImpl extends BaseSportDetailModel<WalkTrack> implements WalkDetailModel{
    private final String TAG = "WalkDetailModelImpl";
    @Override
    public WalkTrack getTrack(int trackID) {
        return BleWalkController.Instance.getTrackFromTrackID(trackID);
    }

    @Override
    public boolean deleteTrack(int mTrackId, WalkTrack track) {
        // Status 1 marks the track deleted; it is set back to 0 below if the record update fails.
        boolean isDeleteSetting = BleWalkController.Instance.updateTrackWithDeleteStatus(mTrackId, 1);
        TwsLog.d(TAG, "update track del status result:"+isDeleteSetting);
        if(isDeleteSetting) {
            WalkRecord currentRecord = BleWalkController.Instance.getCurrentRunningRecord();
            // updateRecord changes the current record in place; a null track or record gives null,
            // which is still passed to the database update.
            WalkRecord newRecord = updateRecord(track, currentRecord);
            boolean updateRecordRes = BleWalkDBManager.getInstance().updateRecordDelData(DeviceTypeController.getInstance().getUserId(), DeviceModelHelper.getInstance().getCurrentDeviceId(), newRecord);
            TwsLog.d(TAG, "update record when delete track result:"+updateRecordRes);
            if(!updateRecordRes) {//回滚删除状态
                BleWalkController.Instance.updateTrackWithDeleteStatus(mTrackId, 0);
            }else{
                // Reached only after both the mark and the record update succeeded, so the
                // record's deleted totals already include this track.
                BleWalkController.Instance.delWalkTrack(mTrackId, track.getServerId());
                return true;
            }
        }
        return  false;
    }

    private WalkRecord updateRecord(WalkTrack walkTrack, WalkRecord record) {
        if(walkTrack == null || record == null) {
            TwsLog.d(TAG, "track or record is null "+walkTrack+" "+record);
            return null;
        }
        TwsLog.d(TAG, "current Record: "+record);
        // Each deleted total grows by the track's value, e.g. a count of 2 becomes 3, and a track
        // distance of 500 added to 1200 gives 1700.
        int delCount = record.getiDelRunCount();
        delCount ++;
        record.setiDelRunCount(delCount);

        long delDistance = record.getfDelTotalDistance();
        delDistance += walkTrack.getDistance();
        record.setfDelTotalDistance(delDistance);

        long duration = record.getlDelDuration();
        duration += walkTrack.getDuration();
        record.setlDelDuration(duration);

        int calories = record.getiDelTotalCalories();
        calories += walkTrack.getCalories();
        record.setiDelTotalCalories(calories);

        long steps = record.getDelTotalSteps();
        steps += walkTrack.getTotalSteps();
        record.setDelTotalSteps(steps);
        TwsLog.d(TAG, "result Record: "+record);
        return record;
    }

    @Override
    public void getTrackDetailFromServer(WalkTrack walkTrack) {
        // A null track is ignored and no request is made.
        if(walkTrack != null) {
            BleWalkController.Instance.getWalkDetail(walkTrack.getTrackid(), walkTrack.getServerId());
        }
    }

    @Override
    public int getDetailDataExistFlag(int trackID) {
        // Starts at 0, and each setter returns the flag updated for one kind of local data, which
        // feeds the next call.
        int flag = 0;

        flag = SportDetailDataExistFlag.setRealTimeHeartFlag(flag, isLocalHasRealTimeHeart(trackID));
        flag = SportDetailDataExistFlag.setRealTimeStepFlag(flag, isLocalHasRealTimeStep(trackID));
        flag = SportDetailDataExistFlag.setGpsFlag(flag, isLocalHasGps(trackID));
        flag = SportDetailDataExistFlag.setRealTimeSpeedFlag(flag, isLocalHasRealTimeSpeed(trackID));

        return flag;
    }
}
