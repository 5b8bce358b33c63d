/*
 * Callback that listeners use to be told when network connectivity changes.
 */
package com.tencent.tws.phoneside.feedback.broadcast;

public interface INetworkListener {
    /*
     * 网络变化会回调
     */
    void onNetworkChanged();
}
