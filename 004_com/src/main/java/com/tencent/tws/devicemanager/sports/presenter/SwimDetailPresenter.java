/*
 * Binds the sport detail presenter contract to swim tracks.
 */
package com.tencent.tws.devicemanager.sports.presenter;

import com.alvalin.tws.swim.data.LocalSwimTrack;

public interface SwimDetailPresenter extends SportDetailPresenter<LocalSwimTrack > {
}
