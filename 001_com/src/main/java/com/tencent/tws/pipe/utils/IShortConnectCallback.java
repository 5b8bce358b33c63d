/*
 * One-method callback that implementers use to react in onShortConnected.
 */
package com.tencent.tws.pipe.utils;

public interface IShortConnectCallback {

	public void onShortConnected();
}
