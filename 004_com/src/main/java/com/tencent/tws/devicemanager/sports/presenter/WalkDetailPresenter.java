/*
 * Binds the sport detail presenter contract to walking tracks.
 */
package com.tencent.tws.devicemanager.sports.presenter;

import com.alvalin.tws.ble.walking.WalkTrack;

public interface WalkDetailPresenter extends SportDetailPresenter<WalkTrack> {
}
