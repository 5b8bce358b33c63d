package com.tencent.tws.pipe.ios.framework;

import java.util.UUID;

/**
 * Unsubscribe request for one characteristic. It carries no payload, so getPacket returns null.
 */
public class UnSubRequest implements IRequest {
	private UUID serviceUUID;
	private String characteristicUUID;

	public UnSubRequest(UUID serviceUUID, String characteristicUUID) {
		this.serviceUUID = serviceUUID;
		this.characteristicUUID = characteristicUUID;
	}

	@Override
	public UUID getServiceUUID() {
		return serviceUUID;
	}

	@Override
	public String getCharacteristicUUID() {
		return characteristicUUID;
	}

	@Override
	public int getType() {
		return IRequest.UNSUB;
	}

	@Override
	public byte[] getPacket() {
		return null;
	}
}
