/*
 * Receives the AppInfo list that the service posts on the main thread after filling in icons.
 */
package com.bravirel.financeasis;

import java.util.List;

public abstract interface AppsLoadedCallback
{
  public abstract void onAppsLoaded(List apps);
}
