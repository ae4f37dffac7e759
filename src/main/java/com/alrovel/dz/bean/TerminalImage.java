/*
 * Keeps a report photo's bitmap and its path side by side, decoding the path into a bitmap only
 * when one is first asked for.
 */
package com.alrovel.dz.bean;

import android.graphics.Bitmap;

import com.alrovel.dz.json.BitmapUtil;

import java.io.IOException;

/**
 * A photo picked for a pile report: a camera shot carries its bitmap, a gallery pick only its
 * file path, which is decoded on first use.
 */
public class TerminalImage {
    private Bitmap bitmap;
    private String path;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * A bitmap set directly always wins over the path. A failed decode leaves bitmap null, so the
     * next call tries the path again.
     */
    public Bitmap getBitmap() {
        if (this.bitmap == null && this.path != null) {
            try {
                this.bitmap = BitmapUtil.loadBitmap(this.path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this.bitmap;
    }
}
