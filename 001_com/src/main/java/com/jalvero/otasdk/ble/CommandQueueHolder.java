/*
 * Holds the single RequestQueue2, created when getInstance first touches this holder class.
 */
package com.jalvero.otasdk.ble;

final class CommandQueueHolder {
    static final RequestQueue2 INSTANCE = new RequestQueue2((byte) 0);
}
