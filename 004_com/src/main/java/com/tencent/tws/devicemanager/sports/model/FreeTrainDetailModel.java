/*
 * Binds the sport detail contract to free-training tracks, with no added methods.
 */
package com.tencent.tws.devicemanager.sports.model;

import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;

public interface FreeTrainDetailModel extends SportDetailModel<FreeTrainningTrack> {

}
