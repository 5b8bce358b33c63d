/*
 * Notified by ReceiveHandler after a full reply is dispatched, or after bad data has failed and
 * cleared the pending requests.
 */
package com.jalvero.otasdk.ble;

public interface CompletionListener {
    void onComplete();
}
