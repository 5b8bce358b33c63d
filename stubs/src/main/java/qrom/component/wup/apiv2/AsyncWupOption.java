// Stands in for the component SDK's AsyncWupOption: a WupOption plus the looper that async results are delivered on.
package qrom.component.wup.apiv2;

import android.os.Looper;

public class AsyncWupOption extends WupOption {

	/** null: results are delivered on the worker thread that ran the request. */
	private final Looper mCallbackLooper;

	public AsyncWupOption(WupType wupType) {
		this(wupType, null);
	}

	public AsyncWupOption(WupType wupType, Looper callbackLooper) {
		super(wupType);
		mCallbackLooper = callbackLooper;
	}

	/** Copies the settings of a blocking call's option. */
	public AsyncWupOption(WupOption option, Looper callbackLooper) {
		this(option.getWupType(), callbackLooper);
		setTimeoutMs(option.getTimeoutMs());
		setRequestEnvType(option.getRequestEnvType());
	}

	public Looper getCallbackLooper() {
		return mCallbackLooper;
	}
}
