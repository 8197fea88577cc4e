/*
 * Holds the single label view of a SelectGradeAdapter row.
 */
package com.bravirel.creditapply.adapter;

import android.widget.TextView;

class SelectGradeViewHolder {

	TextView label;
}
