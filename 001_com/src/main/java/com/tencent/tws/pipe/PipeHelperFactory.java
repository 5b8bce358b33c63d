/*
 * Picks the pipe implementation for the running side. On "master" it chooses by the device type
 * from DevMgr: the ring helper for a band, the Bluetooth pipe helper for a watch, and an empty
 * pipe otherwise. On "slave" it uses PipeSlaveHelper.
 */
package com.tencent.tws.pipe;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.android.BluetoothPipeMasterHelper;
import com.tencent.tws.pipe.kronaby.KronabyEmptyPipeHelper;
import com.tencent.tws.pipe.ring.RingMasterHelper;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;

import qrom.component.log.QRomLog;

public class PipeHelperFactory {
	private static final String TAG = "PipeHelperFactory";
	
	public static IPipeHelperInterface getInstance(){
		if(GlobalObj.CODE_SIDE.equals("master")){
			
			int deviceType = DevMgr.getInstance().getDeviceType();
			
			QRomLog.d(TAG,"PipeMasterHelperProxy deviceType " + deviceType);
			
			// 1: 戒指, 0: 手表, 其它: 空管道
			if(deviceType == BluetoothConstantUtils.DEVICE_BAND) {
				return RingMasterHelper.getInstance();
				
			}else if (deviceType == BluetoothConstantUtils.DEVICE_WATCH) {
				return BluetoothPipeMasterHelper.getInstance();
				
			}else {
				return KronabyEmptyPipeHelper.getInstance();
				
			}
			
		}else if(GlobalObj.CODE_SIDE.equals("slave")){
			return PipeSlaveHelper.getInstance();
		}
		
		// Any other CODE_SIDE value yields null, so callers must check the result before use.
		return null;
	}
	
}
