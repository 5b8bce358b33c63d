/*
 * Callback that receives each ring command and its data from RingManager.
 */
package com.tencent.tws.pipe.ring;

public interface RingDataHandler {
	void doCommand(int cmd, Object data);
}
