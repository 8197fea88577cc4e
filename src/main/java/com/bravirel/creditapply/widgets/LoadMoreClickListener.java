/*
 * A click handler for a load-more control. Unless a load is already running, it sets the view's
 * loadingMore flag, shows the loading text and progress spinner, and then asks the view's refresh
 * callback to load.
 */
package com.bravirel.creditapply.widgets;

import android.view.View;

class LoadMoreClickListener
  implements View.OnClickListener
{
  final PullDownViewHasHead pullView;

  LoadMoreClickListener(PullDownViewHasHead pullDownView)
  {
    pullView = pullDownView;
  }

  public void onClick(View view)
  {
    // The flag stays set after this, so repeat clicks cannot start a second load while one is
    // running.
    if (!this.pullView.loadingMore)
    {
      this.pullView.loadingMore = true;
      this.pullView.loadMoreText.setText("加载更多中...");
      this.pullView.loadMoreProgress.setVisibility(View.VISIBLE);
      this.pullView.refreshCallback.startLoadTask();
    }
  }
}
