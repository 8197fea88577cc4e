package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text drawn underlined, as a link: the share text and the hotline number of the apply results.
 */
public class LineTextView extends TextView {

	public LineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getPaint().setUnderlineText(true);
	}
}
