/*
 * Common contract for a Bluetooth data pipe: set it up and tear it down, connect to or close a
 * device, and report its state. Android Handlers can be registered for connection changes,
 * commands and bulk data. Command or data bytes are sent tagged with a pipe id and a callback
 * Handler.
 */
package com.tencent.tws.pipe;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

public interface IPipeHelperInterface {
	// 初始化管道数据
	void initPipe();
	
	// 关闭管道数据
	void destory();
	
	// 获取当前连接的设备
	BluetoothDevice getConnectedDevice();
	
	// 管道连接数据
	int connectDevice(BluetoothDevice device);
	
	// 管道关闭
	int closeConnection();
	
	// 获取数据管道传输指令的状态
	int getPipeState();
	
	// 获取接受数据管道大数据的注册
	boolean registerMsgBigDataObserver(Handler receiver);
	
	// 获取数据管道反注册
	boolean unRegisterMsgBigDataObserver(Handler receiver);
	
	// 连接状态的观察器
	boolean registerConnectionObserver(Handler receiver);
	
	// 注销连接状态的观察器
	boolean unregisterConnectionObserver(Handler receiver);
	
	// 注册数据管道控制指令接收器
	boolean registerMsgCommandObserver(Handler receiver);
	
	// 注销数据管道控制指令的接收器
	boolean unRegisterMsgCommandObserver(Handler receiver);
	
	// 发送控制指令到蓝牙传输通道上
	void sendCommand(byte[] data, Handler callback, long pipeid);
	
	// 发送联络数据消息到数据管道上
	void sendData(byte[] data, Handler callback, long pipeid);
}
