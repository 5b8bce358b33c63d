/*
 * Decoded file-state reply: the offset the device reports, the receive bitmap and the package
 * version bytes. toString prints both arrays as hex for logging.
 */
package com.jalvero.otasdk.ble;

public final class UpdateFileStatus {

    private int offset;
    private byte[] receiveBmp;
    private byte[] pkgVersion;



    public final int getOffset() {
        return this.offset;
    }
    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setReceiveBmp(byte[] receiveBmp) {
        this.receiveBmp = receiveBmp;
    }

    public final void setPkgVersion(byte[] pkgVersion) {
        this.pkgVersion = pkgVersion;
    }

    public final byte[] getReceiveBmp() {
        return this.receiveBmp;
    }

    @Override
    public String toString() {
        return "Offset: " + offset + ", receiveBmp: " + ByteUtils2.toHex(receiveBmp) + ", pkgVersion: " + ByteUtils2.toHex(pkgVersion);
    }
}
