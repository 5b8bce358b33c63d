/*
 * Acts as the ring's BLE client module. It chooses which service handlers to register once GATT
 * services are discovered, and it routes outgoing commands to those handlers. Outgoing data comes
 * in as a serialized TwsMsg through sendBleDataWithCommand, which strips the header and passes the
 * command and payload to sendData. sendData maps each command to a method on the battery handler
 * (id 40), the RSC handler (id 50) or the device-info handler (id 501).
 */
package com.tencent.tws.pipe.ring;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.ios.client.BleClientBaseModule;
import com.tencent.tws.pipe.ios.data.BleData;
import com.tencent.tws.pipe.ring.model.RingData;

import java.io.IOException;

import qrom.component.log.QRomLog;

public class RingBleClientModule extends BleClientBaseModule {
	
	private static final String TAG = RingBleClientModule.class.getSimpleName();
	
	@Override
	public void onReadyToSubscribe(BluetoothGatt gatt) {
		QRomLog.d(TAG, "Ready to Subscribe");
		bluetoothGatt = gatt;
		// The handler list is rebuilt on each discovery. The battery and RSC handlers are added
		// only when the device exposes their service, while the device-info handler is always
		// added.
		mServiceHandlers.clear();
		
		for (BluetoothGattService service : gatt.getServices()) {
			QRomLog.d(TAG, "Subscribe:" + service.getUuid());
		}
		
		if (gatt.getService(BatteryHandler.SERVICE_UUID) != null && getServiceHandler(BatteryHandler.class) == null) {
			mServiceHandlers.add(new BatteryHandler(this));
		}
		if (gatt.getService(RscHandler.SERVICE_UUID) != null && getServiceHandler(RscHandler.class) == null) {
			mServiceHandlers.add(new RscHandler(this));
		}
		if (getServiceHandler(DeviceInfoHandler.class) == null) {
			mServiceHandlers.add(new DeviceInfoHandler(this));
		}
		
		// Called last, once the handler list for this connection is complete.
		addAllSubRequest();
	}

	@Override
	public void sendIosBleCommand(long cmd, int type, JceStruct recver) {
	}

	@Override
	public void sendBleData(BleData data) {

		RingData rdata = (RingData)data;
		// Only command 10000 is matched, and it just looks up handler 40 without using it. The
		// requests that actually reach the device are issued from sendData.
		int cmd = rdata.getCmd();
		
		switch(cmd) {
		case 10000:
			getServiceHandlerById(40);
            break;
        default:
            break;
		}
		
	}

	private void sendData(int cmd, byte[] data) {
		QRomLog.d(TAG, "sendData:" + cmd + "," + BleTool.getString(data));
		
		// Each cast assumes the id maps to the class named: 40 to BatteryHandler, 50 to RscHandler
		// and 501 to DeviceInfoHandler. Commands 10025 and 10026 both call sendBindData with the
		// payload. Any command not listed is ignored.
		switch(cmd) {
		case 10000:
			BatteryHandler batteryHandler = (BatteryHandler) getServiceHandlerById(40);
			batteryHandler.readBattery();
			break;
		case 10001:
			RscHandler rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.readUserData();
			break;
		case 10002:
			RscHandler rscHandler1 = (RscHandler) getServiceHandlerById(50);
			rscHandler1.writeUserData(data);
			break;
		case 10003:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.readTime();
		break;
		case 10004:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.writeSysTime();
		break;
		case 10007:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.readSport();
		break;
		case 10009:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.readLastSport();
		break;
		case 10010:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.setPhoneState(data);
		break;
		case 10011:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.setAlarm(data);
		break;
		case 10012:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.readAlarm();
		break;
		case 10013:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.setMsgState(data);
		break;
		case 10014:
			DeviceInfoHandler deviceInfoHandler = (DeviceInfoHandler) getServiceHandlerById(501);
			deviceInfoHandler.readHardWareInfo();
		break;
		case 10016:
			deviceInfoHandler = (DeviceInfoHandler) getServiceHandlerById(501);
			deviceInfoHandler.readSoftWareInfo();
		break;
		case 10018:
			deviceInfoHandler = (DeviceInfoHandler) getServiceHandlerById(501);
			deviceInfoHandler.readManufacturerName();
		break;
		case 10020:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.openSportStatusListen();
		break;
		case 10021:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.closeSportStatusListen();
		break;
		case 10025:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.sendBindData(data);
		break;
		case 10026:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.sendBindData(data);
		break;
		case 10027:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.notifyQQ();
		break;
		case 10028:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.notifyWeixin();
		break;
		case 10030:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.writeSwitchController(data);
		break;
		case 10031:
			rscHandler = (RscHandler) getServiceHandlerById(50);
			rscHandler.getHistoryData(data);
		break;
		}
		
	}
	
	@Override
	public void sendBleDataWithCommand(byte[] data) {
		
		TwsMsg msg = new TwsMsg(data);
		
		try {
			msg.parse();
		} catch (IOException e) {
			QRomLog.e(TAG, "parse msg err");
			
		}
		// A parse failure is only logged. Execution goes on with whatever command and content
		// offset the message then reports.
		QRomLog.d(TAG, "m_nCmd:" + msg.cmd() + ",m_nMsgId:" + msg.msgId());
		
		
		// The payload is everything after the header. For example, a 20-byte message whose content
		// starts at 12 gives an 8-byte payload.
		int len = data.length - msg.startPosOfContent();
		byte[] dst = new byte[len];
		System.arraycopy(data, msg.startPosOfContent(), dst, 0, len);
		
		sendData(msg.cmd(), dst);
	}
	
	@Override
	public boolean useSendWithCommand() {
		return true;
	}

}
