/*
 * Contract a BLE client module offers to service handlers and callers. It covers lifecycle calls,
 * several ways to send commands or data, and addCommandToQueue and addHighCommandToQueue for
 * IRequest objects.
 */
package com.tencent.tws.pipe.ios.framework;

import android.os.Handler;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.pipe.ios.data.BleData;

import java.lang.ref.WeakReference;

public interface IBleClientModule {

	void reset();

	void start();

	void sendBleData(BleData bleData);

	void sendBleDataWithCommand(byte[] bytes);

	void notifyConnSuccess();

	/**
	 * 只适用于短消息,且必须要回复的消息，或者需要回复的data数据
	 */
	void sendIosBleCommand(long what, int cmd, JceStruct msg);

	/**
	 * 供收到data数据后直接回复使用
	 */
	void sendIosCommand(BleDataPack btdp);

	/**
	 * 供发送className消息后回复sucFail使用
	 */
	void sendIosCommand(WeakReference<Handler> sendHandler, BleDataPack btdp, long offset);

	/**
	 * 是否使用带命令的写数据的模式
	 */
	boolean useSendWithCommand();

	void addCommandToQueue(IRequest request);

	void addHighCommandToQueue(IRequest request);

}
