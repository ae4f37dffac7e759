/*
 * Popup that dismisses itself when a touch lifts more than 100 pixels below where it went down. It
 * tells the listener given to its constructor about every dismissal, swiped or not.
 */
package com.alrovel.dz.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.PopupWindow;

public class SwipeDismissPopup extends PopupWindow implements OnTouchListener{
	private PopupDismissListener listener;
	private float downY;
	private float upY;
	public SwipeDismissPopup(PopupDismissListener listener){
		this.listener = listener;
		setTouchInterceptor(this);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		listener.onDismissed();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {		
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			upY = event.getRawY();
			// Raw Y grows downward. Down at 200 and up at 350 gives 150, which dismisses; an
			// upward swipe gives a negative value and never does.
			if (upY - downY > 100){
				dismiss();
			}
			break;
		default:
			break;
		}
		return false; 
	}

}
