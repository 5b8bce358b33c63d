/*
 * Holds the shared OtaSender, created once when this class is first initialized; ResponseParser
 * reaches it here for notifications.
 */
package com.jalvero.otasdk.ble;

final class OtaManagerHolder
{
    static final OtaSender manager = OtaSender.getInstance();
}
