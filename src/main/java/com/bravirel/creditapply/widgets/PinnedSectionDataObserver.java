/*
 * Adapter observer that recomputes the list's pinned header whenever the adapter's data changes or
 * is invalidated, so the header never shows stale rows.
 */
package com.bravirel.creditapply.widgets;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView listView;

    PinnedSectionDataObserver(PinnedSectionListView pinnedSectionListView) {
        this.listView = pinnedSectionListView;
    }

    @Override
    public void onChanged() {
        this.listView.updateHeader();
    }

    @Override
    public void onInvalidated() {
        this.listView.updateHeader();
    }
}
