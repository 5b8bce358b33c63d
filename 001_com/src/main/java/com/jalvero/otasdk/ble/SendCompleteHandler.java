/*
 * Completion callback that RequestQueue2 registers; each completed send marks the queue ready and
 * immediately writes the next head command.
 */
package com.jalvero.otasdk.ble;

public class SendCompleteHandler implements CompletionListener {
    final RequestQueue2 queue;

    SendCompleteHandler(RequestQueue2 RequestQueue) {
        queue = RequestQueue;
    }

    /**
     * Setting ready before processNext is required; otherwise, outside OTA mode, processNext would
     * skip sending and count a stall.
     */
    @Override
    public void onComplete() {
        queue.ready = true;
        queue.processNext();
    }
}
