/*
 * Serves as the single process-wide entry point for the ring connection. It owns a worker thread
 * whose Handler receives messages from BleCommandHelper, tracks connection state through the
 * helper's listener callbacks, and broadcasts each state change as an Intent. Incoming ring data
 * (message what 7) is fanned out on the worker thread to the registered RingDataHandler listeners.
 * sendReadBattery sends command 10000 through the same helper.
 */
package com.tencent.tws.pipe.ring;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ios.BleCommandHelper;
import com.tencent.tws.pipe.ios.framework.BaseHelper;
import com.tencent.tws.pipe.ios.framework.IConnectionListener;
import com.tencent.tws.pipe.ring.model.RingData;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import qrom.component.log.QRomLog;

public class RingManager implements Handler.Callback{
	private static final String WORKER_THREAD = "WORKER_THREAD";
	
	// Connection state broadcast actions
	public static final String ACTION_CONN_CONNECTED = "com.ring.connected";
	public static final String ACTION_CONN_DISCONNECTED = "com.ring.disconnected";	
	public static final String ACTION_CONN_ABORT = "com.ring.abort";
	
	static final String TAG = RingManager.class.getSimpleName();
	
	private static RingManager ringManager = null; 	
	private static Object lock = new Object();	
	
	private BleCommandHelper bleCommandHelper = null;
	private HandlerThread workerThread = null;
	private volatile int state = 0;
	private Handler handler = null;
	private Set<WeakReference<RingDataHandler>> dataHandlerSet = new HashSet<WeakReference<RingDataHandler>>();
	
	/**
	 * The worker thread must be started before its Looper is taken for the Handler. The Handler
	 * must exist before initCommand registers it with BleCommandHelper.
	 */
	private RingManager() {		
		QRomLog.d(TAG, "RingManager:" + this);
		setState(0);
		workerThread = new HandlerThread(WORKER_THREAD);
		workerThread.start();
		handler = new Handler(workerThread.getLooper(), this);
		initCommand();		
	}
	
	public static RingManager getInstance() {		
		// Uses double-checked locking on a private lock object, so concurrent first calls create
		// one instance and one worker thread.
		if (ringManager == null) {
			synchronized (lock) {
				if (ringManager == null) {
					ringManager = new RingManager();
				}
			}
		}
		return ringManager;
	}
	
	private void initCommand() {
		bleCommandHelper = BleCommandHelper.getInstance();
		bleCommandHelper.setConnectionListener(new IConnectionListener() {	
			
			@Override
			public void onWatchIsConnectedWithAnotherPhone(BluetoothDevice device) {
				QRomLog.d(TAG, "onWatchIsConnectedWithAnotherPhone");
			}
			
			@Override
			public void onDeviceConnected(BluetoothDevice device, BaseHelper helper) {
				QRomLog.d(TAG, "onDeviceConnected");
				// State 2 is set on connect. State 0 is set at construction, on abort and on
				// connection loss.
				setState(2);
				broadCastConnectState(ACTION_CONN_CONNECTED);
			}
			
			@Override
			public void onConnectionAbort(BaseHelper helper) {
				QRomLog.d(TAG, "onConnectionAbort");
				setState(0);
				broadCastConnectState(ACTION_CONN_ABORT);
			}
			
			@Override
			public void onConnectLost(BaseHelper helper, int reason) {
				QRomLog.d(TAG, "onConnectLost");
				setState(0);
				broadCastConnectState(ACTION_CONN_DISCONNECTED);
			}
		});
		
		bleCommandHelper.addMsgReceiverHandler(handler);		
	}
	
    final void broadCastConnectState(String action){

    	// Broadcast the connection state change.
		Intent busIntent = new Intent(action);
		GlobalObj.g_appContext.sendBroadcast(busIntent);    	
    }

	public synchronized void setState(int state) {		
		this.state = state;
		QRomLog.d(TAG, "setState, state = " + state);
	}
	
	public synchronized int getState() {
		return state;
	}	
	
	public void addRingDataHandler(RingDataHandler dataHandler) {
		// Only a weak reference is kept, so the caller must hold the handler strongly or it stops
		// receiving data. WeakReference does not override equals, so registering the same handler
		// twice adds two entries, and it is then called twice per message.
		dataHandlerSet.add(new WeakReference<RingDataHandler>(dataHandler));
	}	
	
	public void connectDevice(String address) {
		bleCommandHelper.start(address);		
	}	
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 7:
			onGetRingData(msg);
			break;
		}
		// Returning false means this callback does not consume the message, so the Handler's own
		// handleMessage also runs.
		return false;
	}
	
	private void onGetRingData(Message msg) {
		QRomLog.d(TAG, "onGetRingData");		
		RingData ringData = (RingData) msg.obj;
		if (checkRingData()) {
			QRomLog.d(TAG, "ringData right");
			for (WeakReference<RingDataHandler> weakRef : dataHandlerSet) {
				// Cleared references are skipped, but they stay in the set.
				RingDataHandler dataHandler = weakRef.get();
				if (dataHandler != null) {
					dataHandler.doCommand(ringData.getCmd(), ringData.getData());
				}
			}
		}
	}
	
	private boolean checkRingData() {
		return true;
	}
	
	public void sendReadBattery() {
		RingData ringData = new RingData();
		ringData.setCmd(10000);
		bleCommandHelper.sendBleData(ringData);
	}
}
