/*
 * Converts ARGB pixels to one grey byte per pixel, all at once in the constructor, and serves
 * single rows and the whole array to the zxing binarizer from that buffer.
 */
package com.alrovel.dz.third.zxing.source;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of an image given as ARGB pixels (Bitmap.getPixels), for decoding a picture file.
 */
public final class RGBLuminanceSource extends LuminanceSource {

	private final byte[] luminances;

	public RGBLuminanceSource(int width, int height, int[] pixels) {
		super(width, height);
		// pixels must hold at least width*height entries, row after row.
		luminances = new byte[width * height];
		for (int i = 0; i < luminances.length; i++) {
			// Alpha is ignored. For example, pixel 0xFF336699 gives r 51, g 102, b 153, so (51 +
			// 204 + 153) >> 2 = 102; pure white gives 1020 >> 2 = 255.
			int pixel = pixels[i];
			int r = (pixel >> 16) & 0xff;
			int g = (pixel >> 8) & 0xff;
			int b = pixel & 0xff;
			// Green counts twice, as the eye sees it brightest.
			luminances[i] = (byte) ((r + 2 * g + b) >> 2);
		}
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		int width = getWidth();
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		// Row y starts at y*width in the buffer; a row array that is null or shorter than width is
		// replaced by a new one.
		System.arraycopy(luminances, y * width, row, 0, width);
		return row;
	}

	@Override
	public byte[] getMatrix() {
		return luminances;
	}
}
