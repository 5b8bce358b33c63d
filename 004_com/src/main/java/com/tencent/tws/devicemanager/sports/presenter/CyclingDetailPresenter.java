/*
 * Presenter contract for cycling details, with LocalRideTrack as the track type.
 */
package com.tencent.tws.devicemanager.sports.presenter;

import com.alvalin.tws.ride.gps.LocalRideTrack;

public interface CyclingDetailPresenter extends SportDetailPresenter<LocalRideTrack> {
}
