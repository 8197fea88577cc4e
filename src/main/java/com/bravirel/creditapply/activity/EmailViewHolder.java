/*
 * Caches the views of one account list row so they are looked up only once.
 */
package com.bravirel.creditapply.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 账户列表的ViewHolder
 */
class EmailViewHolder {
    TextView nameView;
    TextView amountView;
    TextView timeView;
    TextView statusView;
    ImageView logoView;
}
