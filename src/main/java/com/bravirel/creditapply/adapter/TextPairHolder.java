/*
 * Holds the title and subtitle text views of a two-line row.
 */
package com.bravirel.creditapply.adapter;

import android.widget.TextView;

class TextPairHolder{
	TextView title;
	TextView subtitle;
}
