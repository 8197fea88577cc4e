/*
 * Draws the letters A to Z in equal rows and, while touched, maps the finger's Y to a letter,
 * shows it in the indicator view and scrolls the list to that letter's section. setListView and
 * setIndicatorView must both be called before any touch; the section indexer is the list's adapter
 * and is fetched again on touch if it was null.
 */
package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;

public class SideBar extends View {
	private char[] letters;
	private int itemHeight = 30;
	private ListView listView;
	private SectionIndexer indexer = null;
	private TextView indicatorView;

	public SideBar(Context context) {
		super(context);
		init();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Screen height less 180dp, shared by 26 rows; e.g. 1920px with 180dp = 540px gives 1380 /
		// 26 = 53px.
		itemHeight=(FrameApp.instance.utils.getHeightPixels()-FrameApp.instance.utils.dpToPx(180))/26;
		letters = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
	}

	public void setListView(ListView listView) {
		this.listView = listView;
		indexer = (SectionIndexer) listView.getAdapter();
	}

	public void setIndicatorView(TextView indicatorView) {
		this.indicatorView = indicatorView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0xFF595C61);
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.CENTER);
		float x = getMeasuredWidth() / 2;
		for (int i = 0; i < letters.length; i++) {
			// Row i's text baseline is at itemHeight times (i + 1), so the first letter ends one
			// row down.
			canvas.drawText(String.valueOf(letters[i]), x, itemHeight + itemHeight * i, paint);
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Y divided by row height, clamped to 0..25; e.g. Y 120 with 53px rows gives 2, which is
		// C.
		int index = (int) event.getY() / itemHeight;
		if (index >= letters.length) {
			index = letters.length - 1;
		} else {
			if (index < 0) {
				index = 0;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			indicatorView.setVisibility(View.VISIBLE);
			indicatorView.setText("" + letters[index]);
			if(indexer==null){
				indexer = (SectionIndexer) listView.getAdapter();
			}
			// The letter is passed as its char code, so the adapter must index sections by that
			// code; -1 means no matching position and the list stays put.
			int position = indexer.getPositionForSection(letters[index]);
			if (position != -1) {
				listView.setSelection(position);
			}
		} else {
			indicatorView.setVisibility(View.INVISIBLE);
		}
		// Returning true keeps move and up events coming for the whole gesture.
		return true;
	}

}
