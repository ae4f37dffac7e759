/*
 * Receives the current vertical scroll offset from MyScrollView's poll handler.
 */
package com.alrovel.dz.view;

public interface ScrollListener{
  public void onScrollChanged(int scrollY);
}
