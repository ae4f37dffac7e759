/*
 * Reveals and animates two image views on request: message 1 shows imageView2 and message 2 shows
 * imageView3, each with a pair of animations from ViewAnimator; other codes are ignored.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solbelio.activity.R;
import com.alrovel.dz.json.ViewAnimator;

class ElectricizeIntroHandler extends Handler {

	
	final ElectricizeIntroActivity activity;
	ElectricizeIntroHandler(ElectricizeIntroActivity a){
		activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Visibility is set before the animation starts; a view left hidden would run it
			// unseen.
			activity.imageView2.setVisibility(View.VISIBLE);
			ViewAnimator.setCombinedAnimation(activity.context,
					activity.imageView2, R.anim.rotate_repeat, R.anim.rotate_reverse_repeat);
			break;
		case 2:
			activity.imageView3.setVisibility(View.VISIBLE);
			ViewAnimator.setCombinedAnimation(activity.context,
					activity.imageView3, R.anim.ring_scale2, R.anim.rotate_reverse_repeat);
			break;
		default:
			break;
		}
	}

}
