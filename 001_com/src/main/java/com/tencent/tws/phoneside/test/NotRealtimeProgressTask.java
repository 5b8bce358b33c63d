package com.tencent.tws.phoneside.test;

/**
 * Posted to the UI thread every 10th send of the non-realtime loop; it changes nothing on screen.
 */
class NotRealtimeProgressTask implements Runnable {

	NotRealtimeProgressTask(NonRealtimeSendMsgTestActivity activity) {
	}

	@Override
	public void run() {
	}
}
