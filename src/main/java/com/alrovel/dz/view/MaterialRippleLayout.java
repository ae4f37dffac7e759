/*
 * Intercepts every touch of its single child and draws a circle after the child in draw(). The
 * circle's radius and alpha are animated through RippleRadiusProperty and RippleAlphaProperty on
 * the radius and rippleAlpha accessors. A down schedules a RippleLongPressTask after the tap
 * timeout; up, cancel or leaving the bounds call startRipple to drop it. An up inside the bounds
 * spreads the circle with animateRipple and runs the RippleClickTask at its end, or at once when
 * runEndAction is false. The package-private fields are shared with those helper classes.
 */
package com.alrovel.dz.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Wraps one child and draws a spreading circle from the touch point over it. Touches are taken
 * here and replayed into the child: a press shows a small circle (RippleLongPressTask), a release
 * spreads it over the whole layout and clicks the child when it ends (RippleClickTask through
 * RippleAnimatorListener), a long press goes to RippleGestureListener.
 */
public class MaterialRippleLayout extends FrameLayout {
	/**
	 * The spread lasts 350 ms and the fade takes its last 75 ms, starting at 275 ms.
	 */
	private static final int RIPPLE_DURATION = 350;
	private static final int FADE_DURATION = 75;
	/**
	 * The press circle grows for 2.5 s while the finger stays down.
	 */
	private static final int HOVER_DURATION = 2500;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect bounds = new Rect();
	private final Point touchPoint = new Point();
	private final GestureDetector gestureDetector;
	/**
	 * These properties let ObjectAnimator change the radius and the paint alpha of this view.
	 */
	private final RippleRadiusProperty radiusProperty = new RippleRadiusProperty(this, Float.class, "radius");
	private final RippleAlphaProperty alphaProperty = new RippleAlphaProperty(this, Integer.class, "rippleAlpha");

	View childView;
	/**
	 * 255 * 0.2 truncates to 51; each fade starts from this value.
	 */
	int defaultRippleAlpha = (int) (255 * 0.2f);
	/** The circle stays after the spread instead of being cleared. */
	boolean keepRipple;
	/** The click waits for the end of the spread. */
	boolean runEndAction = true;
	boolean longClickPerformed;
	/** Clicks go to the enclosing AdapterView's item click listener. */
	boolean inAdapterView;
	/** Press and long press also show the circle. */
	boolean rippleOnLongPress = true;
	/**
	 * Set on down and cleared by startRipple; while it is set, the press task is still waiting.
	 */
	boolean longPressPending;

	private float radius;
	private AnimatorSet rippleAnimator;
	private ObjectAnimator hoverAnimator;
	private RippleLongPressTask pendingPress;

	public MaterialRippleLayout(Context context) {
		this(context, null);
	}

	public MaterialRippleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// FrameLayout skips its own drawing by default; draw() must run so the circle is painted.
		setWillNotDraw(false);
		gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
		paint.setColor(Color.BLACK);
		paint.setAlpha(defaultRippleAlpha);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// A second child is refused, so childView is the one wrapped view.
		if (getChildCount() > 0) {
			throw new IllegalStateException("MaterialRippleLayout can host only one child");
		}
		childView = child;
		super.addView(child, index, params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Every touch ends up here and in onTouchEvent; the child gets only the events this class
		// passes to it.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A child must have been added before touches arrive, because childView is read here.
		if (!isEnabled() || !childView.isEnabled()) {
			return super.onTouchEvent(event);
		}
		// bounds is set in onSizeChanged; a point outside it leaves touchPoint at the last
		// position inside, so the circle does not jump.
		boolean inBounds = bounds.contains((int) event.getX(), (int) event.getY());
		if (inBounds) {
			touchPoint.set((int) event.getX(), (int) event.getY());
		}
		gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The down event is copied because the system reuses MotionEvent objects after this
			// call returns.
			pendingPress = new RippleLongPressTask(this, MotionEvent.obtain(event));
			longPressPending = true;
			// The press is shown only after the tap timeout, so a quick tap skips it.
			postDelayed(pendingPress, ViewConfiguration.getTapTimeout());
			break;
		case MotionEvent.ACTION_UP:
			RippleClickTask click = new RippleClickTask(this);
			// Released before the press was shown: show it briefly.
			if (longPressPending) {
				childView.setPressed(true);
				// The child stays pressed for the standard pressed-state duration, then
				// RippleUnpressTask runs.
				postDelayed(new RippleUnpressTask(this), ViewConfiguration.getPressedStateDuration());
			}
			if (inBounds) {
				animateRipple(click);
				// With runEndAction false the click runs now, while the spread still plays.
				if (!runEndAction) {
					click.run();
				}
			}
			// Drops the pending press task so the press does not appear after the finger has
			// lifted.
			startRipple();
			break;
		case MotionEvent.ACTION_MOVE:
			if (inBounds) {
				break;
			}
			// Leaving the layout cancels like ACTION_CANCEL.
		case MotionEvent.ACTION_CANCEL:
			// The ripple shrinks to radius 0, and the child also gets the cancel or move event and
			// loses its pressed state.
			startRipple();
			if (hoverAnimator != null) {
				hoverAnimator.cancel();
			}
			setRadius(0);
			childView.onTouchEvent(event);
			childView.setPressed(false);
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * From here the ripple goes on by itself: the pending press replay is dropped.
	 */
	void startRipple() {
		if (pendingPress != null) {
			// Together with the down case, this is the only place that changes longPressPending,
			// so the flag tells whether the press task is still waiting.
			removeCallbacks(pendingPress);
			longPressPending = false;
		}
	}

	/**
	 * Grows a small circle at the touch point while the finger stays down.
	 */
	void showRipple() {
		cancelAnimations();
		// 35 dp in pixels; for example, 105 px at density 3.
		float size = 35 * getResources().getDisplayMetrics().density;
		// Grows from the current radius, so a repeated press continues from the circle's present
		// size.
		hoverAnimator = ObjectAnimator.ofFloat(this, radiusProperty, radius, size);
		hoverAnimator.setDuration(HOVER_DURATION);
		hoverAnimator.setInterpolator(new DecelerateInterpolator());
		hoverAnimator.start();
	}

	/**
	 * Spreads the circle to the farthest corner while fading it out; RippleAnimatorListener then
	 * clears it and runs endAction.
	 */
	void animateRipple(Runnable endAction) {
		cancelAnimations();
		// Distance to the farthest corner: touching (100, 50) in a 400x200 layout gives hypot(300,
		// 150), about 335.4.
		float endRadius = (float) Math.hypot(Math.max(touchPoint.x, getWidth() - touchPoint.x),
				Math.max(touchPoint.y, getHeight() - touchPoint.y));
		ObjectAnimator spread = ObjectAnimator.ofFloat(this, radiusProperty, radius, endRadius);
		spread.setDuration(RIPPLE_DURATION);
		spread.setInterpolator(new DecelerateInterpolator());
		ObjectAnimator fade = ObjectAnimator.ofInt(this, alphaProperty, defaultRippleAlpha, 0);
		fade.setDuration(FADE_DURATION);
		fade.setInterpolator(new AccelerateInterpolator());
		// With a 275 ms delay, fade and spread both end at 350 ms.
		fade.setStartDelay(RIPPLE_DURATION - FADE_DURATION);
		rippleAnimator = new AnimatorSet();
		rippleAnimator.playTogether(spread, fade);
		rippleAnimator.addListener(new RippleAnimatorListener(this, endAction));
		rippleAnimator.start();
	}

	private void cancelAnimations() {
		if (rippleAnimator != null) {
			// Listeners are removed before cancel, so the old spread's end action does not run
			// when a new animation starts.
			rippleAnimator.removeAllListeners();
			rippleAnimator.cancel();
		}
		if (hoverAnimator != null) {
			hoverAnimator.cancel();
		}
	}

	AdapterView findAdapterView() {
		ViewParent parent = getParent();
		while (parent != null && !(parent instanceof AdapterView)) {
			parent = parent.getParent();
		}
		// Null when no ancestor is an AdapterView.
		return (AdapterView) parent;
	}

	float getRadius() {
		return radius;
	}

	void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	int getRippleAlpha() {
		return paint.getAlpha();
	}

	void setRippleAlpha(Integer alpha) {
		// getRippleAlpha reads this same paint, so animations always start from the alpha last
		// set.
		paint.setAlpha(alpha);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Kept in local coordinates from 0,0, the same frame as event.getX and getY.
		bounds.set(0, 0, w, h);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Drawn after super.draw so the circle lies over the child; at radius 0 nothing shows.
		canvas.drawCircle(touchPoint.x, touchPoint.y, radius, paint);
	}
}
