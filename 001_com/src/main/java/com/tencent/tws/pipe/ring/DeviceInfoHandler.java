/*
 * Reads three characteristics of one GATT service on demand and posts each reply to
 * BleInfoManager's command handler as a wrapped command message. Reads start from direct calls
 * made by RingBleClientModule.sendData for commands 10014, 10016 and 10018, not from
 * sendBleDataPack, which ignores every pack. Replies arrive in handleCharacteristic, which picks
 * the reply command from the characteristic UUID. Each reply command is one above the command that
 * requested it.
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

import java.util.UUID;

import qrom.component.log.QRomLog;

public class DeviceInfoHandler extends ClientServiceHandler {
	
	private static final String TAG = DeviceInfoHandler.class.getSimpleName();
	
    public static final UUID SERVICE_UUID = UUID.fromString(Util.getDefaultUUIDString("180A"));

    //get
    private static String GET_HARD_WARE_UUID = Util.getDefaultUUIDString("2A27");
    private static String GET_SOFT_WARE_UUID = Util.getDefaultUUIDString("2A28");
    private static String GET_MANUFACTURER_NAME_UUID = Util.getDefaultUUIDString("2A29");
        
	public DeviceInfoHandler(IBleClientModule bleClientModule) {
		super(bleClientModule);
	}

	@Override
	public UUID getServiceUUID() {
		return SERVICE_UUID;
	}

	@Override
	public int getHandleId() {
		// RingBleClientModule fetches this handler by id 501 and casts it to DeviceInfoHandler, so
		// this value must match the one used there.
		return 501;
	}

	@Override
	public void sendBleDataPack(BleDataPack dataPack) {
	}
	
    public void readHardWareInfo(){
		QRomLog.d(TAG, "readHardWareInfo");
		ReadRequest request = new ReadRequest(SERVICE_UUID, GET_HARD_WARE_UUID);
		// Uses the plain queue method, unlike BatteryHandler.readBattery, which calls
		// addHighCommandToQueue.
		bleClientModule.addCommandToQueue(request);
    }
    
    public void readSoftWareInfo(){
		QRomLog.d(TAG, "readSoftWareInfo");
		ReadRequest request = new ReadRequest(SERVICE_UUID, GET_SOFT_WARE_UUID);
		bleClientModule.addCommandToQueue(request);
    }

    public void readManufacturerName(){
		QRomLog.d(TAG, "readManufacturerName");
		ReadRequest request = new ReadRequest(SERVICE_UUID, GET_MANUFACTURER_NAME_UUID);
		bleClientModule.addCommandToQueue(request);
    }
    
		@Override
		public void handleCharacteristic(BluetoothGattCharacteristic gattCharacteristic) {
            byte[] value = gattCharacteristic.getValue();                           
            
            QRomLog.d(TAG, "handleCharacteristic:packet:" + BleTool.getString(value));
		
            // The UUID is lowercased and then compared without regard to case, so the case of the
            // stored strings does not affect matching. A characteristic that matches none of the
            // three is ignored.
            String uuid = gattCharacteristic.getUuid().toString().toLowerCase();		
		
            if(uuid.equalsIgnoreCase(GET_HARD_WARE_UUID)){
                QRomLog.d(TAG, "onGetUserData");
                // Example: command 10014 calls readHardWareInfo, and the reply to that read is
                // wrapped here as 10015. Software replies (requested by 10016) and manufacturer
                // replies (requested by 10018) map to 10017 and 10019 in the same way.
                byte[] bytes = Util.creatTwsMsg(10015, value);			
                Message msg = new Message();
                msg.what = IosConstant.C_ON_GET_DATA;
                msg.arg1 = 1;
                msg.obj = bytes;
                BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
            }
            else if(uuid.equalsIgnoreCase(GET_SOFT_WARE_UUID)){
        			QRomLog.d(TAG, "onGetUserData");
        			byte[] bytes = Util.creatTwsMsg(10017, value);
                    Message msg = new Message();
                    msg.what = IosConstant.C_ON_GET_DATA;
                    msg.arg1 = 1;
                    msg.obj = bytes;
                    BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
            }
            else if(uuid.equalsIgnoreCase(GET_MANUFACTURER_NAME_UUID)){
        			QRomLog.d(TAG, "onGetUserData");
        			byte[] bytes = Util.creatTwsMsg(10019, value);
                    Message msg = new Message();
                    msg.what = IosConstant.C_ON_GET_DATA;
                    msg.arg1 = 1;
                    msg.obj = bytes;
                    BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
            } 
		}		
}
