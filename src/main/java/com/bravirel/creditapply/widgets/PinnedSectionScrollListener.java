/*
 * Scroll listener for the pinned-section list. It forwards every event to the list's external
 * scroll listener, then decides which section header to pin. If the first visible row is itself a
 * pinned type, the header is hidden while that row sits exactly at the top padding and is shown
 * for that row otherwise. For any other row, the nearest header found by findHeaderIndex is shown,
 * or the header is hidden when there is none.
 */
package com.bravirel.creditapply.widgets;

import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView listView;

    PinnedSectionScrollListener(PinnedSectionListView pinnedSectionListView) {
        this.listView = pinnedSectionListView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.listView.externalScrollListener != null) {
            this.listView.externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = this.listView.getAdapter();
        // With no visible rows, getChildAt(0) would have no child to measure, so nothing is done.
        if (adapter != null && visibleItemCount != 0) {
            if (PinnedSectionListView.isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisibleItem))) {
                if (this.listView.getChildAt(0).getTop() == this.listView.getPaddingTop()) {
                    this.listView.hideHeader();
                } else {
                    this.listView.showHeader(firstVisibleItem, firstVisibleItem, visibleItemCount);
                }
            } else {
                int pinnedIdx = this.listView.findHeaderIndex(firstVisibleItem);
                // A negative index means no header applies to the first visible row.
                if (pinnedIdx > -1) {
                    this.listView.showHeader(pinnedIdx, firstVisibleItem, visibleItemCount);
                } else {
                    this.listView.hideHeader();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.listView.externalScrollListener != null) {
            this.listView.externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
