package com.bravirel.financeasis.core;

import android.util.Log;

public class AsisLogger
{
  static boolean enabled = false;

  public static void debug(String tag, String message)
  {
    if (enabled)
      Log.d(tag, message);
  }

  public static void error(String tag, String message)
  {
    Log.e(tag, message);
  }
}
