/*
 * View holder for a row with two text views, a first and a second line.
 */
package com.bravirel.creditapply.adapter;

import android.widget.TextView;

class TitleSubtitleHolder{
	TextView firstText;
	TextView secondText;
}
