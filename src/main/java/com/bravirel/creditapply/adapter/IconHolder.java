/*
 * Holds the single icon view of a row that shows only an image.
 */
package com.bravirel.creditapply.adapter;

import android.widget.ImageView;

class IconHolder{
	ImageView icon;
}
