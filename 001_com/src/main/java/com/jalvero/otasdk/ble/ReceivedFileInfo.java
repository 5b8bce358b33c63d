/*
 * Result of a received-file reply: an index and the raw received bytes, which toString prints as
 * hex.
 */
package com.jalvero.otasdk.ble;

public final class ReceivedFileInfo {
    private int index;
    private byte[] recvBytes;

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setRecvBytes(byte[] recvBytes) {
        this.recvBytes = recvBytes;
    }
    @Override
    public String toString() {
        return "received index: " + index + ", recv bytes: " + ByteUtils2.toHex(recvBytes);
    }
}
