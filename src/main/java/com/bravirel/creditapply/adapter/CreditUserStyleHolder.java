/*
 * View holder for a CreditUserStyleAdapter row: title, description, image and extra text views,
 * plus a reference to the owning adapter.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class  CreditUserStyleHolder {
  public TextView titleText;
  public TextView descText;
  public ImageView image;
  public TextView extraText;
  final CreditUserStyleAdapter adapter;
  CreditUserStyleHolder(CreditUserStyleAdapter myadapter) {
      this.adapter = myadapter;
  }
}
