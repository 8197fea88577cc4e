/*
 * The Binder returned by FinanceAsisService.onBind, through which a bound client gets the service
 * instance with getService.
 */
package com.bravirel.financeasis;

import android.os.Binder;

public class FinanceAsisBinder extends Binder
{
  final FinanceAsisService service;

  public FinanceAsisBinder(FinanceAsisService financeAsisService)
  {
    service = financeAsisService;
  }

  public FinanceAsisService getService()
  {
    return service;
  }
}
