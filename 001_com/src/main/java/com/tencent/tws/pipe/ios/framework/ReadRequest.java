/*
 * Read request for one characteristic, identified by a service UUID and a characteristic UUID
 * string.
 */
package com.tencent.tws.pipe.ios.framework;

import java.util.UUID;

public class ReadRequest implements IRequest {

	private UUID serviceUUID;
	private String characteristicUUID;

	public ReadRequest(UUID serviceUUID, String characteristicUUID) {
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
		return IRequest.READ;
	}

	/**
	 * Returns null, since a read request holds no packet.
	 */
	@Override
	public byte[] getPacket() {
		return null;
	}
}
