/*
 * Holds a reply row's TextView in the row's tag, so ReplyAdapter can reuse it without another
 * lookup.
 */
package com.alrovel.dz.activity.item;

import android.widget.TextView;

class ReplyViewHolder {
	final CommentItemView commentView;
	ReplyViewHolder(CommentItemView commentView) {
		this.commentView = commentView;
	}
	public TextView textView;
}
