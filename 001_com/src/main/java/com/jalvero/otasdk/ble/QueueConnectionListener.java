/*
 * Connection listener that RequestQueue2 adds to BleManager; it declares no fields or methods
 * beyond its constructor.
 */
package com.jalvero.otasdk.ble;

final class QueueConnectionListener implements ConnectionListener {

    QueueConnectionListener(RequestQueue2 queue) { }
}
