package com.alrovel.dz.json;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sets the drawable on the view it was created for, unless a newer callback was created for that
 * view. DrawableDelivery calls it on the main thread.
 */
final class ImageViewCallback implements DrawableCallback
{
	private static final Map<ImageView, WeakReference<ImageViewCallback>> LATEST = new WeakHashMap<ImageView, WeakReference<ImageViewCallback>>();

	final ImageView imageView;
	ImageViewCallback(ImageView imageView)
	{
		this.imageView = imageView;		
		synchronized (LATEST)
		{
			LATEST.put(imageView, new WeakReference<ImageViewCallback>(this));
		}
	}

	@Override
	public void onDrawableLoaded(Drawable drawable)
	{
		WeakReference<ImageViewCallback> latest;
		synchronized (LATEST)
		{
			latest = LATEST.get(imageView);
		}
		if (latest != null && latest.get() != this)
		{
			return;
		}
		imageView.setImageDrawable(drawable);
	}
}
