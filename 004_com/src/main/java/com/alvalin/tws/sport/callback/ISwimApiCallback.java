/*
 * Swim-record result callbacks keyed by item id; delete success reports a long server time with an
 * Object, and failures carry Object exceptions.
 */
package com.alvalin.tws.sport.callback;

public interface ISwimApiCallback {
    public void onPullSwimSuccessCallback(int itemId, Object detail);
    public void onPullSwimFailCallback(final Object exception);
    public void onPullSwimListFail(final Object exception);
    public void onDelSwimSucessCallback(final long serverTime, final Object obj);
    public void onPushSwimSuccessCallback(int itemId, Object data);
    public void onPushSwimFailCallback(int itemId);
    public void onSwimNetworkConnectFail(int net);
}
