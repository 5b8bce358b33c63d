package com.tencent.tws.phoneside.test;

/**
 * Posted to the UI thread every 10th send of the realtime loop; it changes nothing on screen.
 */
class RealtimeProgressTask implements Runnable {

	RealtimeProgressTask(NonRealtimeSendMsgTestActivity activity) {
	}

	@Override
	public void run() {
	}
}
