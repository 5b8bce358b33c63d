// Stands in for the push component's message receiver base: the push service would call onMessage per message.
package qrom.component.push;

import android.content.Context;

public abstract class TCMMsgReceiverBase {

	public abstract void onMessage(Context context, int msgId, int msgType, byte[] msgData, boolean msgFlag);
}
