/*
 * Groups four view references for one cell: a title, a divider, a container and an icon.
 */
package com.bravirel.creditapply.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {

    TextView title;
    View divider;
    View container;
    ImageView icon;

    CardViewHolder() {
    }
}
