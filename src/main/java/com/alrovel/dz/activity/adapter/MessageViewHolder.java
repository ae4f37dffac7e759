/*
 * Caches the avatar and four text views of one message row so MessageAdapter skips repeated
 * lookups on recycled rows.
 */
package com.alrovel.dz.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	ImageView avatar;
	TextView nameView;
	TextView amountView;
	TextView timeView;
	TextView replyView;
	
	final MessageAdapter owner;

	MessageViewHolder(MessageAdapter localMessageAdapter) {
		this.owner = localMessageAdapter;
	}
}
