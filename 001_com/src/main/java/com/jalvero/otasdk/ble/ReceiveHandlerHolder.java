/*
 * Holds the single ReceiveHandler, created once when this class is first initialized.
 */
package com.jalvero.otasdk.ble;

final class ReceiveHandlerHolder
{
    static final ReceiveHandler instance = new ReceiveHandler();
}
