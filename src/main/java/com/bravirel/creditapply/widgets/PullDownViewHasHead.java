package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravirel.creditapply.R;

/**
 * A pull-to-refresh list with a "load more" footer. A released pull calls the listener's setUp,
 * a footer tap or a scroll past the end calls startLoadTask.
 */
public class PullDownViewHasHead extends LinearLayout implements ScrollOverTouchListener {

	ScrollOverListViewHasHead animView;
	View footerView;
	TextView loadMoreText;
	ProgressBar loadMoreProgress;
	boolean loadingMore;
	private boolean loadMoreEnabled;
	RefreshCallback refreshCallback = new EmptyPullDownListener(this);
	private final Handler handler = new PullDownHeadHandler(this);

	public PullDownViewHasHead(Context context) {
		super(context);
		init(context);
	}

	public PullDownViewHasHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		animView = new ScrollOverListViewHasHead(context);
		animView.setOnScrollOverListener(this);
		addView(animView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		footerView = LayoutInflater.from(context).inflate(R.layout.pulldown_footer, null);
		loadMoreText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);
		loadMoreProgress = (ProgressBar) footerView.findViewById(R.id.pulldown_footer_loading);
		footerView.setOnClickListener(new LoadMoreClickListener(this));
	}

	public ListView getListView() {
		return animView;
	}

	public void setPullDownListener(RefreshCallback callback) {
		refreshCallback = callback;
	}

	public void setPullEnabled(boolean enabled) {
		animView.pullEnabled = enabled;
	}

	public void refreshComplete() {
		animView.onRefreshComplete();
	}

	public void loadMoreComplete() {
		handler.sendEmptyMessage(5);
	}

	public void enableLoadMore() {
		if (!loadMoreEnabled) {
			loadMoreEnabled = true;
			animView.addFooterView(footerView);
		}
	}

	public void disableLoadMore() {
		if (loadMoreEnabled) {
			loadMoreEnabled = false;
			animView.removeFooterView(footerView);
		}
	}


	@Override
	public boolean onIndexScroll(int scrollState) {
		if (loadMoreEnabled) {
			footerView.performClick();
		}
		return false;
	}

	@Override
	public boolean onTouchDown(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchMove(MotionEvent ev, int index) {
		return false;
	}

	@Override
	public boolean onTouchUp(MotionEvent ev) {
		if (ScrollOverListViewHasHead.refreshPending) {
			ScrollOverListViewHasHead.refreshPending = false;
			refreshCallback.setUp();
		}
		return false;
	}
}
