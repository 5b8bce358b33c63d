/*
 * Handles a reply by first switching the GATT writer's long-timeout mode off on either path. A
 * failure is forwarded with its code. Success finishes the update without calling the wrapped
 * callback.
 */
package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.api.OtaCallback;

final class ResetFlagCallback implements OtaCallback {
    private OtaSender manager;
    ResetFlagCallback(OtaSender mgr, OtaCallback handler)
    {
        manager = mgr;
        callback = handler;
    }
    @Override public final void onFailed(int errCode)
    {
        manager.gattWriter.longTimeoutMode = false;
        callback.onFailed(errCode);
    }
    @Override public final void onSuccess(Object result)
    {
        manager.gattWriter.longTimeoutMode = false;
        manager.finishUpdate();
    }

    private final OtaCallback callback;
}
