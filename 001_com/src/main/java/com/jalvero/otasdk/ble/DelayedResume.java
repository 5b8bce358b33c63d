package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.callback.OtaCallback;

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
        tmp.tmp.queryFileState(true, callback);
    }

    private final OtaCallback callback;
}
