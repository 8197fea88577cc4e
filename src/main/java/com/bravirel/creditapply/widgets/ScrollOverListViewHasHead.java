/*
 * Adds a pull-to-refresh header to a list and also passes touch events to a pluggable handler for
 * overscroll at the end of the list. onTouchEvent runs the header state machine: a move picks the
 * state from the drag distance and resizes the header through its top padding, and
 * changeHeaderViewByState sets the arrow, progress bar and tip text for each state. Releasing in
 * the release state enters refreshing and raises the static refreshPending flag; the header then
 * stays open until onRefreshComplete is called. onScroll records the first visible row, so a pull
 * only starts when the list is at its top.
 */
package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.log.Logger;

import java.util.Date;

/**
 * List view with a pull-to-refresh header. The header is hidden by a negative top padding equal to
 * its own height, and touch moves are also passed to a ScrollOverTouchListener.
 */
public class ScrollOverListViewHasHead extends ListView implements AbsListView.OnScrollListener {
	private LinearLayout headerView;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView lastUpdateText;
	private TextView tipText;

	private RotateAnimation flipUpAnim;
	private RotateAnimation flipDownAnim;

	/**
	 * Measured once in init; the pull distance divided by three is compared against it to decide
	 * between pull and release states.
	 */
	private int headerHeight;
	/**
	 * Screen Y of the previous event, used to get the per-event delta handed to the touch handler.
	 */
	private int lastRawY;
	private LayoutInflater inflater;

	private boolean isPulling;
	/**
	 * Local Y where the current pull started; the pull distance is the current local Y minus this.
	 */
	private int downY;
	private int firstVisibleItem;
	/**
	 * Number of trailing adapter rows ignored when deciding that the end of the list is visible; 0
	 * means the real last row.
	 */
	private int bottomPosition;

	private int state;
	
	/**
	 * When false, moves skip the header state machine but are still offered to the touch handler.
	 */
	public boolean pullEnabled=true;
	/**
	 * 当前处于松开刷新状态
	 */
	private static final int STATE_RELEASE_TO_REFRESH = 0;
	/**
	 * 当前处于向下拉刷新状态
	 */
	private static final int STATE_PULL_TO_REFRESH = 1;
	/**
	 * 当前处于正在刷新状态
	 */
	private static final int STATE_REFRESHING = 2;
	/**
	 * 当前处于滚动结束状态
	 */
	private static final int STATE_DONE = 3;
	/**
	 * 当前指示箭头是否已经反过，向上
	 */
	private boolean arrowFlipped;

	/**
	 * Shared by every instance; set on release into refreshing, and nothing in this class clears
	 * it.
	 */
	public static boolean refreshPending = false;

	private ScrollOverTouchListener touchHandler = new ScrollOverListenerAdapter(ScrollOverListViewHasHead.this);

	public ScrollOverListViewHasHead(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ScrollOverListViewHasHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScrollOverListViewHasHead(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		bottomPosition = 0;
		setCacheColorHint(0);
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.layout_listview_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipText = (TextView) headerView.findViewById(R.id.head_tipTextView);
		lastUpdateText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		// The header is measured before any layout so its height is known; a top padding of minus
		// that height hides it fully, e.g. a 60px header gets padding -60.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
		// Half-turn around the arrow's centre; fill-after keeps the arrow flipped until the
		// reverse animation or clearAnimation replaces it.
		flipUpAnim = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnim.setInterpolator(new LinearInterpolator());
		flipUpAnim.setDuration(250);
		flipUpAnim.setFillAfter(true);

		flipDownAnim = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnim.setInterpolator(new LinearInterpolator());
		flipDownAnim.setDuration(200);
		flipDownAnim.setFillAfter(true);
		state = STATE_DONE;
	}

	/**
	 * The height spec is UNSPECIFIED unless the layout params give a fixed positive height, so the
	 * measured height is the content's natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	// 当状态改变时候，调用该方法,设置头部视图的改变
	private void changeHeaderViewByState() {
		switch (state) {
		case STATE_RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnim);

			tipText.setText("松开刷新");
			Logger.verbose("当前状态，松开刷新");
			break;

		case STATE_PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// 是由松开刷新状态转变过来的
			if (arrowFlipped) {
				arrowFlipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnim);
				tipText.setText("下拉刷新");
			} else {
				tipText.setText("下拉刷新");
			}
			Logger.verbose("当前状态，下拉刷新");
			break;

		case STATE_REFRESHING:
			// Zero padding pins the header fully open for as long as refreshing lasts.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText("正在刷新...");
			lastUpdateText.setVisibility(View.VISIBLE);
			Logger.verbose("当前状态,正在刷新...");
			break;

		case STATE_DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.flag);
			tipText.setText("下拉刷新");
			lastUpdateText.setVisibility(View.VISIBLE);
			Logger.verbose("当前状态，done");
			break;
		}
	}

	/**
	 * The owner calls this once its reload finishes; it returns to done, which hides the header,
	 * and stamps the current local time.
	 */
	public void onRefreshComplete() {
		state = STATE_DONE;
		// 显示最近更新时间
		lastUpdateText.setText("最近更新:" + new Date().toLocaleString());
		changeHeaderViewByState();
	}

	/**
	 * The value is read during moves, where the adapter count minus it marks the list end; e.g. 20
	 * rows and 2 give an end once first visible plus child count reaches 18.
	 */
	public void setBottomPosition(int position) {
		if (getAdapter() == null) {
			throw new NullPointerException("You must set adapter before setBottonPosition!");
		}

		if (position < 0) {
			throw new IllegalArgumentException("Bottom position must > 0");
		}

		bottomPosition = position;
	}

	public void setOnScrollOverListener(ScrollOverTouchListener handler){
		this.touchHandler=handler;
	}
	

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int rawY = (int) ev.getRawY();
		boolean consumed = false;

		// Cancelled on every event so a drag over a row cannot turn into a long click.
		cancelLongPress();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A pull is armed here only if the top row is showing; otherwise the move branch can
			// arm it later once the list reaches the top.
			if (firstVisibleItem == 0 && !isPulling) {
				isPulling = true;
				downY = (int) ev.getY();
				Logger.verbose("在down时候记录当前位置");
			}
			lastRawY = rawY;
			// A consumed down returns before super, so the list never starts its own gesture for
			// it.
			consumed = touchHandler.onTouchDown(ev);
			if (consumed) {
				return consumed;
			}

			break;

		case MotionEvent.ACTION_UP:
			// Release decides the outcome: pull closes the header, release starts a refresh, and
			// an ongoing refresh is left alone.
			if (state != STATE_REFRESHING && state != 4) {
				if (state == STATE_PULL_TO_REFRESH) {
					state = STATE_DONE;
					changeHeaderViewByState();
					Logger.verbose("由下拉刷新状态，到done状态");
				}
				if (state == STATE_RELEASE_TO_REFRESH) {
					state = STATE_REFRESHING;
					changeHeaderViewByState();
					refreshPending = true;
					Logger.verbose("由松开刷新状态，到done状态");
				}
			}
			// Cleared so the next gesture records a fresh start point.
			isPulling = false;
			arrowFlipped = false;
			consumed = touchHandler.onTouchUp(ev);
			if (consumed) {
				lastRawY = rawY;
				return consumed;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			int tempY = (int) ev.getY();
			if(pullEnabled){
			if (!isPulling && firstVisibleItem == 0) {
				Logger.verbose("在move时候记录下位置");
				isPulling = true;
				downY = tempY;
			}

			if (state != STATE_REFRESHING && isPulling && state != 4) {
				// 可以松手去刷新了
				if (state == STATE_RELEASE_TO_REFRESH) {
					// Holding the selection at row 0 keeps the list at its top while the header is
					// being dragged.
					setSelection(0);

					// 往上推了，推到了屏幕足够掩盖head的程度，但是还没有推到全部掩盖的地步
					if (((tempY - downY) / 3 < headerHeight) && (tempY - downY) > 0) {
						state = STATE_PULL_TO_REFRESH;
						changeHeaderViewByState();
					}
					// 一下子推到顶了
					else if (tempY - downY <= 0) {
						state = STATE_DONE;
						changeHeaderViewByState();
						Logger.verbose("由松开刷新状态转变到done状态");
					}
				}
				// 还没有到达显示松开刷新的时候,DONE或者是PULL_TO_REFRESH状态
				if (state == STATE_PULL_TO_REFRESH) {
					setSelection(0);
					// 下拉到可以进入RELEASE_TO_REFRESH的状态
					if ((tempY - downY) / 3 >= headerHeight) {
						state = STATE_RELEASE_TO_REFRESH;
						arrowFlipped = true;
						changeHeaderViewByState();
						Logger.verbose("由done或者下拉刷新状态转变到松开刷新");
					}
					// 上推到顶了
					else if (tempY - downY <= 0) {
						state = STATE_DONE;
						changeHeaderViewByState();
						Logger.verbose("由DOne或者下拉刷新状态转变到done状态");
					}
				}
				// done状态下
				if (state == STATE_DONE) {
					if (tempY - downY > 0) {
						state = STATE_PULL_TO_REFRESH;
						changeHeaderViewByState();
					}
				}
				// 更新headview的size
				if (state == STATE_PULL_TO_REFRESH) {
					// Padding follows a third of the drag, e.g. 60px header and 90px drag give -60
					// + 30 = -30, half shown.
					headerView.setPadding(0, -1 * headerHeight + (tempY - downY) / 3, 0, 0);
				}
				// 更新headview的paddingTop
				if (state == STATE_RELEASE_TO_REFRESH) {
					// Beyond the release point the padding becomes positive, e.g. a 240px drag
					// gives 80 - 60 = 20px of extra space.
					headerView.setPadding(0, (tempY - downY) / 3 - headerHeight, 0, 0);
				}
			}
			}

			// Reads the live first position, shadowing the field set by onScroll.
			final int firstVisibleItem = getFirstVisiblePosition();
			final int count = getChildCount();
			if (count == 0) {
				return super.onTouchEvent(ev);
			}
			final int adapterCount = getAdapter().getCount() - bottomPosition;
			// Taken from screen coordinates so the changing header padding does not distort it; a
			// negative value means the finger is moving up.
			final int deltaY = rawY - lastRawY;
			final int lastViewBottom = getChildAt(count - 1).getBottom();
			final int listTop = getHeight() - getPaddingBottom();

			consumed = touchHandler.onTouchMove(ev, deltaY);
			if (consumed) {
				lastRawY = rawY;
				return consumed;
			} else if (count + firstVisibleItem >= adapterCount && lastViewBottom <= listTop && deltaY < 0) {
				consumed = touchHandler.onIndexScroll(deltaY);
				if (consumed) {
					lastRawY = rawY;
					return consumed;
				}
			}

			break;
		}

		// Kept current on every path that falls through to the normal list handling.
		lastRawY = rawY;

		return super.onTouchEvent(ev);
	}
}
