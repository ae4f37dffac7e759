/*
 * Loads an enter and an exit animation resource and attaches both to the view as one AnimationSet
 * that runs them together; false lets each keep its own interpolator.
 */
package com.alrovel.dz.json;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

public class ViewAnimator {

	public static void setCombinedAnimation(Context context, View view, int enterAnimation, int outAnimation){
		Animation enter = AnimationUtils.loadAnimation(context, enterAnimation);
		Animation out = AnimationUtils.loadAnimation(context, outAnimation);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(enter);
		set.addAnimation(out);
		view.setAnimation(set);
		
	}
}
