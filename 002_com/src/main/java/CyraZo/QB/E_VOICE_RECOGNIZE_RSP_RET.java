/*
 * Result codes for a voice recognition response as an enum-like type, with zero for success and
 * negative codes for the failure kinds. Each constant registers itself in __values by slot.
 * convert maps an int code or a name back to the stored instance, and value returns the code.
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_VOICE_RECOGNIZE_RSP_RET
implements Serializable
{
  public static final int _E_VR_SUCCESS = 0;
  public static final int _E_VR_SERVICE_FAIL = -1;
  public static final int _E_VR_REC_FAIL = -2;
  public static final int _E_VR_TRANS_FAIL = -3;
  public static final int _E_VR_IFLY_PROCESS_ERROR = -4;
  public static final int _E_VR_UNSUPPORT_FORMAT = -5;

  // Must be initialized before the constants below, whose constructors register themselves here.
  private static E_VOICE_RECOGNIZE_RSP_RET[] __values = new E_VOICE_RECOGNIZE_RSP_RET[6];

  /**
   * Slots run from 0 to 5 while codes run from 0 down to -5, so a failure's slot is its negated
   * code. Adding a code needs both a new slot and a larger __values array.
   */
  public static final E_VOICE_RECOGNIZE_RSP_RET E_VR_SUCCESS = new E_VOICE_RECOGNIZE_RSP_RET(0, 0, "E_VR_SUCCESS");
  public static final E_VOICE_RECOGNIZE_RSP_RET E_VR_SERVICE_FAIL = new E_VOICE_RECOGNIZE_RSP_RET(1, -1, "E_VR_SERVICE_FAIL");
  public static final E_VOICE_RECOGNIZE_RSP_RET E_VR_REC_FAIL = new E_VOICE_RECOGNIZE_RSP_RET(2, -2, "E_VR_REC_FAIL");
  public static final E_VOICE_RECOGNIZE_RSP_RET E_VR_TRANS_FAIL = new E_VOICE_RECOGNIZE_RSP_RET(3, -3, "E_VR_TRANS_FAIL");
  public static final E_VOICE_RECOGNIZE_RSP_RET E_VR_IFLY_PROCESS_ERROR = new E_VOICE_RECOGNIZE_RSP_RET(4, -4, "E_VR_IFLY_PROCESS_ERROR");
  public static final E_VOICE_RECOGNIZE_RSP_RET E_VR_UNSUPPORT_FORMAT = new E_VOICE_RECOGNIZE_RSP_RET(5, -5, "E_VR_UNSUPPORT_FORMAT");

  private int __value = 0;
  private String __T = new String();

  private E_VOICE_RECOGNIZE_RSP_RET(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  public int value()
  {
    return this.__value;
  }

  /**
   * Searches by code, not by slot. convert(-3) checks the codes 0, -1, -2 and -3 and returns
   * E_VR_TRANS_FAIL from slot 3. A positive code matches nothing.
   */
  public static E_VOICE_RECOGNIZE_RSP_RET convert(int value)
  {
    for (int i = 0; i < __values.length; i++)
    {
      if (__values[i].value() == value) {
        return __values[i];
      }
    }
    assert (false);

    return null;
  }

  public static E_VOICE_RECOGNIZE_RSP_RET convert(String name)
  {
    for (int i = 0; i < __values.length; i++)
    {
      if (__values[i].toString().equals(name)) {
        return __values[i];
      }
    }
    assert (false);

    return null;
  }

  public String toString()
  {
    return this.__T;
  }
}
