package com.alrovel.dz.json;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets the drawable on the view it was created for. DrawableDelivery calls it on the main thread.
 */
final class ImageViewCallback implements DrawableCallback
{
	final ImageView imageView;
	ImageViewCallback(ImageView imageView)
	{
		this.imageView = imageView;		
	}

	@Override
	public void onDrawableLoaded(Drawable drawable)
	{
		imageView.setImageDrawable(drawable);
	}
}
