/*
 * Enum-like type with three constant instances, each holding an int value, which here equals its
 * array index, and its constant name. The static block creates __values first, and each private
 * constructor then places its instance into that array. convert(int) searches by value and
 * convert(String) by name, linearly from index 0. Either falls to null, behind an assert, when no
 * entry matches.
 */
package privivo;

import java.io.Serializable;

public final class DeviceType
    implements Serializable
{

    private DeviceType(int index, int val, String name)
    {
        __T = new String();
        __T = name;
        __value = val;
        // This registers the instance so that both convert methods can find it, which requires
        // __values to be allocated before any constructor runs.
        __values[index] = this;
    }

    public static DeviceType convert(int val)
    {
        DeviceType devicetype;
        int i = 0;
        do
        {
            if(i >= __values.length)
                break;
            // For example, convert(2) passes indices 0 and 1 and returns DeviceType_BoHai on the
            // third check. convert(3) finds nothing.
            if(__values[i].value() != val)
            {
                i++;
                continue;
            }
            devicetype = __values[i];
            return devicetype;
        } while(true);
        assert false;
        devicetype = null;
        return devicetype;
    }

    public static DeviceType convert(String name)
    {
        DeviceType devicetype;
        int i = 0;
        do
        {
            if(i >= __values.length)
                break;
            // The lookup uses the exact name given at construction. A null or unknown name yields
            // null.
            if(!__values[i].toString().equals(name))
            {
                i++;
                continue;
            }
            devicetype = __values[i];
            return devicetype;
        } while(true);
        assert false;
        devicetype = null;
        return devicetype;
    }

    public int value()
    {
        return __value;
    }

    public String toString()
    {
        return __T;
    }

    private static DeviceType __values[];
    private int __value;
    private String __T;
    public static final int _DeviceType_Watch = 0;
    public static final int _DeviceType_Band = 1;
    public static final int _DeviceType_BoHai = 2;
    public static final DeviceType DeviceType_Watch;
    public static final DeviceType DeviceType_Band;
    public static final DeviceType DeviceType_BoHai;

    static 
    {
        // The size of 3 must equal the count of instances below, or a constructor would store past
        // the end.
        __values = new DeviceType[3];
        DeviceType_Watch = new DeviceType(0, 0, "DeviceType_Watch");
        DeviceType_Band = new DeviceType(1, 1, "DeviceType_Band");
        DeviceType_BoHai = new DeviceType(2, 2, "DeviceType_BoHai");
    }
}
