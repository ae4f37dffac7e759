/*
 * Holds the image view of one grid cell, kept in the cell's tag by ImageGridAdapter.
 */
package com.alrovel.dz.activity.adapter;

import android.widget.ImageView;

public class ImageHolder {
	public ImageView image;
	
	final ImageGridAdapter owner;

	public ImageHolder(ImageGridAdapter localImageGridAdapter) {
		this.owner = localImageGridAdapter;
	}
}
