/*
 * View holder caching the title, divider, icon and container views of one option row.
 */
package com.bravirel.creditapply.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 选项
 */
class QaskOptionHolder {
    TextView title;
    View divider;
    ImageView icon;
    View container;
}
