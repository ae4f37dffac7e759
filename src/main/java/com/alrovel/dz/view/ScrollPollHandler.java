/*
 * Polls a MyScrollView's scroll offset. Each message reads getScrollY and, while it still differs
 * from lastScrollY, stores it and reposts itself 5 ms later. The listener hears every reading,
 * including the final unchanged one.
 */
package com.alrovel.dz.view;

import android.os.Handler;
import android.os.Message;

class ScrollPollHandler extends Handler {
  final MyScrollView scrollView;
  ScrollPollHandler(MyScrollView scrollView) {
    this.scrollView = scrollView;
  }
  
  public void handleMessage(Message msg) {
      int scrollY = scrollView.getScrollY();
      if (scrollView.lastScrollY != scrollY) {
        scrollView.lastScrollY = scrollY;
        scrollView.pollHandler.sendMessageDelayed(scrollView.pollHandler.obtainMessage(), 5);
      }
      if(scrollView.scrollListener != null){
        scrollView.scrollListener.onScrollChanged(scrollY);
      }
    }
}
