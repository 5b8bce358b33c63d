/*
 * Runs on BleManager's main-looper handler when no reply has cancelled it in time;
 * BleManager.timedOut, shared with processReceived, records whether the previous expiry already
 * happened.
 */
package com.jalvero.otasdk.ble;

import java.util.List;

// The first timeout resends the last command, a second one fails all pending requests
final class TimeoutTask implements Runnable {
    private BleManager manager;

    TimeoutTask(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // processReceived clears timedOut when a real reply arrives, so a later expiry starts over
        // with a resend.
        if (this.manager.timedOut) {
            this.manager.timedOut = false;
            List requests = RequestQueue2.getInstance().getCommands();
            if (requests.size() > 0) {
                for (Request2 request : (List<Request2>) requests) {
                    // Every queued request gets failure code 2, and the queue is then emptied.
                    request.callback.onFailed(2);
                }
            }

            RequestQueue2.getInstance().reset();
        } else {
            this.manager.timedOut = true;
            if (this.manager.lastSentData != null) {
                // The receive handler is reset before the resend; send arms the timeout again,
                // since lastSentData only ever holds such -69 commands, provided both GATT handles
                // are still set.
                ReceiveHandlerHolder.instance.reset();
                this.manager.send(this.manager.lastSentData);
            }
        }

    }
}
