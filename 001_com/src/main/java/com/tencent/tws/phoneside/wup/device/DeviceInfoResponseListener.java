package com.tencent.tws.phoneside.wup.device;

import TRom.DeviceInfo;

/**
 * 手表设备信息回调接口
 */
public interface DeviceInfoResponseListener {
	/**
	 * 查询到设备信息后回调
	 * @param deviceInfo
	 */
	public void onDeviceInfoReceived(DeviceInfo deviceInfo);
}
