/*
 * Lists three audio format codes as fixed instances, each stored at its index in __values while
 * carrying a separate int value. convert scans __values in order and matches by value or by exact
 * name.
 */
package CyraZo.QB;

import java.io.Serializable;

public final class E_AUDIO_FORMAT
  implements Serializable
{
  public static final int _E_AUDIO_FORMAT_PCM_16Bit_MONO_16000Hz = 146;
  public static final int _E_AUDIO_FORMAT_SPEEX_WB_7 = 16779154;
  public static final int _E_AUDIO_FORMAT_AMR = 33554432;
  private static E_AUDIO_FORMAT[] __values = new E_AUDIO_FORMAT[3];
  public static final E_AUDIO_FORMAT E_AUDIO_FORMAT_PCM_16Bit_MONO_16000Hz = new E_AUDIO_FORMAT(0, 146, "E_AUDIO_FORMAT_PCM_16Bit_MONO_16000Hz");
  public static final E_AUDIO_FORMAT E_AUDIO_FORMAT_SPEEX_WB_7 = new E_AUDIO_FORMAT(1, 16779154, "E_AUDIO_FORMAT_SPEEX_WB_7");
  /**
   * Index and value differ here: convert(33554432) checks indices 0 and 1, then returns this
   * instance from index 2.
   */
  public static final E_AUDIO_FORMAT E_AUDIO_FORMAT_AMR = new E_AUDIO_FORMAT(2, 33554432, "E_AUDIO_FORMAT_AMR");
  private String __T = new String();
  private int __value;

  private E_AUDIO_FORMAT(int index, int value, String name)
  {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  public static E_AUDIO_FORMAT convert(int value)
  {
    for (int i = 0; i < __values.length; i++)
      if (__values[i].value() == value)
        return __values[i];
    assert (false);
    // Any other code returns null; the assert fires only with assertions enabled.
    return null;
  }

  public static E_AUDIO_FORMAT convert(String name)
  {
    for (int i = 0; i < __values.length; i++)
      if (__values[i].toString().equals(name))
        return __values[i];
    assert (false);
    return null;
  }

  public int value()
  {
    return this.__value;
  }

  public String toString()
  {
    return this.__T;
  }
}
