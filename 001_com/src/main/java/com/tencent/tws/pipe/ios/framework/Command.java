package com.tencent.tws.pipe.ios.framework;

import java.util.UUID;

/**
 * Write of a packet to one characteristic. Its importance is how many times a failed write is
 * queued again.
 */
public class Command implements IRequest {
	private UUID serviceUUID;
	private String characteristicUUID;
	private byte[] packet;
	private int importance = 0;

	public Command(UUID serviceUUID, String characteristicUUID, byte[] packet) {
		this.serviceUUID = serviceUUID;
		this.characteristicUUID = characteristicUUID;
		this.packet = packet;
	}

	public void setImportance(int importance) {
		this.importance = importance;
	}

	/** true while retries are left; each call uses one */
	public boolean shouldRetryAgain() {
		return importance-- > 0;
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
		return IRequest.WRITE;
	}

	@Override
	public byte[] getPacket() {
		return packet;
	}
}
