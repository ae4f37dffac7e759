/*
 * Runs once a press becomes a long press. It clears longPressPending, forwards the stored touch
 * event to the child with long-click turned off, and marks the child pressed. It also shows the
 * ripple when rippleOnLongPress is set.
 */
package com.alrovel.dz.view;

import android.view.MotionEvent;

final class RippleLongPressTask implements Runnable {
   final MaterialRippleLayout layout;

    private final MotionEvent event;

    public RippleLongPressTask(MaterialRippleLayout layout, MotionEvent event) {
       this.layout = layout;
        this.event = event;
    }

    @Override
    public void run() {
       layout.longPressPending = false;
       layout.childView.setLongClickable(false);
       layout.childView.onTouchEvent(event);
       layout.childView.setPressed(true);

        if (layout.rippleOnLongPress)
           layout.showRipple();
    }
}
