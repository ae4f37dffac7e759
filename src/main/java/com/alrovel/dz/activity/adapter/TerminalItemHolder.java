/*
 * Caches the text fields, three button containers, status icon and badge of one terminal row.
 */
package com.alrovel.dz.activity.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TerminalItemHolder {

	final TerminalListAdapter adapter;
	
	TerminalItemHolder(TerminalListAdapter adapter) {
		this.adapter = adapter;
	}
	
    public TextView 		nameText;
    public TextView 		addressText;
    public TextView 		distanceText;
    public TextView 		priceText;
    public TextView 		statusText;
    /**
     * These are groups, not buttons, so the whole area responds to clicks.
     */
    public ViewGroup 		navigateButton;
    public ViewGroup 		applyButton;
    public ViewGroup 		detailsButton;
    public ImageView 		statusIcon;
    public LinearLayout		badge;

}
