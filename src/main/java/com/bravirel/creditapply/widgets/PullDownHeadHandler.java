/*
 * Main-thread handler for the pull-down view. Message 2 refreshes the animation view's drawable
 * state, and message 3 starts its layout animation. Message 5 ends a load-more round: it clears
 * loadingMore, restores the footer text and hides the progress view.
 */
package com.bravirel.creditapply.widgets;

import android.os.Handler;
import android.os.Message;

class PullDownHeadHandler extends Handler {
    final PullDownViewHasHead pullDownView;

    PullDownHeadHandler(PullDownViewHasHead pullDownViewHasHead) {
        this.pullDownView = pullDownViewHasHead;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                this.pullDownView.animView.refreshDrawableState();
                return;
            case 3:
                this.pullDownView.animView.startLayoutAnimation();
                return;
            case 5:
                this.pullDownView.loadingMore = false;
                this.pullDownView.loadMoreText.setText("上拉加载更多");
                // The value 8 is View.GONE, so the progress view also stops taking up layout
                // space.
                this.pullDownView.loadMoreProgress.setVisibility(8);
                return;
            default:
                return;
        }
    }
}
