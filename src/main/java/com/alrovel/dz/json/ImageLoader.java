/*
 * In-memory image loader: loadDrawable returns a drawable held by a soft reference in cache, or
 * returns null and queues an ImageDownloadTask on a 20-thread pool. The download's result comes
 * back later through the callback, on mainHandler. displayImage wraps this for an ImageView and
 * shows a placeholder until the image arrives.
 */
package com.alrovel.dz.json;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.solbelio.activity.R;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader
{
	public static Map<String, SoftReference<Drawable>>	cache	= Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	private static ExecutorService						es		= Executors.newFixedThreadPool(20);
	/**
	 * new Handler() binds to the looper of the thread that first initializes this class, so that
	 * must be the main thread.
	 */
	static final Handler 								mainHandler = new Handler();

	public static Drawable loadDrawable(final String url, DrawableCallback cb)
	{
		if (cache.containsKey(url))
		{
			SoftReference<Drawable> softReference = cache.get(url);
			if (softReference.get() != null)
				return softReference.get();
		}

		// Each miss starts its own download; concurrent requests for the same url are not merged.
		es.submit(new ImageDownloadTask(url, cb));
		return null;
	}
	public static void clearCache()
	{
		if (cache != null && cache.size() > 0)
		synchronized (cache)
		{
			// Iterating a synchronized map needs the map's lock held; clearing callbacks detaches
			// each cached drawable from any view set as its callback.
			Iterator<String> iter = cache.keySet().iterator();
			while (iter.hasNext())
			{
				String key = iter.next();
				if (cache.containsKey(key))
				{
					SoftReference<Drawable> softReference = cache.get(key);
					if (softReference.get() != null)
						softReference.get().setCallback(null);
				}
			}

			cache.clear();
		}
	}
	
	public static void displayImage(String urlString, ImageView imageView) {
		imageView.setImageResource(R.drawable.g_pic_unload_bg);		
		if (urlString == null || imageView == null) return;		
		urlString = urlString.trim();		
		Drawable drawable = ImageLoader.loadDrawable(urlString, new ImageViewCallback(imageView));
		if (drawable != null) {				
			imageView.setImageDrawable(drawable);
		}
	}

	private static ImageLoader instance;

	public static ImageLoader getInstance(android.content.Context context) {
		// The context is ignored; the instance holds no state and all work goes to the static
		// members.
		if (instance == null) instance = new ImageLoader();
		return instance;
	}

	public void displayImage(String urlString, ImageView imageView, int flag) {
		displayImage(urlString, imageView);
	}
}
