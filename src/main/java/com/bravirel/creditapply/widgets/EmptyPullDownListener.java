/*
 * A RefreshCallback whose setUp and startLoadTask do nothing, keeping only the pull-down view it
 * was built for.
 */
package com.bravirel.creditapply.widgets;

class EmptyPullDownListener
  implements RefreshCallback
{
  final PullDownViewHasHead pullView;

  EmptyPullDownListener(PullDownViewHasHead pullDownView)
  {
    pullView = pullDownView;
  }

  public void setUp()
  {
  }

  public void startLoadTask()
  {
  }
}
