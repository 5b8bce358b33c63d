// Stands in for Samsung Health's HealthDataStore (com.samsung.android.sdk.healthdata): Samsung Health is not installed here, so every connection fails with PLATFORM_NOT_INSTALLED.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HealthDataStore {
    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private final ConnectionListener mListener;

    public HealthDataStore(Context context, ConnectionListener listener) {
        mListener = listener;
    }

    public void connectService() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onConnectionFailed(new HealthConnectionErrorResult(
                        HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED, true));
            }
        });
    }

    public void disconnectService() {
    }

    static IllegalStateException notConnected() {
        return new IllegalStateException("The store is not connected");
    }
}
