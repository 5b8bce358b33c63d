/*
 * Handles the file-state reply. If the sender accepts the reported status, the transfer resumes
 * 100 ms later through DelayedResume; if not, the caller gets code 9. Failures are forwarded
 * unchanged.
 */
package com.jalvero.otasdk.ble;

import com.jalvero.otasdk.api.OtaCallback;

final class UpdateFileCallback implements OtaCallback {
    /**
     * Package-visible so that DelayedResume can reach the sender.
     */
    OtaSender sender;
    UpdateFileCallback(OtaSender manager, OtaCallback handler)
    {
        sender = manager;
        callback = handler;
    }
    @Override public final void onFailed(int errCode)
    {
        callback.onFailed(errCode);
    }

    @Override public final void onSuccess(Object filestatus)
    {
        UpdateFileStatus fileStatus = (UpdateFileStatus) filestatus;
        new StringBuilder().append("ota file state: ").append(fileStatus.toString());

        if (sender.applyFileState(fileStatus))
        {
            sender.handler.postDelayed(new DelayedResume(this, callback), 100);
        }
        else
        {
            callback.onFailed(9);
        }
    }
    private final OtaCallback callback;
}
