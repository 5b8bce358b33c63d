/*
 * Declares the per-sport detail contract over a SportTrack type. It covers local data reads by
 * track id, track fetch, delete and server pull, and existence checks that implementations fold
 * into an int mask using the bits of SportDetailDataExistFlag.
 */
package com.tencent.tws.devicemanager.sports.model;

import com.alvalin.tws.ble.common.LocalKmSpeed;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.common.SportTrack;

import java.util.List;

public interface SportDetailModel<T extends SportTrack> {
    //数据相关
    public LocalRealHeart getLocalRealTimeHeart(int mTrackId);

    public LocalSteps getLocalRealTimeStep(int mTrackId);

    public LocalRealInspeed getLocalRealTimeSpeed(int mTrackId);

    public List<LocalWayPoint> getLocalGps(int mTrackId);

    public LocalKmSpeed getLocalKmSpeed(int mTrackId);

    //track 相关
    public T getTrack(int mTrackId);

    /**
     * Every implementation shown returns true only when the track was deleted; false means the
     * stored state was left unchanged or restored.
     */
    public boolean deleteTrack(int trackId, T track);

    public void getTrackDetailFromServer(T track);

    public boolean isLocalHasGps(int mTrackId);

    public boolean isLocalHasRealTimeHeart(int mTrackId);

    public boolean isLocalHasRealTimeSpeed(int mTrackId);

    public boolean isLocalHasRealTimeStep(int mTrackId);

    public boolean isLocalHasSwimStroke(int mTrackId);

    public int getDetailDataExistFlag(int tId);
}
