/*
 * Receives a handshake result: the device on success, a refresh flag on failure.
 */
package com.tencent.tws.framework.common;

public interface IShakeHandResultCallBack {
	//握手成功
	void onShakeHandSuc(Device device);
	//握手失败
	int onShakeHandFail(boolean needRefreshBt);

}
