// Stands in for the push component: there is no push service, so register and unregister answer "failed" (on the main thread).
package qrom.component.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TCMManager {

	/** The code every request fails with: no push service is present. */
	public static final int ERR_NO_PUSH_SERVICE = 101;

	private static TCMManager sInstance;

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static synchronized TCMManager initInstance(Context context, String qua) {
		if (sInstance == null) {
			sInstance = new TCMManager();
		}
		return sInstance;
	}

	public void register(final TCMRegisterCallback callback) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onFailed(ERR_NO_PUSH_SERVICE);
			}
		});
	}

	public void unRegister(String token, final TCMUnRegisterCallback callback) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.onFailed(ERR_NO_PUSH_SERVICE);
			}
		});
	}
}
