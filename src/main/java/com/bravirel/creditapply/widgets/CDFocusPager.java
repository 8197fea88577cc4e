package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bravirel.creditapply.domain.advertise.Active;
import com.bravirel.creditapply.util.PicassoHolder;

import java.util.List;

/**
 * Endless banner pager: one ImageView per item, each tap and touch reported to the callback.
 */
public class CDFocusPager extends ViewPager {

	CDFocusCallback callback;
	ImageView[] imageViews = new ImageView[0];
	List<Active> items;
	int currentPosition;
	int realPosition;

	public CDFocusPager(Context context) {
		super(context);
	}

	public CDFocusPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageListener(CDFocusCallback callback) {
		this.callback = callback;
	}

	public void setItems(List<Active> items) {
		this.items = items;
		imageViews = new ImageView[items.size()];
		for (int i = 0; i < imageViews.length; i++) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setOnClickListener(new CDFocusItemClickListener(this, i));
			image.setOnTouchListener(new CDFocusTouchListener(this));
			imageViews[i] = image;
		}
		setOnPageChangeListener(new CDFocusPageListener(this));
		setAdapter(new CDFocusPagerAdapter(this));
		currentPosition = 0;
		realPosition = 0;
		setCurrentItem(0);
	}

	/** Shows the next banner, wrapping round after the last. */
	public void nextPage() {
		if (imageViews.length > 0) {
			setCurrentItem(currentPosition + 1, true);
		}
	}

	void loadImage(ImageView view, String url, int placeholder) {
		if (url == null || url.length() == 0) {
			return;
		}
		PicassoHolder.getPicasso(getContext()).load(url).placeholder(placeholder).error(placeholder).into(view);
	}
}
