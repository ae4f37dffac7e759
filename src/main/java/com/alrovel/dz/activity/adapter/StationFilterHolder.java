/*
 * Holds the icon and label views of one map-filter row.
 */
package com.alrovel.dz.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StationFilterHolder {
	
	final StationFilterAdapter adapter;
	
	StationFilterHolder(StationFilterAdapter adapter) {
		this.adapter = adapter;
	}
	
    public ImageView 		icon;
    public TextView 		label;
}
