/*
 * Maps the security service's integer return codes to named singleton instances and back. Each
 * constant registers itself in the shared values array at its own index as it is built. The two
 * convert methods scan that array, one by numeric value and one by name.
 */
package TRom;

import java.io.Serializable;

public final class Securty_RetCode implements Serializable
{
    public static final int _SEC_RC_OK = 0;
    public static final int _SEC_RC_INVALID_APP = -1;
    public static final int _SEC_RC_INVALID_SESSIONID = -2;
    public static final int _SEC_RC_ROOT_PUBKEY_EXPIRED = -3;
    public static final int _SEC_RC_APP_PUBKEY_EXPIRED = -4;
    public static final int _SEC_RC_INVALID_PARAM = -5;
    public static final int _SEC_RC_DECRYPT_FAILED = -6;
    public static final int _SEC_RC_SERVER_ERR = -999;

    /**
     * Must stay above the constants. Static initializers run in textual order and each constructor
     * writes into this array, so declaring it below them would leave it null during construction.
     * Its length of 8 matches the eight constants and their indexes 0 to 7.
     */
    private static Securty_RetCode[] values = new Securty_RetCode[8];

    public static final Securty_RetCode SEC_RC_OK = new Securty_RetCode(0, _SEC_RC_OK, "SEC_RC_OK");
    public static final Securty_RetCode SEC_RC_INVALID_APP = new Securty_RetCode(1, _SEC_RC_INVALID_APP, "SEC_RC_INVALID_APP");
    public static final Securty_RetCode SEC_RC_INVALID_SESSIONID = new Securty_RetCode(2, _SEC_RC_INVALID_SESSIONID, "SEC_RC_INVALID_SESSIONID");
    public static final Securty_RetCode SEC_RC_ROOT_PUBKEY_EXPIRED = new Securty_RetCode(3, _SEC_RC_ROOT_PUBKEY_EXPIRED, "SEC_RC_ROOT_PUBKEY_EXPIRED");
    public static final Securty_RetCode SEC_RC_APP_PUBKEY_EXPIRED = new Securty_RetCode(4, _SEC_RC_APP_PUBKEY_EXPIRED, "SEC_RC_APP_PUBKEY_EXPIRED");
    public static final Securty_RetCode SEC_RC_INVALID_PARAM = new Securty_RetCode(5, _SEC_RC_INVALID_PARAM, "SEC_RC_INVALID_PARAM");
    public static final Securty_RetCode SEC_RC_DECRYPT_FAILED = new Securty_RetCode(6, _SEC_RC_DECRYPT_FAILED, "SEC_RC_DECRYPT_FAILED");
    public static final Securty_RetCode SEC_RC_SERVER_ERR = new Securty_RetCode(7, _SEC_RC_SERVER_ERR, "SEC_RC_SERVER_ERR");

    public final int value()
    {
        return value;
    }

    public final String toString()
    {
        return name;
    }

    /**
     * Linear scan by numeric code. For example, convert(-6) reaches index 6 and returns
     * SEC_RC_DECRYPT_FAILED. An unknown code trips the assert when assertions are enabled and
     * otherwise returns null.
     */
    public static Securty_RetCode convert(int value)
    {
        for (int i = 0; i < values.length; ++i)
        {
            if (values[i].value() == value)
            {
                return values[i];
            }
        }

        assert false;
        return null;
    }

    /**
     * Matches the exact, case-sensitive name string. An unknown name ends the same way as
     * convert(int).
     */
    public static Securty_RetCode convert(String name)
    {
        for (int i = 0; i < values.length; ++i)
        {
            if (values[i].toString().equals(name))
            {
                return values[i];
            }
        }

        assert false;
        return null;
    }

    private Securty_RetCode(int index, int value, String name)
    {
        this.name = name;
        this.value = value;
        values[index] = this;
    }

    private String  name = new String();
    private int     value;
}
