/*
 * Contract for the iOS connection manager. It adds pipe setup, registration of the connect-result
 * and server-accept callbacks, and Bluetooth state handling to the pipe helper interface.
 */
package com.tencent.tws.pipe.ios;

import android.content.Intent;

import com.tencent.tws.pipe.IPipeHelperInterface;
import com.tencent.tws.pipe.PipeSlaveHelper;

public interface IiosConnMgr extends IPipeHelperInterface
{
	public void initPipe();
	public void setOnConnectResultCallback(PipeSlaveHelper.IConnectResultCallback onConnectResultCallback); //设置连接结果回调
	public void setOnServerAcceptSucCallback(PipeSlaveHelper.IServerAcceptSucCallback onServerAcceptSucCallback); //ios通知手机端SERVER accept成功
	public void terminateConnectStepsBaseOnServerAccept();
	public void handleBTStateChanged(Intent intent); //蓝牙状态监听
}
