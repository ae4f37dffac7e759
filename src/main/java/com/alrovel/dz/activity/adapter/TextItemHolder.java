/*
 * Caches the text view of one TextListAdapter row in that row's tag.
 */
package com.alrovel.dz.activity.adapter;

import android.widget.TextView;

public class TextItemHolder {
	TextView text;
	
	final TextListAdapter owner;

	public TextItemHolder (TextListAdapter localTextListAdapter) {
		this.owner = localTextListAdapter;
	}
}
