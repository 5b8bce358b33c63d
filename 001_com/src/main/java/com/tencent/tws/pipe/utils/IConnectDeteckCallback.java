/*
 * Single-method callback; onCallback takes no arguments and returns nothing.
 */
package com.tencent.tws.pipe.utils;

/**
 * 连接检测回调
 */
public interface IConnectDeteckCallback {
    public void onCallback();
}
