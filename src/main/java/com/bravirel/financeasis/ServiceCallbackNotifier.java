/*
 * A Runnable posted to the main thread that passes the loaded app list to the service's callback.
 * It does nothing if the weakly held callback has already been collected.
 */
package com.bravirel.financeasis;

import java.util.List;

class ServiceCallbackNotifier
  implements Runnable
{
  final FinanceAsisService service;
  private final List apps;

  ServiceCallbackNotifier(FinanceAsisService financeAsisService, List list)
  {
    service = financeAsisService;
    apps = list;
  }

  public void run()
  {
    AppsLoadedCallback appsLoadCallback = (AppsLoadedCallback)service.callbackRef.get();
    if (appsLoadCallback != null)
      appsLoadCallback.onAppsLoaded(apps);
  }
}
