/*
 * Feeds GestureDetector events into a MaterialRippleLayout. Every down clears longClickPerformed,
 * and a long press stores whether the child accepted performLongClick. RippleClickTask checks that
 * flag to skip the later click.
 */
package com.alrovel.dz.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MaterialRippleLayout layout;

    RippleGestureListener(MaterialRippleLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        layout.longClickPerformed = false;
        return super.onDown(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // 我们尝试在进行长点击时播放颜色波纹，并把touch事件发到UI
        layout.longClickPerformed = layout.childView.performLongClick();

        // Ripple work only follows a long click that the child accepted.
        if (layout.longClickPerformed) {
            if (layout.rippleOnLongPress) {
                layout.animateRipple(null);
            }

            layout.startRipple();
        }
    }
}
