/*
 * Run-record result callbacks keyed by slot id; delete takes an int run id, and a push failure
 * also reports type and subtype.
 */
package com.alvalin.tws.sport.callback;

public interface IRunApiCallback {
    public void onPullRunSuccessCallback(int slotId, Object detail);
    public void onPullRunFailCallback(Object exception);
    public void onPullRunListFail(Object exception);
    public void onDelRunTrackCallback(int runId, boolean isSuccess);
    public void onPushRunSuccessCallback(int slotId, Object oldId);
    public void onPushRunFailCallback(int slotId, int type, int subType);
    public void onRunNetworkConnectFail(int net);
}
