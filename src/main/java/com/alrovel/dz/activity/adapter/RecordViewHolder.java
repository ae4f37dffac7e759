/*
 * Caches the three text views of one record row for RecordAdapter.
 */
package com.alrovel.dz.activity.adapter;

import android.widget.TextView;

class RecordViewHolder {

	TextView title;
	TextView time;
	TextView count;
	
	final RecordAdapter owner;

	RecordViewHolder(RecordAdapter localRecordAdapter) {
		this.owner = localRecordAdapter;
	}
}
