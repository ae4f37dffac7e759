/*
 * Loads a photo from disk at reduced size and turns it upright. A bounds-only decode reads the
 * dimensions, and a power-of-two sample size is chosen to bring both sides to 1000 pixels or less.
 * A second decode on a fresh stream then loads the pixels, and the EXIF orientation tag decides
 * whether to add a rotation.
 */
package com.alrovel.dz.json;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.alrovel.dz.bean.TerminalImage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapUtil {

	 public static int count=0;
	public static ArrayList<TerminalImage> pendingPhotos=new ArrayList<TerminalImage>();
	public static Bitmap loadBitmap(String path) throws IOException {

		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options opts = new BitmapFactory.Options();

		opts.inJustDecodeBounds = true;
		Bitmap bm = BitmapFactory.decodeStream(bis, null, opts);
		bis.close();
		// Example: a 4000x3000 image needs scale 2 (1000x750), so inSampleSize is 4.
		int scale = 0;
		while (true) {

			// 原始图片的宽,高除以2的scale次方,依旧比设置的宽和高大,继续除
			if ((opts.outWidth >> scale <= 1000)
					&& (opts.outHeight >> scale <= 1000)) {
				break;
			}

			scale++;

		}

		// The first decode consumed the stream, so the file is opened again.
		bis = new BufferedInputStream(new FileInputStream(new File(path)));
		opts.inSampleSize = (int) Math.pow(2.0D, scale);

		opts.inJustDecodeBounds = false;
		bm = BitmapFactory.decodeStream(bis, null, opts);
		bis.close();

		ExifInterface exif = null;
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
		}

		int digree = 0;
		if (exif != null) {
			// 读取图片中相机方向信息
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
			// Only the three pure rotations are handled; flips, an undefined orientation or
			// unreadable EXIF leave the bitmap as decoded.
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				digree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				digree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				digree = 270;
				break;
			}
		}
		if (digree != 0) {

			Matrix m = new Matrix();
			m.postRotate(digree);
			bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
					m, true);
		}
		return bm;

	}
}
