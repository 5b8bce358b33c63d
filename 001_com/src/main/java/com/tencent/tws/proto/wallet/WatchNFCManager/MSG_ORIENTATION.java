/*
 * Defines three orientation constants in the pre-enum style: each instance pairs an array slot, an
 * int wire value and a label. Each instance registers itself in a private array when it is
 * created. The convert methods map an int value or a label back to the shared instance by scanning
 * that array.
 */
package com.tencent.tws.proto.wallet.WatchNFCManager;

import java.io.Serializable;

public final class MSG_ORIENTATION implements Serializable
{

    public static final int _UNKNOWN = 1;

    public static final int _FORWARD = 2;

    public static final int _BACKWARD = 3;

    // Must be initialised before the instances below, which register themselves here.
    private static MSG_ORIENTATION[] __values = new MSG_ORIENTATION[3];

    /**
     * Slot index and wire value differ by one, e.g. FORWARD sits at index 1 but its value()
     * returns 2.
     */
    public static final MSG_ORIENTATION UNKNOWN = new MSG_ORIENTATION(0, _UNKNOWN, "UNKNOWN");

    public static final MSG_ORIENTATION FORWARD = new MSG_ORIENTATION(1, _FORWARD, "FORWARD");

    public static final MSG_ORIENTATION BACKWARD = new MSG_ORIENTATION(2, _BACKWARD, "BACKWARD");

    private String label = new String();

    private int __value;
    private MSG_ORIENTATION(int index, int value, String label)
    {
        this.label = label;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Linear scan by value: convert(3) checks UNKNOWN (1) and FORWARD (2), then returns BACKWARD;
     * a value with no match falls through to null.
     */
    public static MSG_ORIENTATION convert(int value)
    {
        int i = 0;
        while (i < __values.length)
        {
            if (__values[i].value() == value)
            {
                return __values[i];
            }
            i++;
        }
        assert (false);
        return null;
    }

    public static MSG_ORIENTATION convert(String value)
    {
        int i = 0;
        while (i < __values.length)
        {
            if (__values[i].toString().equals(value))
            {
                return __values[i];
            }
            i++;
        }
        assert (false);
        return null;
    }

    public int value()
    {
        return this.__value;
    }

    @Override
    public String toString()
    {
        return this.label;
    }

}
