/*
 * Enum-like type with four constant instances, whose int values 0 to 3 equal their array slots.
 * The static block allocates __values, and each private constructor then registers itself there.
 * convert(int) and convert(String) look an instance up by value or by name through a linear scan
 * from slot 0. They return null, guarded by an assert, when the input matches no instance.
 */
package privivo;

import java.io.Serializable;

public final class E_ROM_TOKEN_TYPE
    implements Serializable
{

    private E_ROM_TOKEN_TYPE(int index, int val, String name)
    {
        __T = new String();
        __T = name;
        __value = val;
        // Registration here is what makes the instance visible to both convert methods.
        __values[index] = this;
    }

    public static E_ROM_TOKEN_TYPE convert(int val)
    {
        E_ROM_TOKEN_TYPE e_rom_token_type;
        int i = 0;
        do
        {
            if(i >= __values.length)
                break;
            // For example, convert(3) rejects slots 0, 1 and 2 and returns E_ROM_TOKEN_TYPE_PSKEY
            // from slot 3. Negative values and values above 3 yield null.
            if(__values[i].value() != val)
            {
                i++;
                continue;
            }
            e_rom_token_type = __values[i];
            return e_rom_token_type;
        } while(true);
        assert false;
        e_rom_token_type = null;
        return e_rom_token_type;
    }

    public static E_ROM_TOKEN_TYPE convert(String name)
    {
        E_ROM_TOKEN_TYPE e_rom_token_type;
        int i = 0;
        do
        {
            if(i >= __values.length)
                break;
            // The name must equal the constant's string exactly. For example,
            // "E_ROM_TOKEN_TYPE_SKEY" returns the instance with value 1.
            if(!__values[i].toString().equals(name))
            {
                i++;
                continue;
            }
            e_rom_token_type = __values[i];
            return e_rom_token_type;
        } while(true);
        assert false;
        e_rom_token_type = null;
        return e_rom_token_type;
    }

    public int value()
    {
        return __value;
    }

    public String toString()
    {
        return __T;
    }

    private static E_ROM_TOKEN_TYPE __values[];
    private int __value;
    private String __T;
    public static final int _E_ROM_TOKEN_TYPE_A2 = 0;
    public static final int _E_ROM_TOKEN_TYPE_SKEY = 1;
    public static final int _E_ROM_TOKEN_TYPE_ACCESS_TOKEN = 2;
    public static final int _E_ROM_TOKEN_TYPE_PSKEY = 3;
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_A2;
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_SKEY;
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_ACCESS_TOKEN;
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_PSKEY;

    static 
    {
        // The length of 4 matches the four constructors below, and each one fills its own slot.
        __values = new E_ROM_TOKEN_TYPE[4];
        E_ROM_TOKEN_TYPE_A2 = new E_ROM_TOKEN_TYPE(0, 0, "E_ROM_TOKEN_TYPE_A2");
        E_ROM_TOKEN_TYPE_SKEY = new E_ROM_TOKEN_TYPE(1, 1, "E_ROM_TOKEN_TYPE_SKEY");
        E_ROM_TOKEN_TYPE_ACCESS_TOKEN = new E_ROM_TOKEN_TYPE(2, 2, "E_ROM_TOKEN_TYPE_ACCESS_TOKEN");
        E_ROM_TOKEN_TYPE_PSKEY = new E_ROM_TOKEN_TYPE(3, 3, "E_ROM_TOKEN_TYPE_PSKEY");
    }
}
