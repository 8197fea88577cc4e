/*
 * A plain holder for a list row's View, its item id and its position.
 */
package com.bravirel.creditapply.widgets;

import android.view.View;

class ListItemHolder
{
  public View view;

  public long itemId;

  public int position;
}
