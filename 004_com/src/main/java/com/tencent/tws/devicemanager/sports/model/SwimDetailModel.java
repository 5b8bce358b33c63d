/*
 * Extends the detail contract for swim tracks with a read of per-stroke swim waypoints by track
 * id.
 */
package com.tencent.tws.devicemanager.sports.model;

import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.alvalin.tws.swim.data.LocalSwimWayPoint;

import java.util.List;

public interface SwimDetailModel extends SportDetailModel<LocalSwimTrack> {

    public List<LocalSwimWayPoint> getSwimStrokeDetail(int mTrackId);
}
