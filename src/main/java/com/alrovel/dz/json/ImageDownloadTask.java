/*
 * Runs on ImageLoader's thread pool. It fetches ApiClient.webBaseUrl plus the relative url,
 * decodes a Drawable, caches it under the relative url and posts it to the main thread. Any
 * failure is rethrown, so nothing is cached or delivered.
 */
package com.alrovel.dz.json;

import android.graphics.drawable.Drawable;

import com.alrovel.dz.api.ApiClient;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

final class ImageDownloadTask implements Runnable
{
	final String url;
	final DrawableCallback callback;
	ImageDownloadTask(String url, DrawableCallback callback)
	{
		this.url = url;
		this.callback = callback;
	}
	
	@Override
	public void run()
	{
		try
		{
			URL u = new URL(ApiClient.webBaseUrl+url);
			Drawable drawable;
			try (InputStream in = u.openStream())
			{
				drawable = Drawable.createFromStream(in, "image.png");
			}
			ImageLoader.cache.put(url, new SoftReference<Drawable>(drawable));
			ImageLoader.mainHandler.post(new DrawableDelivery(this, drawable));
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}
}
