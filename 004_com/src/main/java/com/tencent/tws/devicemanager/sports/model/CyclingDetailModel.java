/*
 * Binds the sport detail contract to ride tracks, adding no methods.
 */
package com.tencent.tws.devicemanager.sports.model;

import com.alvalin.tws.ride.gps.LocalRideTrack;

public interface CyclingDetailModel extends SportDetailModel<LocalRideTrack> {

}
