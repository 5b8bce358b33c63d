/*
 * Runnable that UpdateFileCallback posts with a 100 ms delay; when run, it resumes the transfer on
 * that callback's sender, passing true and the caller's callback.
 */
package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.api.OtaCallback;

final class DelayedResume implements Runnable {
    private UpdateFileCallback fileCallback;

    DelayedResume(UpdateFileCallback fileCallback, OtaCallback handler)
    {
        this.fileCallback = fileCallback;
        callback = handler;
    }
    @Override
    public final void run()
    {
        fileCallback.sender.startTransfer(true, callback);
    }

    private final OtaCallback callback;
}
