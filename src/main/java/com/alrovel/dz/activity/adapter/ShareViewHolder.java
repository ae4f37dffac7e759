/*
 * Holds a row's container and title and subtitle views, together with the LabelListAdapter it
 * belongs to.
 */
package com.alrovel.dz.activity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ShareViewHolder {
		public LinearLayout container;
		public TextView title;
		public TextView subtitle;
		
		final LabelListAdapter owner;

		ShareViewHolder(LabelListAdapter localLabelListAdapter) {
			this.owner = localLabelListAdapter;
		}
}
