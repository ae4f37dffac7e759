/*
 * Receives a downloaded drawable; ImageLoader delivers it on the main thread.
 */
package com.alrovel.dz.json;

import android.graphics.drawable.Drawable;

public interface DrawableCallback
{
	public void onDrawableLoaded(Drawable drawable);
}
