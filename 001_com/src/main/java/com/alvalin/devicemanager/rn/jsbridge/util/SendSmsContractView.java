package com.alvalin.devicemanager.rn.jsbridge.util;

import android.os.Build;

/**
 * The phone facts JS reads as constants.
 */
public class SendSmsContractView {

  /** The Android release, e.g. "9". */
  public static String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  /** The phone's model name. */
  public static String getPhoneType() {
    return Build.MODEL;
  }
}
