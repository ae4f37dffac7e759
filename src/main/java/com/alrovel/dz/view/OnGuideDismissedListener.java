/*
 * Callback run after the guide overlay is hidden and its seen flag is saved.
 */
package com.alrovel.dz.view;

public interface OnGuideDismissedListener {
    public void onGuideDismissed();
}
