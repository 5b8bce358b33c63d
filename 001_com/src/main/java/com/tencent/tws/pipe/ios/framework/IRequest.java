/*
 * One queued GATT operation on a service characteristic; getType returns READ, WRITE, SUB or
 * UNSUB.
 */
package com.tencent.tws.pipe.ios.framework;

import java.util.UUID;

public interface IRequest {

	UUID getServiceUUID();

	String getCharacteristicUUID();

	int getType();

	byte[] getPacket();

	public static final int READ = 1;

	public static final int WRITE = 0;

	public static final int SUB = 2;

	public static final int UNSUB = 3;

}
