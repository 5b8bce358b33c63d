package com.tencent.tws.framework.common;

/**
 * 握手过程interface,实现握手功能
 *
 */
public interface IShakeHandsLogic {
	/**
	 * 重置参数操作
	 *
	 */
	void reset();

	/**
	 * 设置握手失败成功回调接口
	 * @param reSultCallBack
	 */
	void setShakeHandResultCallBack(IShakeHandResultCallBack reSultCallBack);

	/**
	 * 进行握手操作
	 * @param device
	 */
	void shakeHands(Device device);
}
