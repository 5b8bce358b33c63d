package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.api.OtaCallback;

final class DelayedResume implements Runnable {
    private UpdateFileCallback tmp;

    DelayedResume(UpdateFileCallback refer, OtaCallback handler)
    {
        tmp = refer;
        callback = handler;
    }
    @Override
    public final void run()
    {
        tmp.tmp.startTransfer(true, callback);
    }

    private final OtaCallback callback;
}
