/*
 * Base for per-GATT-service handlers owned by a client module. Each handler reports its service
 * UUID and the characteristics to subscribe, receives characteristic values, and sends
 * BleDataPacks. The lifecycle hooks do nothing unless a subclass overrides them.
 */
package com.tencent.tws.pipe.ios.framework;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.List;
import java.util.UUID;

/**
 * ServiceHandler和特征值相关，通过其中的特征值回调处理数据
 */
public abstract class ClientServiceHandler {

	public ClientServiceHandler(IBleClientModule bleClientModule) {
		this.bleClientModule = bleClientModule;
	}

	protected IBleClientModule bleClientModule;

	public void close() {
	}

	public void reset() {
	}

	/**
	 * chatactristic回调值表示要处理的notification或者read后的值 成功后会被调用
	 */
	public abstract void handleCharacteristic(BluetoothGattCharacteristic characteristic);

	/**
	 * 需要添加的订阅列表 notification或者read值
	 */
	public List<String> getCharacteristicsToSubscribe() {
		// A subclass that gets subscribed must override this, because the subscribe code calls
		// size() on the result.
		return null;
	}

	public boolean canHandleCharacteristic(BluetoothGattCharacteristic characteristic) {
		return false;
	}

	public void handleDescriptorWrite(String characteristicUuid) {
	}

	public void onConnected() {
	}

	public void onLostConnected() {
	}

	/**
	 * 要处理的notification或者read的服务的UUID
	 */
	public abstract UUID getServiceUUID();

	public abstract void sendBleDataPack(BleDataPack btd);

	public abstract int getHandleId();

	/**
	 * Two handlers are equal when their service UUIDs are equal, whatever their subclass.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ClientServiceHandler)) {
			return false;
		}
		return ((ClientServiceHandler) obj).getServiceUUID().equals(getServiceUUID());
	}
}
