/*
 * Callback refreshing a track, a record or a medal, each passed as Object.
 */
package com.alvalin.tws.sport.callback;

public interface ITrackCallBack {
    public void onfreshTrack(Object track);
    public void onFreshRecord(Object record);
    public void onFreshMedal(Object medal);
}
