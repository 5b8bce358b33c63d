/*
 * Binds the sport detail presenter contract to free-training tracks.
 */
package com.tencent.tws.devicemanager.sports.presenter;

import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;

public interface FreeTrainDetailPresenter extends SportDetailPresenter<FreeTrainningTrack> {

}
