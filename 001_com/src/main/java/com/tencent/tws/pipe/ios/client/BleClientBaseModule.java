/*
 * Base for a BLE GATT client that owns one ConnectionHandler and a list of ClientServiceHandler
 * objects and routes traffic between them. start tears down any earlier session, which also
 * empties the handler list, and then asks the ConnectionHandler to connect; subclasses implement
 * onReadyToSubscribe. The ConnectionHandler reports back through ConnectionHandlerCallback: state
 * changes fan out to every handler, a changed characteristic goes to the first handler that
 * accepts it, and descriptor writes go to all. Outgoing packs reach the handler whose id equals
 * the pack's what value, and request objects are queued on the ConnectionHandler.
 */
package com.tencent.tws.pipe.ios.client;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.music.MusicCommand;
import com.tencent.tws.music.VolumeInfo;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.framework.BleDataPack;
import com.tencent.tws.pipe.ios.framework.ClientServiceHandler;
import com.tencent.tws.pipe.ios.framework.ConnectionState;
import com.tencent.tws.pipe.ios.framework.IBleClientModule;
import com.tencent.tws.pipe.ios.framework.IRequest;
import com.tencent.tws.pipe.ios.framework.ReadRequest;
import com.tencent.tws.pipe.ios.framework.SubRequest;
import com.tencent.tws.pipe.ios.idm.DmHander;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import qrom.component.log.QRomLog;

/**
 * 连接客户端基类
 */
public abstract class BleClientBaseModule implements ConnectionHandlerCallback, IBleClientModule{
	private static final String TAG = BleClientBaseModule.class.getSimpleName();
	/**
	 * Built in the constructor with this module as its callback, so its events arrive through the
	 * ConnectionHandlerCallback methods of this class.
	 */
	protected ConnectionHandler connectionHandler;
	/**
	 * Keyed by the app timestamp passed to sendIosCommand; weak references let an entry exist
	 * without keeping its Handler alive.
	 */
	protected ConcurrentHashMap<Long, WeakReference<Handler>> weakSendHandler = null;
	protected BluetoothGatt bluetoothGatt;
	/**
	 * A copy-on-write list, so each loop below walks a snapshot and is not disturbed by handlers
	 * being added or cleared meanwhile.
	 */
	protected CopyOnWriteArrayList<ClientServiceHandler> mServiceHandlers;

	/**
	 * Creates a new client module instance.
	 */
	public BleClientBaseModule() {
		weakSendHandler = new ConcurrentHashMap<Long, WeakReference<Handler>>();
		mServiceHandlers = new CopyOnWriteArrayList<ClientServiceHandler>();
		connectionHandler = new ConnectionHandler(this);
	}
	
	@Override
	public void reset(){
		QRomLog.d(TAG,"reset");
		// The ConnectionHandler is unbound first, then stop closes the handlers and the
		// connection.
		connectionHandler.onUnbind();
		stop();
	}
	
	@Override
	public void start(){
		QRomLog.d(TAG,"start");
		// stop runs with the active-close flag set to true, and the flag is set back to false
		// before startConnect, so the new connection starts with it cleared.
		connectionHandler.setIsActiveClose(true);
		stop();
		connectionHandler.setIsActiveClose(false);
		connectionHandler.startConnect();
	}
	
	/**
	 * Stops the client.
	 * This method should be called once the client is no longer necessary.
	 */
	
	public void stop() {
		
		// Each teardown step has its own try, so a failure closing a handler still lets the
		// connection close.
		try {
			if(mServiceHandlers != null){
				for(ClientServiceHandler serviceHandler:mServiceHandlers){
					serviceHandler.close();
				}
				// start calls stop as well, so after start the list is empty until handlers are
				// registered again, and the lookups below return null.
				mServiceHandlers.clear();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		try {
			if(connectionHandler != null){
				connectionHandler.close(12);
			}
		} catch (Exception e) {
			e.printStackTrace();			
		}
	}
	
	/**
	 * Compares exact runtime classes with equals, so a subclass of clazz does not match; returns
	 * the first match, or null.
	 */
	public ClientServiceHandler getServiceHandler(Class clazz){
		if(mServiceHandlers != null){
			for(ClientServiceHandler serviceHandler:mServiceHandlers){
				if(serviceHandler.getClass().equals(clazz)){
					return serviceHandler;
				}
			}
		}
		
		return null;
	}
	/**
	 * Linear search on getHandleId; the first handler with that id wins, and null comes back when
	 * none has it.
	 */
	public ClientServiceHandler getServiceHandlerById(int handlerId){
		if(mServiceHandlers != null){
			for(ClientServiceHandler serviceHandler:mServiceHandlers){
				if(serviceHandler.getHandleId() == handlerId){
					return serviceHandler;
				}
			}
		}
		
		return null;
	}
	
	@Override
	public abstract void onReadyToSubscribe(BluetoothGatt gatt);
	
	/**
	 * 
	 * @param state
	 * @see ConnectionHandler
	 */
	@Override
	public void onConnectionStateChange(ConnectionState state) {
		QRomLog.d(TAG,"onConnectionStateChange:"+state);
		if(state == null){
			return;
		}
		// Ready: the pipe connection is announced, a watch also starts the DmHander handshake,
		// then every handler gets onConnected. Disconnected gives onLostConnected; any other state
		// is only logged.
		if (state == ConnectionState.Ready) {
			QRomLog.d(TAG,"onConnectionStateChange connect success date:"+new Date());
			BleInfoManager.getInstance().notifyBlePipeConnect();
			
			if(DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_WATCH){
				startBleShakeHands(); 
			}
			for(ClientServiceHandler serviceHandler:mServiceHandlers){
				if(serviceHandler != null){
					serviceHandler.onConnected();
				}
			}
			
		} else if (state == ConnectionState.Disconnected) {
			QRomLog.d(TAG,"onConnectionStateChange disconnect");
			for(ClientServiceHandler serviceHandler:mServiceHandlers){
				if(serviceHandler != null){
					serviceHandler.onLostConnected();
				}
			}
		}
	}
	
	private void startBleShakeHands(){
		QRomLog.d(TAG,"startBleShakeHands");
		// Lookup is by exact class, so with no DmHander registered the handshake is skipped.
		DmHander dmHander = (DmHander) getServiceHandler(DmHander.class);
		if(dmHander != null){
			QRomLog.d(TAG,"dmHander!=null startSubEnsure");
			dmHander.startSubEnsure();
		}
	}
	
	public void subscribeAMSRequests(){
		
	}

	public void subscribeANCSRequests(){
		
	}

	public void addCharacteristicReadRequest(ReadRequest rdRequest) {
		if(connectionHandler != null){
			connectionHandler.addCharacteristicReadRequest(rdRequest);
		}
	}
	
	/**
	 * One SubRequest per characteristic string of every handler, skipping a handler whose service
	 * UUID or list is null, all queued in a single call; two handlers with 2 and 3 characteristics
	 * give 5 requests.
	 */
	protected void addAllSubRequest(){
		QRomLog.d(TAG,"addAllSubRequest");
		List<SubRequest> needSubRequests = new ArrayList<SubRequest>();
		for (ClientServiceHandler serviceHandler : mServiceHandlers) {
			UUID serviceUUID = serviceHandler.getServiceUUID();
			List<String> characteristicUUIDs = serviceHandler.getCharacteristicsToSubscribe();
			if ((serviceUUID == null) || (characteristicUUIDs == null)) continue;
			QRomLog.i(TAG, "Adding characteristics: " + serviceUUID.toString());
			for(String oneCharacteristicUUIDs:characteristicUUIDs){
				
				SubRequest subRequest = new SubRequest(serviceUUID, oneCharacteristicUUIDs);
				needSubRequests.add(subRequest);
			}
		}
		connectionHandler.addSubscribeRequests(needSubRequests);
	}
	
	/**
	 * A class with no registered handler is skipped. Later classes are still subscribed, and the
	 * requests gathered are queued.
	 */
	protected void addNeedSubRequestService(List<Class> needSubRequestClass){
		QRomLog.d(TAG,"addNeedSubRequestService");
		List<SubRequest> needSubRequests = new ArrayList<SubRequest>();
		for (Class serviceClass : needSubRequestClass) {
			ClientServiceHandler serviceHandler =  getServiceHandler(serviceClass);
			if(serviceHandler == null){
				continue;
			}
			List<String> characteristicUUIDs = serviceHandler.getCharacteristicsToSubscribe();
			if (characteristicUUIDs == null) continue;
			QRomLog.i(TAG, "Adding characteristics: " + serviceHandler.getServiceUUID().toString());
			for(String oneCharacteristicUUIDs:characteristicUUIDs){
				
				SubRequest subRequest = new SubRequest(serviceHandler.getServiceUUID(), oneCharacteristicUUIDs);
				needSubRequests.add(subRequest);
			}
		}
		connectionHandler.addSubscribeRequests(needSubRequests);
	}

	/**
	 * 会把这个消息分发到相应的服务来处理，在处理前会判断是否可以处理
	 */
	@Override
	public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
		QRomLog.d(TAG,"onCharacteristicChanged");
		
		if(mServiceHandlers != null){
			// Only the first accepting handler sees the characteristic; the return stops the loop,
			// so list order decides which handler owns a shared one.
			for(ClientServiceHandler serviceHandler:mServiceHandlers){
				if(serviceHandler.canHandleCharacteristic(characteristic)){
					serviceHandler.handleCharacteristic(characteristic);
						return;
				}
			}
		}else{
			QRomLog.w(TAG,"onCharacteristicChanged mServiceHandlers == null return!");
		}
	}

	@Override
	public void onDescriptorWriteSuccess(String uuid) {
		QRomLog.d(TAG,"onDescriptorWriteSuccess charName:"+uuid);
		// Every handler is told of each descriptor write; no filtering by uuid happens here.
		for(ClientServiceHandler serviceHandler:mServiceHandlers){
			serviceHandler.handleDescriptorWrite(uuid);
		}
	}

	@Override
	public void notifyConnSuccess() {
		QRomLog.d(TAG,"notifyConnSuccess");
		connectionHandler.setConnectSuccess();
	}
	
	public void removeNofication(int notifId){
	}
	
	public void sendMusicCommand(MusicCommand command){
		
	}
	
	@Override
	public void addCommandToQueue(final IRequest request) {
		if(connectionHandler != null){
			connectionHandler.addCommandToQueue(request);
		}
	}

	@Override
	public void addHighCommandToQueue(IRequest request) {
		if(connectionHandler != null){
			// The high-priority path goes to the ConnectionHandler's Dm queue, not the normal
			// command queue.
			connectionHandler.addDmCommandToQueue(request);
		}
	}

	@Override
	public UUID getDescriptor() {
		return null;
	}
	@Override
	public void sendIosCommand(WeakReference<Handler> weakRef, final BleDataPack dataPack, long appTs) {
		// The Handler is stored under appTs before routing, replacing any entry with the same
		// timestamp, and is kept even when no handler matches the pack's what value and nothing is
		// sent.
		weakSendHandler.put(appTs,weakRef);
		ClientServiceHandler serviceHandler = getServiceHandlerById(dataPack.getWhat());
		if(serviceHandler != null){
			serviceHandler.sendBleDataPack(dataPack);
		}
	}
	
	@Override
	public void sendIosCommand(final BleDataPack dataPack) { //不需要handler
		QRomLog.d(TAG,"sendIosCommand");
		ClientServiceHandler serviceHandler = getServiceHandlerById(dataPack.getWhat());
		if(serviceHandler != null){
			serviceHandler.sendBleDataPack(dataPack);
		}
	}
	public void sendNormalData(WeakReference<Handler> weakRef,byte[] data,long appTs){
		
	}
	public void sendIosCrash(){
		
	}
	public void sendWakeUp(){
		
	}
	public void sendMusicVolCommand(VolumeInfo volInfo){
		
	}
}
