/*
 * Notified when the pipe's write loop stops, or at once if it was not running.
 */
package com.tencent.tws.pipe.ios.onlyble;

public interface ITransferCallBack {
	void onWriteLoopFinished();
}
