/*
 * Holds one theme row's icon and four text views, with the CreditMainThemeAdapter given at
 * construction.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CreditMainThemeViewHolder{

    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView status;

    public TextView extra;

    final CreditMainThemeAdapter adapter;

    CreditMainThemeViewHolder(CreditMainThemeAdapter adapter) {
        this.adapter = adapter;
    }

}
