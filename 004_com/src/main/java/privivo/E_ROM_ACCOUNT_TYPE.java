/*
 * Enum-like type with fourteen fixed instances, each holding an int value and its constant name.
 * The private constructor stores each instance in __values at a dense slot from 0 to 13, while the
 * values themselves are sparse: 0 to 6, then 10, 11, 30, 31, 32, 40 and 41. convert(int) walks the
 * slots comparing values, and convert(String) compares names. Each returns the first match, or
 * null after an assert when none is found. Callers must therefore pass the stored value, not the
 * slot position.
 */
package privivo;

import java.io.Serializable;

public final class E_ROM_ACCOUNT_TYPE
    implements Serializable
{

    private E_ROM_ACCOUNT_TYPE(int index, int val, String name)
    {
        __T = new String();
        __T = name;
        __value = val;
        // The slot index and the value are independent. From slot 7 onward they diverge, so slot 7
        // holds value 10.
        __values[index] = this;
    }

    public static E_ROM_ACCOUNT_TYPE convert(int val)
    {
        E_ROM_ACCOUNT_TYPE e_rom_account_type;
        int i = 0;
        do
        {
            if(i >= __values.length)
                break;
            // For example, convert(31) checks slots 0 through 9 with no match and returns the
            // instance in slot 10. convert(7) walks all fourteen slots and ends at null, because
            // no instance has the value 7.
            if(__values[i].value() != val)
            {
                i++;
                continue;
            }
            e_rom_account_type = __values[i];
            return e_rom_account_type;
        } while(true);
        assert false;
        e_rom_account_type = null;
        return e_rom_account_type;
    }

    public static E_ROM_ACCOUNT_TYPE convert(String name)
    {
        E_ROM_ACCOUNT_TYPE e_rom_account_type;
        int i = 0;
        do
        {
            if(i >= __values.length)
                break;
            // The match is on the exact stored name, so case and underscores must agree. A null
            // name never matches.
            if(!__values[i].toString().equals(name))
            {
                i++;
                continue;
            }
            e_rom_account_type = __values[i];
            return e_rom_account_type;
        } while(true);
        assert false;
        e_rom_account_type = null;
        return e_rom_account_type;
    }

    public int value()
    {
        return __value;
    }

    public String toString()
    {
        return __T;
    }

    private static E_ROM_ACCOUNT_TYPE __values[];
    private int __value;
    private String __T;
    public static final int _E_ROM_ACCOUNT_TYPE_QQ = 0;
    public static final int _E_ROM_ACCOUNT_TYPE_WEIXIN = 1;
    public static final int _E_ROM_ACCOUNT_TYPE_OPEN = 2;
    public static final int _E_ROM_ACCOUNT_TYPE_PHONE = 3;
    public static final int _E_ROM_ACCOUNT_TYPE_GUEST = 4;
    public static final int _E_ROM_ACCOUNT_TYPE_URL_PARAM = 5;
    public static final int _E_ROM_ACCOUNT_TYPE_PACE_MP = 6;
    public static final int _E_ROM_ACCOUNT_TYPE_PACE_NEW = 10;
    public static final int _E_ROM_ACCOUNT_TYPE_PACE_EMAIL = 11;
    /**
     * The values in this range skip ahead to 30, so gaps such as 7 to 9 and 12 to 29 are not valid
     * inputs to convert(int).
     */
    public static final int _E_ROM_ACCOUNT_TYPE_PACE_SDK = 30;
    public static final int _E_ROM_ACCOUNT_TYPE_PACE_SDK_H5 = 31;
    public static final int _E_ROM_ACCOUNT_TYPE_PACE_QQ = 32;
    public static final int _E_ROM_ACCOUNT_TYPE_FACEBOOK = 40;
    public static final int _E_ROM_ACCOUNT_TYPE_GOOGLE = 41;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_QQ;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_WEIXIN;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_OPEN;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PHONE;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_GUEST;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_URL_PARAM;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PACE_MP;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PACE_NEW;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PACE_EMAIL;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PACE_SDK;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PACE_SDK_H5;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PACE_QQ;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_FACEBOOK;
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_GOOGLE;

    static 
    {
        // The length must equal the fourteen instances created below, and it must be allocated
        // before any of them, because each constructor writes into it.
        __values = new E_ROM_ACCOUNT_TYPE[14];
        E_ROM_ACCOUNT_TYPE_QQ = new E_ROM_ACCOUNT_TYPE(0, 0, "E_ROM_ACCOUNT_TYPE_QQ");
        E_ROM_ACCOUNT_TYPE_WEIXIN = new E_ROM_ACCOUNT_TYPE(1, 1, "E_ROM_ACCOUNT_TYPE_WEIXIN");
        E_ROM_ACCOUNT_TYPE_OPEN = new E_ROM_ACCOUNT_TYPE(2, 2, "E_ROM_ACCOUNT_TYPE_OPEN");
        E_ROM_ACCOUNT_TYPE_PHONE = new E_ROM_ACCOUNT_TYPE(3, 3, "E_ROM_ACCOUNT_TYPE_PHONE");
        E_ROM_ACCOUNT_TYPE_GUEST = new E_ROM_ACCOUNT_TYPE(4, 4, "E_ROM_ACCOUNT_TYPE_GUEST");
        E_ROM_ACCOUNT_TYPE_URL_PARAM = new E_ROM_ACCOUNT_TYPE(5, 5, "E_ROM_ACCOUNT_TYPE_URL_PARAM");
        E_ROM_ACCOUNT_TYPE_PACE_MP = new E_ROM_ACCOUNT_TYPE(6, 6, "E_ROM_ACCOUNT_TYPE_PACE_MP");
        // Here the slot is 7 but the stored value is 10. convert(10) returns this instance, while
        // convert(7) does not.
        E_ROM_ACCOUNT_TYPE_PACE_NEW = new E_ROM_ACCOUNT_TYPE(7, 10, "E_ROM_ACCOUNT_TYPE_PACE_NEW");
        E_ROM_ACCOUNT_TYPE_PACE_EMAIL = new E_ROM_ACCOUNT_TYPE(8, 11, "E_ROM_ACCOUNT_TYPE_PACE_EMAIL");
        E_ROM_ACCOUNT_TYPE_PACE_SDK = new E_ROM_ACCOUNT_TYPE(9, 30, "E_ROM_ACCOUNT_TYPE_PACE_SDK");
        E_ROM_ACCOUNT_TYPE_PACE_SDK_H5 = new E_ROM_ACCOUNT_TYPE(10, 31, "E_ROM_ACCOUNT_TYPE_PACE_SDK_H5");
        E_ROM_ACCOUNT_TYPE_PACE_QQ = new E_ROM_ACCOUNT_TYPE(11, 32, "E_ROM_ACCOUNT_TYPE_PACE_QQ");
        // The final slot is 12 and the final value is 40. The last line uses slot 13, which fills
        // the array exactly.
        E_ROM_ACCOUNT_TYPE_FACEBOOK = new E_ROM_ACCOUNT_TYPE(12, 40, "E_ROM_ACCOUNT_TYPE_FACEBOOK");
        E_ROM_ACCOUNT_TYPE_GOOGLE = new E_ROM_ACCOUNT_TYPE(13, 41, "E_ROM_ACCOUNT_TYPE_GOOGLE");
    }
}
