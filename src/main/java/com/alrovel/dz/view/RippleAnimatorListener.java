/*
 * Cleans up after a ripple animation. Unless keepRipple is set, it collapses the radius to 0 and
 * restores defaultRippleAlpha. It runs the end action only when one was given and runEndAction
 * allows it, and in every case it clears the child's pressed state.
 */
package com.alrovel.dz.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleAnimatorListener extends AnimatorListenerAdapter {
   final MaterialRippleLayout layout;
   final Runnable endAction;

    RippleAnimatorListener(MaterialRippleLayout layout, Runnable endAction) {
       this.layout = layout;
       this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!layout.keepRipple) {
           layout.setRadius(0);
           layout.setRippleAlpha(layout.defaultRippleAlpha);
        }

        if (endAction != null && layout.runEndAction) {
           endAction.run();
        }

       layout.childView.setPressed(false);
    }
}
