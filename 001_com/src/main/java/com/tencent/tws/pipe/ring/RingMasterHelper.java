/*
 * Singleton pipe helper that runs a ring or band connection through the shared BleCommandHelper.
 * initPipe must run first: it initialises the command helper once and installs a listener. On a
 * connection, that listener stores the device; on abort or loss, it resets the status to 0; in
 * each case it notifies every registered connection Handler. Command observers and big-data
 * observers both go to the command helper's receiver list. connectDevice starts a connection only
 * while the status is 0, sendCommand works only after initPipe, and destory undoes initPipe.
 */
package com.tencent.tws.pipe.ring;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.IPipeHelperInterface;
import com.tencent.tws.pipe.android.ConnectLostPack;
import com.tencent.tws.pipe.ios.BleCommandHelper;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.framework.BaseHelper;
import com.tencent.tws.pipe.ios.framework.IConnectionListener;
import com.tencent.tws.pipe.ios.framework.TargetDevice;
import com.tencent.tws.pipe.utils.MessageConstant;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import qrom.component.log.QRomLog;

public class RingMasterHelper implements IPipeHelperInterface{
	
	private static final String TAG = RingMasterHelper.class.getSimpleName();
	
	private static RingMasterHelper ringMasterHelper = null;
	
	/**
	 * Handlers told about connect and disconnect events; as a HashSet, registering the same
	 * Handler twice keeps one entry.
	 */
	protected Set<Handler> mConnectHandlerSet = new HashSet<Handler>();
	/**
	 * 0 means idle: connectDevice starts a connection only in that state, and the listener resets
	 * it to 0 on abort or loss. Access goes through getStatus and setStatus under statusLock.
	 */
	protected int pipeHelperStatus = 0;
	private static Object lock = new Object();
	private Object statusLock = new Object();
	
	private static final int MODEL_NORMAL = 0;//正常模式
	private static final int MODEL_DFU = 1;//DFU模式
	
	private int model;//运行模式
	
	/**
	 * Makes initPipe and destory do their work once per cycle; sendCommand also checks it.
	 */
	private boolean mIsInit = false;
	private BleCommandHelper bleCommandHelper = BleCommandHelper.getInstance();
	private String targetName;
	private BluetoothDevice bluetoothDevice;
	
	private RingMasterHelper(){};
	
	 public static RingMasterHelper getInstance()
	    {
	        if (ringMasterHelper == null) {
	            synchronized (lock) {
	                if (ringMasterHelper == null)
	                	ringMasterHelper = new RingMasterHelper();
	            }
	        }
	        return ringMasterHelper;
	    }
	
	/** 蓝牙连接时的回调 */
	@Override
	public boolean registerConnectionObserver(Handler cb) {
		mConnectHandlerSet.add(cb);
		return true;
	}

	@Override
	public boolean unregisterConnectionObserver(Handler cb) {
		mConnectHandlerSet.remove(cb);
		return true;
	}
	
	@Override
	public boolean registerMsgCommandObserver(Handler cb) {
		bleCommandHelper.addMsgReceiverHandler(cb);
		return true;
	}

	@Override
	public boolean unRegisterMsgCommandObserver(Handler cb) {
		bleCommandHelper.removeMsgReceiverHandler(cb);
		return true;
	}

	@Override
	public boolean registerMsgBigDataObserver(Handler cb) {
		bleCommandHelper.addMsgReceiverHandler(cb);
		return true;
	}

	@Override
	public boolean unRegisterMsgBigDataObserver(Handler cb) {
		bleCommandHelper.removeMsgReceiverHandler(cb);
		return true;
	}
	
	@Override
	public void initPipe() {
		QRomLog.v(TAG, "RingMasterHelper initPipe mIsInit = "+mIsInit);
		if(!mIsInit){
			bleCommandHelper.init();
			bleCommandHelper.setConnectionListener(new IConnectionListener() {
				
				@Override
				public void onWatchIsConnectedWithAnotherPhone(BluetoothDevice device) {
					QRomLog.d(TAG, "onWatchIsConnectedWithAnotherPhone");
				}
				
				@Override
				public void onDeviceConnected(BluetoothDevice device, BaseHelper baseHelper) {
					QRomLog.d(TAG, "onDeviceConnected");
					bluetoothDevice = device;
					sendConnectedCallback(bluetoothDevice);
					QRomLog.d(TAG, "send device connected broadcast, action is : Action.Tws.device_connected");
				}
				
				@Override
				public void onConnectionAbort(BaseHelper baseHelper) {
					QRomLog.d(TAG, "onConnectionAbort");
					// The status is reset to idle before notifying, so a connectDevice call made
					// from a Handler is not turned away by a stale status.
					setStatus(0);
					// Abort passes the fixed type 12 as arg1, while a lost connection passes the
					// type it was given.
					sendDisconnectCallback(MessageConstant.MESSAGE_CONNECT_ABORT, 12);
				}
				
				@Override
				public void onConnectLost(BaseHelper baseHelper, int type) {
					QRomLog.d(TAG, "onConnectLost");
					setStatus(0);
					sendDisconnectCallback(MessageConstant.MESSAGE_CONNECT_LOST, type);
				}
			});
			mIsInit = true;
		}
		
	}

	private void broadCastDisCon(String action, ConnectLostPack pack) {
		Intent i = new Intent (action);
		i.putExtra("DevType", "BT");
		i.putExtra("DevAddress", pack.getDeviceAddress());
		GlobalObj.g_appContext.sendBroadcast(i);
	}

	private void putDevInfoIntoIntent(String devAddress, Intent intent) {
		intent.putExtra("DevType", "BT");
		intent.putExtra("DevAddress", devAddress);
	}
	
	/**
	 * Posts one Message per registered Handler, with what set to status and arg1 set to type; null
	 * entries are skipped, and delivery goes through each Handler's queue.
	 */
	public void sendDisconnectCallback(int status, int type){
		Message message;
		Iterator<Handler> iterator = mConnectHandlerSet.iterator();
		Handler handler;
		while (iterator.hasNext())
		{
			handler = iterator.next();
			if (handler != null)
			{
				message = handler.obtainMessage(status);
				message.arg1 = type;
				handler.sendMessage(message);
			}
		}
	}
	
	/**
	 * Same fan-out as sendDisconnectCallback, but what is MESSAGE_DEVICE_CONNECTED and obj holds
	 * the device.
	 */
	public void sendConnectedCallback(BluetoothDevice device){
		Message message;
		Iterator<Handler> iterator = mConnectHandlerSet.iterator();
		Handler handler;
		while (iterator.hasNext())
		{
			handler = iterator.next();
			if (handler != null)
			{
				message = handler.obtainMessage(MessageConstant.MESSAGE_DEVICE_CONNECTED);
				message.obj = device;
				handler.sendMessage(message);
			}
		}
	}

	@Override
	public BluetoothDevice getConnectedDevice() {
		return bluetoothDevice;
	}

	@Override
	/**
	 * 非空闲时返回pipehelper的当前状态，
	 * 空闲时返回启动连接的结果。
	 */
	public int connectDevice(BluetoothDevice device) {
		if(device != null){
			QRomLog.d(TAG, "connectDevice:status:"+getStatus() +" device name: "+ device.getName() +" address: "+device.getAddress());
		} else {
			QRomLog.d(TAG, "connectDevice:status:"+getStatus());
		}
		// Any non-zero status is returned as is, and no new attempt is made.
		if(getStatus() != 0){
			return getStatus();
		}
		
		// The name to look for comes from BleInfoManager, with a fixed default when it is empty or
		// null.
		targetName = BleInfoManager.getInstance().getServerName();
		if (TextUtils.isEmpty(targetName)) targetName = "PACE BAND";
		TargetDevice targetDevice = new TargetDevice();
		targetDevice.setDevice(device);
		BleInfoManager.getInstance().setTargetDevice(targetDevice);
		// The result is whatever the command helper's start reports.
		return bleCommandHelper.start(targetName);
	}

	@Override
	public void sendCommand(byte[] msg, Handler callback, long milliSeconds) {
		// Before initPipe, commands are dropped without touching the Handler.
		if(mIsInit){
			bleCommandHelper.sendCommand(msg, callback, milliSeconds);
		}
	}

	@Override
	public void sendData(byte[] msg, Handler callback, long milliSeconds) {
		// This pipe sends no raw data: each call only prints a NoSupportException stack trace.
		try {
			throw new NoSupportException();
		} catch (NoSupportException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getPipeState() {
		return getStatus();
	}

	@Override
	public int closeConnection() {
		// When the device manager reports status 1, closing goes through its handshake-failure
		// path; otherwise the command helper closes the link.
		int status = DevMgr.getInstance().getStatus();
		QRomLog.d(TAG, "=========closeConnection=====devMgrStatus="+status);
		if(status == 1){
			return DevMgr.getInstance().onShakeHandFail(true);
		}else{
			return bleCommandHelper.close();
		}
	}

	@Override
	public void destory() {
		QRomLog.v(TAG, "RingMasterHelper destory mIsInit = "+mIsInit);
		// The command helper is uninitialised before the connection closes, and mIsInit is cleared
		// so that a later initPipe sets everything up again.
		if(mIsInit){
			if (bleCommandHelper != null) {
				bleCommandHelper.unInit();
			}
			closeConnection();
			mIsInit = false;
		}
	}
	
	public int getStatus() {
		synchronized (statusLock) {
			return pipeHelperStatus;
		}
	}

	public void setStatus(int status) {
		synchronized (statusLock) {
			pipeHelperStatus = status;
		}
	}

	public int getModel() {
		return model;
	}
	public void disConnect(){
		bleCommandHelper.disconnect();
	}
	public void setModel(int model) {
		this.model = model;
	}

}
