/*
 * Adapter for the station photo grid that reads photoUrls from PhotoGridFragment on every call, so
 * the count and images follow the fragment's current list.
 */
package com.alrovel.dz.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;

class PhotoGridAdapter extends BaseAdapter {

	final PhotoGridFragment fragment;

	PhotoGridAdapter(PhotoGridFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each call builds a new ImageView with a fixed height and a placeholder picture, which
		// the loader replaces once the photo arrives.
		ImageView imageView = new ImageView(fragment.getActivity());
		// The height is 112 converted through pxToDip with the fragment's context; the width fills
		// the grid cell.
		imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, (int) AppUtils.pxToDip(112f, fragment.context)));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(R.drawable.detail_default_wide_pic_icon);
		// Positions beyond the list keep the placeholder.
		if (position < fragment.photoUrls.size()) {
			fragment.imageLoader.display(imageView, ApiClient.webBaseUrl + fragment.photoUrls.get(position));
		}
		return imageView;
	}

	@Override
	public int getCount() {
		return fragment.photoUrls.size();
	}

	@Override
	public Object getItem(int location) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
