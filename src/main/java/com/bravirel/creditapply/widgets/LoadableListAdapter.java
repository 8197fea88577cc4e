/*
 * A ListAdapter that adds a per-position boolean check, isLoadable.
 */
package com.bravirel.creditapply.widgets;

import android.widget.ListAdapter;

public abstract interface LoadableListAdapter extends ListAdapter
{
  public abstract boolean isLoadable(int position);
}
