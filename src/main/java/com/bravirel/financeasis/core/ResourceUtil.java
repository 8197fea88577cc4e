package com.bravirel.financeasis.core;

import android.content.Context;

/**
 * Looks resources up by name, so this package needs no R class of its own.
 */
public class ResourceUtil
{
  private static int getId(Context context, String name, String type)
  {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }

  public static int getDrawableId(Context context, String name)
  {
    return getId(context, name, "drawable");
  }

  public static int getStringId(Context context, String name)
  {
    return getId(context, name, "string");
  }

  public static int getLayoutId(Context context, String name)
  {
    return getId(context, name, "layout");
  }

  public static int getViewId(Context context, String name)
  {
    return getId(context, name, "id");
  }
}
