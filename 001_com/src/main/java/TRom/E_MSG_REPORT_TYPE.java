/*
 * A single-constant set: EMRT_PROCESS_RESULT with value 1, stored in a one-slot array that both
 * convert methods search.
 */
package TRom;

import java.io.Serializable;

public final class E_MSG_REPORT_TYPE implements Serializable
{

    public static final int _EMRT_PROCESS_RESULT = 1;

    private static E_MSG_REPORT_TYPE __values[] = new E_MSG_REPORT_TYPE[1];
    public static final E_MSG_REPORT_TYPE EMRT_PROCESS_RESULT = new E_MSG_REPORT_TYPE(0, _EMRT_PROCESS_RESULT, "EMRT_PROCESS_RESULT");

    private String __T;
    private int __value;

    private E_MSG_REPORT_TYPE(int index, int i, String val)
    {
        __T = new String();
        __T = val;
        __value = i;
        __values[index] = this;
    }

    /**
     * Only 1 maps to a constant. Every other value, including 0, returns null or trips the
     * assertion when assertions are enabled.
     */
    public static E_MSG_REPORT_TYPE convert(int value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    /**
     * Name lookup uses case-sensitive equals, so only "EMRT_PROCESS_RESULT" matches.
     */
    public static E_MSG_REPORT_TYPE convert(String str)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(str))
                return __values[i];

        assert false;
        return null;
    }

    public final int value()
    {
        return __value;
    }

    public final String toString()
    {
        return __T;
    }
}
