/*
 * Callback that SwipeDismissPopup calls on each of its dismissals.
 */
package com.alrovel.dz.view;

public interface PopupDismissListener {
    public void onDismissed();
}
