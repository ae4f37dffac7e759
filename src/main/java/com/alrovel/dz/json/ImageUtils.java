/*
 * Writes a bitmap as a JPEG into the shared external pictures folder, logging any write failure
 * instead of passing it on.
 */
package com.alrovel.dz.json;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Saves the bitmap as a JPEG named fileName + ".jpg" in the pictures folder of the external
	 * storage. A failed write is only logged.
	 */
	public static void saveBitmap(Bitmap bitmap, String fileName) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The result is ignored; if the folder can't be made, the stream fails to open and the
		// failure is only logged.
		dir.mkdirs();
		try {
			// A file of the same name is overwritten.
			FileOutputStream out = new FileOutputStream(new File(dir, fileName + ".jpg"));
			// Quality 90 on the 0 to 100 JPEG scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
