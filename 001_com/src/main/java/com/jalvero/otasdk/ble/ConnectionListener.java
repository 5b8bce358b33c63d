/*
 * Declares no methods; RequestQueue2 registers a QueueConnectionListener, which implements it,
 * through BleManager.addListener.
 */
package com.jalvero.otasdk.ble;

public interface ConnectionListener {
}
