/*
 * Recomputes the frame from the view size on every onDraw and then repaints only the frame area
 * every 40 ms. Each repaint moves the line down 6 pixels and wraps it at the bottom. setViewHide
 * and drawViewfinder only invalidate; while hidden, onDraw returns early and schedules no further
 * repaint, so the animation stops until the view is shown again.
 */
package com.alrovel.dz.third.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: a square frame in the middle with the rest darkened, and a line
 * moving down the frame while scanning. Hidden while the code is typed by hand.
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY = 40L;
	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = Color.GREEN;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean hidden;
	private int laserTop;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (hidden) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		// The square's side is 5/8 of the shorter side: a 1080x1920 view gives side 675, left 202
		// and top 622 after integer division.
		int side = Math.min(width, height) * 5 / 8;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		int right = left + side;
		int bottom = top + side;

		// Four rectangles around the square darken everything outside it without covering the
		// frame.
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, width, bottom, paint);
		canvas.drawRect(0, bottom, width, height, paint);

		paint.setColor(FRAME_COLOR);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		canvas.drawRect(left, top, right, bottom, paint);
		// Switched back to FILL because the same paint fills the mask on the next draw.
		paint.setStyle(Paint.Style.FILL);

		// laserTop is kept between draws. With side 675 it runs 0, 6, ... 672, then 678 % 675 = 3;
		// the side > 0 check avoids a modulo by zero on a zero-size view.
		laserTop = side > 0 ? (laserTop + 6) % side : 0;
		canvas.drawRect(left, top + laserTop, right, top + laserTop + 3, paint);
		postInvalidateDelayed(ANIMATION_DELAY, left, top, right, bottom);
	}

	public void drawViewfinder() {
		invalidate();
	}

	public void setViewHide(boolean hide) {
		hidden = hide;
		invalidate();
	}
}
