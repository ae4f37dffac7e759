/*
 * Shows a station's photos in a grid, and a tap opens a photo screen with the chosen URL.
 * onCreateView injects the views and creates the image loader. setStation must run after it,
 * because it uses the injected views. It replaces photoUrls with the station's images, and only
 * when there is at least one it shows the grid and installs the adapter and click listener.
 */
package com.alrovel.dz.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.solbelio.activity.R;
import com.solbelio.activity.TerminalPhotoActivity;
import com.alrovel.dz.bean.TerminalDetail;

import java.util.ArrayList;

public class PhotoGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	private View rootView;

	Context context;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.detail_photo_container)
	private LinearLayout photoContainer;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.detail_photo_grid)
	private GridView photoGrid;

	com.lidroid.xutils.BitmapUtils imageLoader;

	/**
	 * Starts empty, so onItemClick and any adapter calls work before setStation swaps in the
	 * station's list.
	 */
	ArrayList<String> photoUrls = new ArrayList<String>();

	private TerminalDetail station;

	public void setStation(TerminalDetail station) {
		this.station = station;
		// The container stays hidden; the grid is made visible only for a non-empty list, and with
		// no images its visibility is left unchanged.
		photoContainer.setVisibility(View.GONE);
		// getImages() must not return null, because size() is called on it next.
		photoUrls = this.station.getImages();
		if (photoUrls.size() != 0) {
			photoGrid.setVisibility(View.VISIBLE);
			photoContainer.setVisibility(View.GONE);
			photoGrid.setAdapter(new PhotoGridAdapter(PhotoGridFragment.this));
			photoGrid.setOnItemClickListener(PhotoGridFragment.this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_terminal_photo_grid, null);
		context = rootView.getContext();
		ViewUtils.inject(this, rootView);
		if (imageLoader == null) {
			imageLoader = new com.lidroid.xutils.BitmapUtils(getActivity());
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The check keeps taps past the end of the list from opening the photo screen.
		if (position < photoUrls.size()) {
			Intent intent = new Intent(getActivity(), TerminalPhotoActivity.class);
			intent.putExtra("url", photoUrls.get(position));
			startActivity(intent);
		}
	}
}
