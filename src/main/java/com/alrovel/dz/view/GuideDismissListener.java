/*
 * Dismisses the first-run guide when its start button is clicked. It slides the guide container up
 * by its own height over 500 ms and hides it. It then stores guideType = 1 in the private userinfo
 * preferences and calls the supplied listener.
 */
package com.alrovel.dz.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

class GuideDismissListener implements OnClickListener {
    final GuideOverlay owner;
    final FrameLayout layout;
    final Context context;
    final OnGuideDismissedListener listener;

    GuideDismissListener(GuideOverlay view, FrameLayout content,
            Context context, OnGuideDismissedListener listener) {
        this.owner = view;
        this.layout = content;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // An end Y of -1 relative to self moves the container up by its full height.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(500);
        layout.startAnimation(animation);
        layout.setVisibility(View.GONE);

        SharedPreferences sp = context.getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is already stored when onGuideDismissed runs.
        sp.edit().putInt("guideType", 1).commit();
        listener.onGuideDismissed();
    }
}
