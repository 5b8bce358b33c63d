/*
 * Single no-argument refresh callback; callers learn only that a refresh occurred.
 */
package com.alvalin.tws.sport.callback;

public interface IWeixinAndQQRefreshCallback {
    public void onWeixinAndQQRefresh();
}
