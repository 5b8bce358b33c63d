/*
 * Decodes one received BLE frame into flags and, for ordinary frames, an index, a total count and
 * payload bytes. A frame equal to either of two fixed command frames is flagged special and gets
 * no payload, and a third fixed frame is reported with a bad length. Other frames must pass the
 * CRC check. Their length, index and count fields each take two bytes when the first byte's high
 * bit is set, which shifts every later field one byte right.
 */
package com.jalvero.otasdk.ble;

import java.util.Arrays;

public final class Packet {
    public boolean isLengthOk() {
        return lengthOk;
    }

    public boolean isSpecial() {
        return special;
    }

    public int getIndex() {
        // Returns -1 only when no payload object was built: special frames, the third fixed frame,
        // or a failed CRC check.
        return payload != null ? payload.index : -1;
    }

    public int getCount() {
        return payload != null ? payload.count : -1;
    }

    public byte[] getPayload() {
        return payload != null ? payload.data : null;
    }

    private boolean lengthOk = false;
    private boolean special = false;

    private PacketPayload payload = null;

    public Packet(byte[] raw) {
        // Passes only when crc16 over the whole frame is zero and the frame has more than four
        // bytes.
        boolean crcPass = ByteUtils2.crc16(raw) == 0 && raw.length > 4;
        String hex = ByteUtils2.toHex(raw);
        special = Commands.frameOneHex.equals(hex)
                || ByteUtils2.toHex(Commands.frameTwo).equals(hex);
        if (Commands.frameThreeHex.equals(hex)) {
            lengthOk = false;
            return;
        }
        if (!crcPass || special) return;
        payload = new PacketPayload();
        int lenOffset = 0;
        int declaredLen;
        if (ByteUtils2.isHighBitSet(raw[1])) {
            declaredLen = ByteUtils2.combineSevenBit(raw[1], raw[2]);
            lenOffset = 1;
        } else {
            declaredLen = raw[1];
        }
        int start = lenOffset + 4;
        // Example: a 12-byte frame with a one-byte length must declare 8 (12 - 4). The same frame
        // with a two-byte length must declare 7.
        if (declaredLen != raw.length - start) {
            lengthOk = false;
            return;
        }
        lengthOk = true;
        int seek = lenOffset + 3;
        int idxExtra = 0, cntExtra = 0;
        if (ByteUtils2.isHighBitSet(raw[seek])) {
            payload.index = ByteUtils2.combineSevenBit(raw[seek], raw[seek + 1]);
            idxExtra = 1;
        } else {
            payload.index = raw[seek];
        }
        seek += 1 + idxExtra;
        if (ByteUtils2.isHighBitSet(raw[seek])) {
            payload.count = ByteUtils2.combineSevenBit(raw[seek], raw[seek + 1]);
            cntExtra = 1;
        } else {
            payload.count = raw[seek];
        }
        // If the copy or unscrambling below throws, data stays this zero-filled array sized to the
        // declared length.
        payload.data = new byte[declaredLen];
        try {
            if (ByteUtils2.isReady()) {
                payload.data = ByteUtils2.unscramble(
                        Arrays.copyOfRange(raw, start + 1 + idxExtra + cntExtra, raw.length - 2));
                new StringBuilder().append("after decrypt: ").append(ByteUtils2.toHex(payload.data));
                return;
            }
            payload.data = Arrays.copyOfRange(raw, start + 1 + idxExtra + cntExtra, raw.length - 2);

        } catch (Exception e) {
            e.getMessage();
        }
    }

}
