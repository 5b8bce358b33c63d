/*
 * Enum-style holder for two device kinds, each instance pairing an int value with its name.
 * convert maps an int or a name back to an instance by scanning __values, and on no match trips
 * the assert and returns null.
 */
package TRom.privivo;

import java.io.Serializable;

public final class DeviceType implements Serializable {

    public static final int _DeviceType_Watch = 0;

    public static final int _DeviceType_Band = 1;
    /**
     * Must be declared above the constants: static fields initialize in text order, and each
     * constructor stores itself into this array, which would otherwise still be null.
     */
    private static DeviceType[] __values = new DeviceType[2];

    public static final DeviceType DeviceType_Watch = new DeviceType(0, _DeviceType_Watch, "DeviceType_Watch");

    public static final DeviceType DeviceType_Band = new DeviceType(1, _DeviceType_Band, "DeviceType_Band");

    public int value() {
        return __value;
    }

    public static DeviceType convert(int val) {
        for (int __i = 0; __i < __values.length; __i++) {
            if (__values[__i].value() == val) {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    public static DeviceType convert(String val) {
        for (int __i = 0; __i < __values.length; __i++) {
            if (__values[__i].toString().equals(val)) {
                return __values[__i];
            }
        }
        assert false;
        return null;
    }

    
    public String toString() {
        return __T;
    }

    private DeviceType(int index, int val, String s) {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;

}
