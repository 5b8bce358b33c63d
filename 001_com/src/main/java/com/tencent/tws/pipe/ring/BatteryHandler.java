/*
 * Handles one GATT service from the client side. It subscribes to one characteristic, queues reads
 * of it on request, and posts each value it receives to BleInfoManager's command handler, wrapped
 * with command 10000. A read starts either from a data pack of type 401 or from a direct call to
 * readBattery. The completed descriptor write on that same characteristic is what reports the
 * connection as successful.
 */
package com.tencent.tws.pipe.ring;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;

import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.ios.IosConstant;
import com.tencent.tws.pipe.ios.framework.BleDataPack;
import com.tencent.tws.pipe.ios.framework.ClientServiceHandler;
import com.tencent.tws.pipe.ios.framework.IBleClientModule;
import com.tencent.tws.pipe.ios.framework.ReadRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import qrom.component.log.QRomLog;

public class BatteryHandler extends ClientServiceHandler {
	
	private static final String TAG = BatteryHandler.class.getSimpleName();
	
    public static final UUID SERVICE_UUID = UUID.fromString(Util.getDefaultUUIDString("180F"));

	private static String writeAndNotifyUuidString = Util.getDefaultUUIDString("2A19");
	
	public BatteryHandler(IBleClientModule bleClientModule) {
		super(bleClientModule);
	}

	@Override
	public UUID getServiceUUID() {
		return SERVICE_UUID;
	}

	@Override
	public List<String> getCharacteristicsToSubscribe() {
		List<String> ls = new ArrayList<String>();
		ls.add(writeAndNotifyUuidString);
		return ls;
	}

	@Override
	public int getHandleId() {
		// RingBleClientModule looks this handler up by id 40 and casts the result to
		// BatteryHandler, so the two values must agree.
		return 40;
	}
	
	@Override
	public void handleDescriptorWrite(String uuid) {
		super.handleDescriptorWrite(uuid);
		// Success is reported only after this characteristic's descriptor has been written. If
		// this handler is not registered, this path never calls notifyConnSuccess.
		if (uuid.equalsIgnoreCase(writeAndNotifyUuidString)) {
			bleClientModule.notifyConnSuccess();
		}
	}

	@Override
	public void sendBleDataPack(BleDataPack dataPack) {
		switch (dataPack.getType()) {
		case 401:
			readBattery();
			break;
		}		
	}

	@Override
	public void handleCharacteristic(BluetoothGattCharacteristic gattCharacteristic) {
		byte[] value = gattCharacteristic.getValue();				
		
		QRomLog.d(TAG, "handleCharacteristic:packet:" + BleTool.getString(value));
		
		String uuid = gattCharacteristic.getUuid().toString().toLowerCase();		
		
		if (uuid.equalsIgnoreCase(writeAndNotifyUuidString)) {
			QRomLog.d(TAG, "writeAndNotifyUuidString:" + value[0]);
			
			onGetBattery(value);
		}
	}
	
	private void onGetBattery(byte[] data) {
		QRomLog.d(TAG, "onGetBattery");
	
		byte[] bytes = Util.creatTwsMsg(10000, data);
		Message msg = new Message();
		msg.what = IosConstant.C_ON_GET_DATA;
		msg.arg1 = 1;
		msg.obj = bytes;
		BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
		
		try {
			// Used only for logging. An empty value would throw here and be swallowed, after the
			// message above has already been posted.
			int b = data[0];
			QRomLog.d(TAG, "onGetBattery:" + b);
		} catch (Exception e) {
			
		}
	}
	
    public void readBattery() {
		QRomLog.d(TAG, "readBattery");
		ReadRequest request = new ReadRequest(BatteryHandler.SERVICE_UUID, writeAndNotifyUuidString);
		// Uses addHighCommandToQueue, whereas the DeviceInfoHandler reads use addCommandToQueue.
		bleClientModule.addHighCommandToQueue(request);
	}
}
