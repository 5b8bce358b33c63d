/*
 * Ride-record result callbacks: pull success or failure, list failure, delete by long run id, push
 * by position, and network failure; payloads are plain Objects.
 */
package com.alvalin.tws.sport.callback;

public interface IRideApiCallback {
    public void onPullRideSuccessCallback(int position, Object detail);
    public void onPullRideFailCallback(Object exception);
    public void onPullRideListFail(Object exception);
    public void onDelRideTrackCallback(long runId, boolean isSuccess);
    public void onPushRideSuccessCallback(int position, Object data);
    public void onPushRideFailCallback(int position);
    public void onRideNetworkConnectFail(int net);
}
