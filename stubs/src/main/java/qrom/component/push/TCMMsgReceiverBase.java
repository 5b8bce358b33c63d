// Stands in for the push component's message receiver base: the push service delivers each message as a broadcast to the app's declared receiver, which calls onMessage.
package qrom.component.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class TCMMsgReceiverBase extends BroadcastReceiver {

	/** The broadcast a push message arrives with, and its extras. */
	public static final String ACTION_MESSAGE = "qrom.component.push.action.MESSAGE";
	public static final String EXTRA_MSG_ID = "msgId";
	public static final String EXTRA_MSG_TYPE = "msgType";
	public static final String EXTRA_MSG_DATA = "msgData";
	public static final String EXTRA_MSG_FLAG = "msgFlag";

	@Override
	public void onReceive(Context context, Intent intent) {
		onMessage(context, intent.getIntExtra(EXTRA_MSG_ID, 0), intent.getIntExtra(EXTRA_MSG_TYPE, 0),
				intent.getByteArrayExtra(EXTRA_MSG_DATA), intent.getBooleanExtra(EXTRA_MSG_FLAG, false));
	}

	public abstract void onMessage(Context context, int msgId, int msgType, byte[] msgData, boolean msgFlag);
}
