package com.tencent.tws.api;

/**
 * 
 * description 存储结果
 */
public final class ScreenShotResult {

	/**
	 * 成功存储到手机
	 */
	public final static int SUCCESS_RESPONSE = 0;

	/**
	 * 设备没有连接，没有触发到服务的代码
	 */
	public final static int DEVICE_DISCONNECT = 1;

	/**
	 * binder died with service
	 */
	public final static int SERVICE_BINDER_DIED = 2;

	/**
	 * 手表没有存储到存储器
	 */
	public final static int WATCH_STORAGE_LANTANCY = 3;

	/**
	 * 手机没有存储文件到本地存储器
	 */
	public final static int PHONE_STORAGE_LANTANCY = 4;
}
