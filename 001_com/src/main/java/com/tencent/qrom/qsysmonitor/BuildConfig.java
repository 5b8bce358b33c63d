package com.tencent.qrom.qsysmonitor;

public final class BuildConfig
{
  public static final boolean DEBUG = true;
}
