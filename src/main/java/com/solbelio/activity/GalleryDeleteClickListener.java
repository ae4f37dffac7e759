/*
 * Deletes the shown photo from the pager views and BitmapUtil.pendingPhotos together, decrementing
 * BitmapUtil.count, then dismisses the AlertDialogHelper dialog.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.json.BitmapUtil;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

class GalleryDeleteClickListener implements View.OnClickListener {

	
	final GalleryActivity activity;
	GalleryDeleteClickListener(GalleryActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		// Removing the only page instead clears everything and closes the gallery.
		if (activity.pageViews.size() == 1) {
			BitmapUtil.pendingPhotos.clear();
			BitmapUtil.count = 0;
			activity.finish();
		} else {
			// A currentPage of -1 falls back to initialPosition; the same index is used for
			// pageViews and pendingPhotos alike.
			activity.currentPage = activity.currentPage == -1 ? activity.initialPosition : activity.currentPage;
			activity.viewPager.removeAllViews();
			activity.pageViews.remove(activity.currentPage);
			BitmapUtil.pendingPhotos.remove(activity.currentPage);
			BitmapUtil.count--;
			activity.adapter.setViews(activity.pageViews);
			activity.adapter.notifyDataSetChanged();
		}
		AlertDialogHelper.getInstance().dismiss();
	}

}
