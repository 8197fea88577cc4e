/*
 * Runnable that recomputes the list's pinned header when it runs, so the update can be posted to
 * run later.
 */
package com.bravirel.creditapply.widgets;

class PinnedSectionRefreshTask implements Runnable {
    final PinnedSectionListView listView;

    PinnedSectionRefreshTask(PinnedSectionListView pinnedSectionListView) {
        this.listView = pinnedSectionListView;
    }

    @Override
    public void run() {
        this.listView.updateHeader();
    }
}
