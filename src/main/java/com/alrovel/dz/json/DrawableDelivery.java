/*
 * Runnable posted to ImageLoader's main-thread handler that passes a finished download's drawable
 * to the task's callback.
 */
package com.alrovel.dz.json;

import android.graphics.drawable.Drawable;

class DrawableDelivery implements Runnable
{
	final ImageDownloadTask task;
	final Drawable drawable;
	
	DrawableDelivery(ImageDownloadTask task, Drawable drawable)
	{
		this.task = task;
		this.drawable = drawable;
	}
	
	@Override
	public void run()
	{
		task.callback.onDrawableLoaded(drawable);
	}
}
