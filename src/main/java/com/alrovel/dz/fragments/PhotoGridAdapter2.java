/*
 * Grid adapter that shows each of the StationInfoFragment's photoUrls as an image loaded from the
 * web base URL plus the stored path. Its count follows the fragment's current list and is 0 when
 * the list is null. Item and id lookups return null and 0.
 */
package com.alrovel.dz.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;

class PhotoGridAdapter2 extends BaseAdapter {

    final StationInfoFragment fragment;

    PhotoGridAdapter2(StationInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        if(fragment.photoUrls != null)
            return fragment.photoUrls.size();
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ImageView imageView = new ImageView(fragment.getActivity());
            convertView = imageView;
            // New cells are ImageViews sized pxToDip(25) on both sides and stretched with FIT_XY.
            // Recycled cells keep their size and are only pointed at the new URL.
            imageView.setLayoutParams(new AbsListView.LayoutParams((int) AppUtils.pxToDip(25.0F, fragment.context), (int) AppUtils.pxToDip(25.0F, fragment.context)));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        fragment.imageLoader.display(convertView, ApiClient.webBaseUrl + fragment.photoUrls.get(i));

        return convertView;
    }
}
