/*
 * Binds the sport detail contract to walking tracks, adding no methods.
 */
package com.tencent.tws.devicemanager.sports.model;

import com.alvalin.tws.ble.walking.WalkTrack;

public interface WalkDetailModel extends SportDetailModel<WalkTrack> {

}
