/*
 * Forwards every connection-manager call to one delegate picked when the proxy is built. The
 * stored connection type is read from shared preferences, copied into the static
 * IosConstant.CONNECTION_TYPE, and used to select the MFi-plus-BLE manager for TYPE_MFI_BLE or the
 * BLE-only manager for TYPE_ONLY_BLE. The delegate sits in a static field, so building a proxy
 * again re-reads the type and switches the delegate for all callers. Apart from the fixed boolean
 * results of the observer methods, each method returns exactly what the delegate returns.
 */
package com.tencent.tws.pipe.ios;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.PipeSlaveHelper;
import com.tencent.tws.util.SharedPreferencesUtils;

public class IosConnectProxy implements IiosConnMgr{
	private static IosConnectProxy iosConnectProxy;
	/**
	 * Shared by all proxy instances. Only the two known connection types assign it; any other
	 * stored type leaves it as it was.
	 */
	private static IiosConnMgr iosConnMgr;
	
	
	/**
	 * Double-checked lazy creation: the lock is taken only while the instance is still null.
	 */
	public static IosConnectProxy  getInstance() {
		if (iosConnectProxy == null) {
			synchronized (IosConnMgr.class) {
				if (iosConnectProxy == null) {
					iosConnectProxy = new IosConnectProxy();
				}
			}
		}
		return iosConnectProxy;
	}
	
	
	
	public IosConnectProxy() {
		IosConstant.CONNECTION_TYPE = SharedPreferencesUtils.getConnectType(GlobalObj.g_appContext);
		if(IosConstant.CONNECTION_TYPE == IosConstant.TYPE_MFI_BLE) {
			iosConnMgr = IosConnMgr.getInstance();
		} else if (IosConstant.CONNECTION_TYPE == IosConstant.TYPE_ONLY_BLE) {
			iosConnMgr = IosConnBleMgr.getInstance();
		}
	}

	@Override
	public boolean registerConnectionObserver(Handler handler) {
		iosConnMgr.registerConnectionObserver(handler);
		// Reports true whatever the delegate did.
		return true;
	}

	@Override
	public boolean unregisterConnectionObserver(Handler handler) {
		iosConnMgr.unregisterConnectionObserver(handler);
		// Returns false regardless of the delegate, as do the register and unregister
		// message-observer methods below.
		return false;
	}

	@Override
	public boolean registerMsgCommandObserver(Handler handler) {
		iosConnMgr.registerMsgCommandObserver(handler);
		return false;
	}

	@Override
	public boolean unRegisterMsgCommandObserver(Handler handler) {
		iosConnMgr.unRegisterMsgCommandObserver(handler);
		return false;
	}

	@Override
	public boolean registerMsgBigDataObserver(Handler handler) {

		iosConnMgr.registerMsgBigDataObserver(handler);
		return false;
	}

	@Override
	public boolean unRegisterMsgBigDataObserver(Handler handler) {
		iosConnMgr.unRegisterMsgBigDataObserver(handler);
		return false;
	}

	@Override
	public void initPipe() {
		iosConnMgr.initPipe();
		
	}

	@Override
	public BluetoothDevice getConnectedDevice() {
		return iosConnMgr.getConnectedDevice();
	}

	@Override
	public int connectDevice(BluetoothDevice device) {
		return iosConnMgr.connectDevice(device);
	}

	@Override
	public void sendCommand(byte[] pMutilfingerCmd, Handler msgHandler, long timeOutMills) {
		iosConnMgr.sendCommand(pMutilfingerCmd, msgHandler, timeOutMills);
		
	}

	@Override
	public void sendData(byte[] data, Handler msgHandler, long timeOutMills) {
		iosConnMgr.sendData(data, msgHandler, timeOutMills);
		
	}

	@Override
	public int getPipeState() {
		return iosConnMgr.getPipeState();
	}

	@Override
	public int closeConnection() {
		return iosConnMgr.closeConnection();
	}

	@Override
	public void handleBTStateChanged(Intent intent) {
		iosConnMgr.handleBTStateChanged(intent);
		
	}

	@Override
	public void setOnConnectResultCallback(PipeSlaveHelper.IConnectResultCallback callback) {
		iosConnMgr.setOnConnectResultCallback(callback);
	}

	@Override
	public void terminateConnectStepsBaseOnServerAccept() {
		iosConnMgr.terminateConnectStepsBaseOnServerAccept();
		
	}

	@Override
	public void setOnServerAcceptSucCallback(PipeSlaveHelper.IServerAcceptSucCallback callback) {
		iosConnMgr.setOnServerAcceptSucCallback(callback);
		
	}

	@Override
	public void destory() {
		// Tears down by closing the connection and drops the delegate's result code.
		closeConnection();
		
	}
	

}
