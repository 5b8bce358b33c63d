/*
 * Enum-like type with two fixed instances whose int values, 1 and 2, differ from their array
 * slots, 0 and 1. The static block allocates __values first, and each constructor then records
 * itself at its slot. convert(int) matches on the stored value rather than the slot, and
 * convert(String) matches on the name. Both scan from slot 0 and fall through to null, with an
 * assert, when nothing matches.
 */
package privivo;

import java.io.Serializable;

public final class E_ROM_ACCOUNT_ACT_TYPE
    implements Serializable
{

    private E_ROM_ACCOUNT_ACT_TYPE(int index, int val, String name)
    {
        __T = new String();
        __T = name;
        __value = val;
        // The slot and the value are separate parameters here, so the array position never implies
        // the value.
        __values[index] = this;
    }

    public static E_ROM_ACCOUNT_ACT_TYPE convert(int val)
    {
        E_ROM_ACCOUNT_ACT_TYPE e_rom_account_act_type;
        int i = 0;
        do
        {
            if(i >= __values.length)
                break;
            // For example, convert(2) compares against 1 at slot 0, then 2 at slot 1, and returns
            // E_ROM_ACCOUNT_ACT_CHECK. convert(0) matches nothing, because no instance carries the
            // value 0.
            if(__values[i].value() != val)
            {
                i++;
                continue;
            }
            e_rom_account_act_type = __values[i];
            return e_rom_account_act_type;
        } while(true);
        assert false;
        e_rom_account_act_type = null;
        return e_rom_account_act_type;
    }

    public static E_ROM_ACCOUNT_ACT_TYPE convert(String name)
    {
        E_ROM_ACCOUNT_ACT_TYPE e_rom_account_act_type;
        int i = 0;
        do
        {
            if(i >= __values.length)
                break;
            // The comparison is against the exact constant name, for example
            // "E_ROM_ACCOUNT_ACT_LOGIN". A null or any other string returns null.
            if(!__values[i].toString().equals(name))
            {
                i++;
                continue;
            }
            e_rom_account_act_type = __values[i];
            return e_rom_account_act_type;
        } while(true);
        assert false;
        e_rom_account_act_type = null;
        return e_rom_account_act_type;
    }

    public int value()
    {
        return __value;
    }

    public String toString()
    {
        return __T;
    }

    private static E_ROM_ACCOUNT_ACT_TYPE __values[];
    private int __value;
    private String __T;
    public static final int _E_ROM_ACCOUNT_ACT_LOGIN = 1;
    public static final int _E_ROM_ACCOUNT_ACT_CHECK = 2;
    public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_LOGIN;
    public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_CHECK;

    static 
    {
        // This must be allocated before the two constructors write slots 0 and 1, and its length
        // must equal the instance count.
        __values = new E_ROM_ACCOUNT_ACT_TYPE[2];
        E_ROM_ACCOUNT_ACT_LOGIN = new E_ROM_ACCOUNT_ACT_TYPE(0, 1, "E_ROM_ACCOUNT_ACT_LOGIN");
        E_ROM_ACCOUNT_ACT_CHECK = new E_ROM_ACCOUNT_ACT_TYPE(1, 2, "E_ROM_ACCOUNT_ACT_CHECK");
    }
}
