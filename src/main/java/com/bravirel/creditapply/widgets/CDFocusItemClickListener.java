/*
 * Click handler bound to one page of the focus pager. It forwards the index fixed at construction
 * to the pager's callback, if one is set.
 */
package com.bravirel.creditapply.widgets;

import android.view.View;

class CDFocusItemClickListener implements View.OnClickListener {
    final int index;
    final CDFocusPager pager;

    CDFocusItemClickListener(CDFocusPager cDFocusPager, int currentIndex) {
        this.pager = cDFocusPager;
        this.index = currentIndex;
    }

    @Override
    public void onClick(View v) {
        if (this.pager.callback != null) {
            this.pager.callback.onItemClick(this.index);
        }
    }
}
