/*
 * A callback with no arguments that DownloadObserver fires when download progress or state
 * changes.
 */
package com.bravirel.financeasis.core;

public abstract interface RefreshListener
{
  public abstract void onRefresh();
}
