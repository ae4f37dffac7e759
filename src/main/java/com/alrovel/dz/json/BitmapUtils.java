/*
 * Turns a picked image's Uri into a file path and decodes a file into a bitmap. A file Uri gives
 * its own path; any other Uri gives the path through a media-store query.
 */
package com.alrovel.dz.json;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class BitmapUtils {

	/**
	 * BitmapFactory returns null when the file can't be decoded.
	 */
	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * The file path behind a picked image: a file Uri's own path, else the DATA column of the
	 * media store row; null when neither is there.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		String[] projection = { MediaStore.Images.Media.DATA };
		// Only the DATA column is asked for. The resolver may return null, and then path stays
		// null.
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// Only the first row is read, even if the query matches more.
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}
}
