/*
 * A Device whose type is DEVIE_NULL, whose deviceObj is null, and where every NullDev equals every
 * other NullDev.
 */
package com.tencent.tws.framework.common;

public class NullDev implements Device {

    public NullDev() {
    }

    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof NullDev))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Returns the same constant for every instance, matching equals, so all NullDev objects
        // act as one key in hash collections.
        return Device.enumDeviceType.DEVIE_NULL.toString().hashCode();
    }

    @Override
    public enumDeviceType deviceType() {
        return enumDeviceType.DEVIE_NULL;
    }

    @Override
    public Object deviceObj() {
        return null;
    }

    @Override
    public String devString() {
        return "Null Device";
    }
}
