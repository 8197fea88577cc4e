/*
 * A Handler on the service's worker looper that turns message codes into service work. Code 0 runs
 * createShortcutIfReady, code 1 runs loadIconsAndNotify, and any other code is ignored.
 */
package com.bravirel.financeasis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler
{
  final FinanceAsisService service;

  public ServiceHandler(FinanceAsisService financeAsisService, Looper looper)
  {
    super(looper);
    service = financeAsisService;
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0:
    	service.createShortcutIfReady();
    	return;
    case 1:
    	service.loadIconsAndNotify();
    	return;
    default:
    	return;
    }
  }
}
