/*
 * Mutable holder that Packet fills with a frame's index, total count and payload bytes.
 */
package com.jalvero.otasdk.ble;

public final class PacketPayload {
    public byte[] data;
    public int index;
    public int count;

}
