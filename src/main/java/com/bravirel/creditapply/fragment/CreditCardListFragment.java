package com.bravirel.creditapply.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.CreditMainCardListdapter;
import com.bravirel.creditapply.domain.CreditCard;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.widgets.PullDownViewHasHead;
import com.bravirel.creditapply.widgets.RefreshCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Paged card list for one usage style. Pull to refresh reloads page 1, and load more fetches
 * further pages of pageSize items.
 */
public final class CreditCardListFragment extends LoadingFragment
implements RefreshCallback {



	ListView cardListView;
	ListView recommendListView;
  PullDownViewHasHead pullDownView;
	CreditMainCardListdapter cardAdapter;
	RelativeLayout contentLayout;
	LinearLayout emptyView;
	String thiCategory = "";
	int pageNo = 1;
	int pageSize = 20;
	String useId;
	public String filter;
	ArrayList<CreditCard> cards;
	boolean loading;
	boolean loadMore;
  public BankSelectListener bankListener;
  Handler handler = new CardListHandler(new WeakReference<CreditCardListFragment>(this));
  private static CreditCardListFragment instance;
  public static CreditCardListFragment newInstance(String command,
      String thiCategory, String useId) {
    // The static field keeps only the most recently created fragment. Note the argument order:
    // command becomes the constructor's filter.
    instance = new CreditCardListFragment(thiCategory, useId, command);
    return instance;
  }



	/**
	 * The request runs on a background thread. Its result comes back as a message to handler,
	 * which updates the views.
	 */
	public void loadCards() {
		if (NetworkUtil.isNetworkAvailable()) {
			showLoading(R.string.loading_hint);
			CardListLoader loader =
					new CardListLoader(this);
			Thread thread = new Thread(loader);
			thread.setPriority(Thread.NORM_PRIORITY - 1);
			thread.start();
		} else {
			// No request starts, so the flag and page that setUp or startLoadTask moved are put back.
			loading = false;
			if (loadMore) {
				pageNo--;
			}
			if (pullDownView != null) {
				pullDownView.refreshComplete();
				pullDownView.loadMoreComplete();
			}
			DisplayUtil.showToastById(R.string.error_no_available_network);
		}
	}


	/** The system recreates a saved tab with this; onCreate reads its values back. */
	public CreditCardListFragment() {
    this.bankListener = new CardListBankListener(this);
	}

	public CreditCardListFragment(String thiCategory, String useId,
			String filter) {
		this();
		this.thiCategory = thiCategory;
		this.useId = useId;
		this.filter = filter;
	}

	@Override
	public void setUp() {
		// The loading flag blocks overlapping requests; CardListHandler clears it on message 100 or
		// 101, and loadCards when no request starts.
		if (!loading) {
			// A refresh restarts at page 1 with loadMore false, so the handler replaces the list
			// instead of appending.
			pageNo = 1;
			loading = true;
			loadMore = false;
			loadCards();
		}
	}

	@Override
	public void startLoadTask() {
		if (!loading) {
			loading = true;
			loadMore = true;
			// pageNo is advanced before the request, so successive load-more calls ask for pages
			// 2, 3 and so on.
			pageNo++;
			loadCards();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			thiCategory = savedInstanceState.getString("thi_category");
			useId = savedInstanceState.getString("use_id");
			filter = savedInstanceState.getString("filter");
		}
		cards = new ArrayList<CreditCard>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

    // Starts the first page request; CardListHandler later reads the views assigned below.
    setUp();

		View rootView =
				LayoutInflater.from(getActivity()).inflate(
						R.layout.fragment_card_list, null);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_rl);
		emptyView = (LinearLayout) rootView.findViewById(R.id.content_null);
		pullDownView = ((PullDownViewHasHead) rootView.findViewById(R.id.pull));
    cardListView = pullDownView.getListView();
		cardListView.setCacheColorHint(0);
		cardListView.setDivider(getResources().getDrawable(
				R.drawable.item_divider));
		cardListView.setDividerHeight(0);
		cardListView.setVerticalScrollBarEnabled(true);
    pullDownView.refreshComplete();
    pullDownView.enableLoadMore();
    pullDownView.setPullDownListener(this);

		cardListView.setOnItemClickListener(new CardItemClickListener(this));

		recommendListView = (ListView) rootView.findViewById(R.id.card_list);
		recommendListView
				.setOnItemClickListener(new RecommendCardClickListener(this));

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Called to ask the fragment to save its current dynamic state, so it can
	 * later be reconstructed in a new instance of its process is restarted.
	 * If a new instance of the fragment later needs to be created, the data you
	 * place in the Bundle here will be available in the Bundle given to
	 * {@link #onCreate(Bundle)}, {@link #onCreateView}, and
	 * {@link #onActivityCreated(Bundle)}.
	 *
	 * <p>
	 * This corresponds to {@link Activity#onSaveInstanceState(Bundle)
	 * Activity.onSaveInstanceState(Bundle)} and most of the discussion there
	 * applies here as well. Note however: <em>this method may be called
	 * at any time before {@link #onDestroy()}</em>. There are many situations
	 * where a fragment may be mostly torn down (such as when placed on the
	 * back stack with no UI showing), but its state will not be saved until
	 * its owning activity actually needs to save its state.
	 *
	 * @param outState Bundle in which to place your saved state.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("thi_category", thiCategory);
		outState.putString("use_id", useId);
		outState.putString("filter", filter);
	}


}
