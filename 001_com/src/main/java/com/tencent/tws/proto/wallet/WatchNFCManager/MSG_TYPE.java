/*
 * Acts as an enum of four message kinds with codes 1 to 4, each constant storing itself in
 * __values at index 0 to 3 as it is built. convert maps a name or a code back to the shared
 * instance by linear search.
 */
package com.tencent.tws.proto.wallet.WatchNFCManager;

import java.io.Serializable;

public final class MSG_TYPE implements Serializable
{
    public static final int _TYPE_UNKNOWN = 1;
    public static final int _TYPE_RPC = 2;
    public static final int _TYPE_RPCS = 3;
    public static final int _TYPE_NOTIFY = 4;
    // Must be initialized before the constants below, which register themselves in it
    private static MSG_TYPE[] __values = new MSG_TYPE[4];
    public static final MSG_TYPE TYPE_UNKNOWN = new MSG_TYPE(0, _TYPE_UNKNOWN, "TYPE_UNKNOWN");
    public static final MSG_TYPE TYPE_RPC = new MSG_TYPE(1, _TYPE_RPC, "TYPE_RPC");
    public static final MSG_TYPE TYPE_RPCS = new MSG_TYPE(2, _TYPE_RPCS, "TYPE_RPCS");
    public static final MSG_TYPE TYPE_NOTIFY = new MSG_TYPE(3, _TYPE_NOTIFY, "TYPE_NOTIFY");

    public static MSG_TYPE convert(String __val)
    {
        for (int __i = 0; __i < __values.length; __i++)
        {
            if (__values[__i].toString().equals(__val))
            {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Compares against the code, so convert(2) gives TYPE_RPC while convert(4) gives TYPE_NOTIFY;
     * a code outside 1 to 4 returns null when assertions are disabled.
     */
    public static MSG_TYPE convert(int __val)
    {
        for (int __i = 0; __i < __values.length; __i++)
        {
            if (__values[__i].value() == __val)
            {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    public int value()
    {
        return this.__value;
    }

    public String toString()
    {
        return this.__name;
    }

    private MSG_TYPE(int index, int __value, String __name)
    {
        this.__name = __name;
        this.__value = __value;
        __values[index] = this;
    }

    /**
     * Replaced by the constructor's name argument, so the empty default is never seen by toString.
     */
    private String __name = new String();
    private int    __value;
}
