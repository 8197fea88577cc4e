package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose section rows (the view types the adapter reports as loadable) stay pinned at the top
 * while their section scrolls, pushed up by the next section row.
 */
public class PinnedSectionListView extends ListView {

	AbsListView.OnScrollListener externalScrollListener;
	private final DataSetObserver dataObserver = new PinnedSectionDataObserver(this);
	private View headerView;
	private int headerPosition = -1;
	private int headerOffset;

	public PinnedSectionListView(Context context) {
		super(context);
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
	}

	static boolean isItemViewTypePinned(ListAdapter adapter, int viewType) {
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof LoadableListAdapter && ((LoadableListAdapter) adapter).isLoadable(viewType);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		externalScrollListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (getAdapter() != null) {
			getAdapter().unregisterDataSetObserver(dataObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		hideHeader();
		post(new PinnedSectionRefreshTask(this));
	}

	int findHeaderIndex(int position) {
		ListAdapter adapter = getAdapter();
		for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
			if (isItemViewTypePinned(adapter, adapter.getItemViewType(i))) {
				return i;
			}
		}
		return -1;
	}

	void showHeader(int position, int firstVisible, int visibleCount) {
		if (headerPosition != position || headerView == null) {
			headerView = getAdapter().getView(position, null, this);
			int width = getWidth() - getPaddingLeft() - getPaddingRight();
			headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
			headerPosition = position;
		}
		// The next section row pushes the pinned one up as it reaches it.
		headerOffset = 0;
		for (int i = firstVisible + 1; i < firstVisible + visibleCount && i < getAdapter().getCount(); i++) {
			if (isItemViewTypePinned(getAdapter(), getAdapter().getItemViewType(i))) {
				View next = getChildAt(i - firstVisible);
				if (next != null && next.getTop() < headerView.getHeight()) {
					headerOffset = next.getTop() - headerView.getHeight();
				}
				break;
			}
		}
		invalidate();
	}

	void hideHeader() {
		headerView = null;
		headerPosition = -1;
		invalidate();
	}

	void updateHeader() {
		hideHeader();
		ListAdapter adapter = getAdapter();
		if (adapter == null || getChildCount() == 0) {
			return;
		}
		int first = getFirstVisiblePosition();
		int index = findHeaderIndex(first);
		if (index > -1 && !(index == first && getChildAt(0).getTop() == getPaddingTop())) {
			showHeader(index, first, getChildCount());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerView != null) {
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + headerOffset);
			drawChild(canvas, headerView, getDrawingTime());
			canvas.restore();
		}
	}
}
