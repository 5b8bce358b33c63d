/*
 * Supplies the per-track detail reads shared by every sport model. Each read goes through
 * SportCommonDBManager, keyed by the user id from DeviceTypeController and the given track id.
 * Real-time speed is the one exception: it comes from BleSportController by track id alone.
 * Subclasses add getTrack, deleteTrack, getTrackDetailFromServer and getDetailDataExistFlag, and
 * build that flag from the isLocalHas* checks here.
 */
package com.tencent.tws.devicemanager.sports.model;

import com.alvalin.tws.ble.common.LocalKmSpeed;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.common.SportCommonDBManager;
import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.sports.BleSportController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.CollectionUtils;

import java.util.List;

/**
 * The user id is fetched afresh on each call, so every result follows whichever user
 * DeviceTypeController reports at that moment.
 */
public abstract class BaseSportDetailModel<T extends SportTrack> implements SportDetailModel<T> {
    @Override
    public LocalRealHeart getLocalRealTimeHeart(int mTrackId) {
        return SportCommonDBManager.getInstance().getRealHeartData(DeviceTypeController.getInstance().getUserId(), mTrackId);
    }

    @Override
    public LocalSteps getLocalRealTimeStep(int mTrackId) {
        return SportCommonDBManager.getInstance().getLocalSteps(DeviceTypeController.getInstance().getUserId(), mTrackId);
    }

    @Override
    public LocalRealInspeed getLocalRealTimeSpeed(int mTrackId) {
        // Unlike the other reads, no user id is passed here; the controller looks the speed data
        // up by the track id only.
        return BleSportController.Instance.getCurrentRealInspeed(mTrackId);
    }

    @Override
    public List<LocalWayPoint> getLocalGps(int mTrackId) {
        return SportCommonDBManager.getInstance().getAllWayPoints(DeviceTypeController.getInstance().getUserId(), mTrackId);
    }

    @Override
    public LocalKmSpeed getLocalKmSpeed(int mTrackId) {
        //获取每公里配速数据
        return SportCommonDBManager.getInstance().getLocalKmSpeed(DeviceTypeController.getInstance().getUserId(), mTrackId);
    }

    /**
     * Loads the full waypoint list just to test it, so this costs as much as getLocalGps; it
     * reports true only when CollectionUtils.isEmpty finds entries.
     */
    @Override
    public boolean isLocalHasGps(int mTrackId) {
        List<LocalWayPoint> gpsList = SportCommonDBManager.getInstance().getAllWayPoints(DeviceTypeController.getInstance().getUserId(), mTrackId);
        return !CollectionUtils.isEmpty(gpsList);
    }

    /**
     * This check and the ones below ask the database whether the data exists instead of loading
     * it, and they feed the bit mask built in each subclass's getDetailDataExistFlag.
     */
    @Override
    public boolean isLocalHasRealTimeHeart(int mTrackId) {
        return SportCommonDBManager.getInstance().isRealTimeHeartExist(DeviceTypeController.getInstance().getUserId(), mTrackId);
    }

    @Override
    public boolean isLocalHasRealTimeSpeed(int mTrackId) {
        return SportCommonDBManager.getInstance().isRealTimeSpeedExist(DeviceTypeController.getInstance().getUserId(), mTrackId);
    }

    @Override
    public boolean isLocalHasRealTimeStep(int mTrackId) {
        return SportCommonDBManager.getInstance().isRealTimeStepExist(DeviceTypeController.getInstance().getUserId(), mTrackId);
    }

    @Override
    public boolean isLocalHasSwimStroke(int mTrackId) {
        return SportCommonDBManager.getInstance().isSwimStrokeExist(DeviceTypeController.getInstance().getUserId(), mTrackId);
    }
}
