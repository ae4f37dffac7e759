/*
 * Runnable that, when run, clears the pressed state of the ripple layout's child view.
 */
package com.alrovel.dz.view;

class RippleUnpressTask implements Runnable {
    final MaterialRippleLayout layout;

    RippleUnpressTask(MaterialRippleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.childView.setPressed(false);
    }
}
