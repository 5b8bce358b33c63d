package com.alvalin.blecore.device.readwrite;

/**
 * One named write to the band: the bytes of one protocol page.
 */
public class Command {

    private final String mName;
    private final byte[] mData;

    public Command(String name, byte[] data) {
        mName = name;
        mData = data;
    }

    public String getName() {
        return mName;
    }

    public byte[] getData() {
        return mData;
    }
}
