package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for xUtils 2's BitmapUtils (image loading library): display() loads the image at the
 * URL on a background thread and sets it on the main thread, into an ImageView or, for any other
 * view, as its background. A failed load leaves the view as it was. No caching.
 */
public class BitmapUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call starts its own thread and nothing cancels an earlier load into the same view, so
     * the load that finishes last wins, unlike xUtils 2, which drops the older task for that view.
     */
    public <T extends View> void display(final T container, final String uri) {
        new Thread(new Runnable() {
            public void run() {
                final Bitmap bitmap = load(uri);
                if (bitmap == null) return;
                MAIN.post(new Runnable() {
                    public void run() {
                        if (container instanceof ImageView) {
                            ((ImageView) container).setImageBitmap(bitmap);
                        } else {
                            container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                        }
                    }
                });
            }
        }).start();
    }

    private static Bitmap load(String uri) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
