/*
 * Subscription request for one characteristic; the watch client builds one for each characteristic
 * a service handler lists.
 */
package com.tencent.tws.pipe.ios.framework;

import java.util.UUID;

public class SubRequest implements IRequest {

	private UUID serviceUUID;
	private String characteristicUUID;

	public SubRequest(UUID serviceUUID, String characteristicUUID) {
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
		return IRequest.SUB;
	}

	/**
	 * Returns null, since subscribing carries no packet.
	 */
	@Override
	public byte[] getPacket() {
		return null;
	}

}
