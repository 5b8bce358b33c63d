/*
 * Enum-like type with two fixed instances, each pairing an int value with its name string. The
 * static block allocates __values before building the instances, because each private constructor
 * stores itself in that array. convert(int) and convert(String) scan the array from index 0 and
 * return the first match. When nothing matches, they hit an assert that only fires with assertions
 * enabled, and otherwise return null.
 */
package privivo;

import java.io.Serializable;

public final class DeviceSubType
    implements Serializable
{

    private DeviceSubType(int index, int val, String name)
    {
        __T = new String();
        __T = name;
        __value = val;
        // The array must already be allocated and the index must fit its length. The static block
        // guarantees both.
        __values[index] = this;
    }

    public static DeviceSubType convert(int val)
    {
        DeviceSubType deviceSubType;
        int i = 0;
        do
        {
            if(i >= __values.length)
                break;
            // For example, convert(1) skips index 0, whose value is 0, and returns the instance at
            // index 1. convert(5) runs past both entries.
            if(__values[i].value() != val)
            {
                i++;
                continue;
            }
            deviceSubType = __values[i];
            return deviceSubType;
        } while(true);
        assert false;
        deviceSubType = null;
        return deviceSubType;
    }

    public static DeviceSubType convert(String name)
    {
        DeviceSubType deviceSubType;
        int i = 0;
        do
        {
            if(i >= __values.length)
                break;
            // Names are compared exactly, for example "DeviceSubType_BoHai". A null name matches
            // nothing, because String.equals(null) is false.
            if(!__values[i].toString().equals(name))
            {
                i++;
                continue;
            }
            deviceSubType = __values[i];
            return deviceSubType;
        } while(true);
        assert false;
        deviceSubType = null;
        return deviceSubType;
    }

    public int value()
    {
        return __value;
    }

    public String toString()
    {
        return __T;
    }

    private static DeviceSubType __values[];
    private int __value;
    private String __T;
    public static final int _DeviceSubType_BoHai = 0;
    public static final int _DeviceSubType_LanJing = 1;
    public static final DeviceSubType DeviceSubType_BoHai;
    public static final DeviceSubType DeviceSubType_LanJing;

    static 
    {
        // The size has to equal the number of instances constructed below, because each
        // constructor writes to its own slot.
        __values = new DeviceSubType[2];
        DeviceSubType_BoHai = new DeviceSubType(0, 0, "DeviceSubType_BoHai");
        DeviceSubType_LanJing = new DeviceSubType(1, 1, "DeviceSubType_LanJing");
    }
}
