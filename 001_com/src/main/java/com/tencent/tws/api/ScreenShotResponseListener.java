package com.tencent.tws.api;

/**
 * 
 * @Description:截屏结果监听接口
 */
public interface ScreenShotResponseListener {
	/**
	 * @param result
	 *            SUCCESS_RESPONSE = 0 成功存储到手机
	 * 
	 *            DEVICE_DISCONNECT = 1 设备没有连接，没有触发到服务的代码
	 * 
	 *            SERVICE_BINDER_DIED = 2 binder died
	 * 
	 *            WATCH_STORAGE_LANTANCY = 3 手表没有存储到存储器
	 * 
	 *            PHONE_STORAGE_LANTANCY = 4 手机没有存储文件到本地存储器
	 */
	void onResponseCallBack(int result);
}
