/*
 * Applies card-list replies on the main thread to the fragment's views and card list. It holds the
 * fragment only weakly, so a destroyed fragment is skipped. What 100 appends or replaces the cards
 * depending on loadMore, then rebuilds or refreshes the adapter and sets load-more from the page
 * size. A reply with no cards shows the recommendation list when it is a first page. What 101 ends
 * loading and shows a toast.
 */
package com.bravirel.creditapply.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravirel.creditapply.adapter.CreditMainCardListdapter;
import com.bravirel.creditapply.domain.CreditUseData;
import com.bravirel.creditapply.util.DisplayUtil;

import java.lang.ref.WeakReference;

class CardListHandler extends Handler {

  private final WeakReference<CreditCardListFragment> fragmentRef;
	public CardListHandler(WeakReference<CreditCardListFragment> parent) {
    fragmentRef = parent;
	}

	@Override
	public void handleMessage(Message msg) {
    // The loading overlay is dismissed before the fragment check, so it closes even when the
    // fragment is gone.
    LoadingFragment.dismissLoading();
    CreditCardListFragment fragment = fragmentRef.get();
    if (fragment == null || fragment.getHostActivity() == null)
     return;

      switch (msg.what) {

			case 100:

				fragment.contentLayout.setVisibility(View.VISIBLE);
				// Clearing loading lets setUp and startLoadTask start the next request.
				fragment.loading = false;
				CreditUseData data = (CreditUseData) msg.obj;
				if (data.card != null) {
					fragment.emptyView.setVisibility(View.GONE);
          fragment.pullDownView.setVisibility(View.VISIBLE);
					if (fragment.loadMore) {
						fragment.cards.addAll(data.card);
						if (data.card == null
								|| data.card.size() < fragment.pageSize) {
              fragment.pullDownView.disableLoadMore();
						}
					} else {
						// A first-page load replaces the list instead of appending to it.
						fragment.cards.clear();
						fragment.cards.addAll(data.card);
					}
          fragment.cardListView.setVisibility(View.GONE);

					if (fragment.loadMore) {
						fragment.cardAdapter.notifyDataSetChanged();
					} else {
						fragment.cardAdapter = new CreditMainCardListdapter(fragment.getHostActivity(),
								fragment.cards);
            fragment.cardListView.setAdapter(fragment.cardAdapter);

					}
          fragment.pullDownView.loadMoreComplete();
          fragment.cardListView.setVisibility(View.VISIBLE);
          fragment.pullDownView.refreshComplete();
          // Load more stays on only while the page just read was full; e.g. 20 of 20 keeps it on,
          // while 12, or an empty next page, turns it off.
          if (data.card.size() < fragment.pageSize) {
            fragment.pullDownView.disableLoadMore();
          } else {
            fragment.pullDownView.enableLoadMore();
					}
				} else {
					// With no cards on a first page, the empty view and the recommended cards
					// replace the list. On a later page only load-more is turned off.
					if (!fragment.loadMore) {
						fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.pullDownView.setVisibility(View.GONE);

						fragment.cardAdapter = new CreditMainCardListdapter(
                fragment.getActivity(), data.recomment_card);
            fragment.recommendListView.setAdapter(fragment.cardAdapter);
					} else {
            fragment.pullDownView.disableLoadMore();
          }
				}
				break;
			case 101:
        fragment.pullDownView.disableLoadMore();
				fragment.loading = false;
				DisplayUtil.getInstance();
				DisplayUtil.showToastById(2131361967);
				break;
			default:
				break;

		}
	}
}
