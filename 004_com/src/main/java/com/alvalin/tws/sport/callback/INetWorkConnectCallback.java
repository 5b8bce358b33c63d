/*
 * Callback reporting, as one boolean, whether a network connection is up.
 */
package com.alvalin.tws.sport.callback;

public interface INetWorkConnectCallback {
    public void onConnectCallback(boolean connected);
}
