/*
 * Adapts a comment's replies for the nested list in CommentItemView, reading that view's replies
 * field on each call instead of keeping its own copy. Each reply is typed by whom it answers: type
 * 0 for the comment itself, type 1 for another reply. getView builds a colored text from that
 * type, with names in blue and other text in gray. It caches the row's TextView in a
 * ReplyViewHolder stored as the row's tag.
 */
package com.alrovel.dz.activity.item;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.bean.StationDetail;

// 回复的适配器
class ReplyAdapter extends BaseAdapter {

	final CommentItemView commentView;

	/**
	 * Scratch fields, overwritten on each getView call; nothing reads them between calls.
	 */
	private SpannableStringBuilder builder;
	private SpannableString nameSpan;
	private SpannableString contentSpan;
	private StationDetail comment;

	public ReplyAdapter(CommentItemView commentView, StationDetail comment) {
		this.commentView = commentView;
		this.comment = comment;
	}

	@Override
	public int getCount() {
		return commentView.replies != null ? commentView.replies.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return commentView.replies != null ? commentView.replies.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// 0: reply to the comment itself, 1: reply to another reply
	@Override
	public int getItemViewType(int position) {
		Log.d("ReplyCommentAdapter", "ID:"+commentView.replies.get(position).getReplyToId());
		// getReplyToId must not return null, since equals is called on it.
		return commentView.replies.get(position).getReplyToId().equals(comment.getId()) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getCount is 0 in this case, so the list has no rows to ask for.
		if (commentView.replies == null || commentView.replies.size() == 0 )
			return null;

		StationDetail detail = commentView.replies.get(position);
		builder = new SpannableStringBuilder();
		ReplyViewHolder holder;
		// A recycled row already carries its holder in its tag, so it is reused without inflating
		// again; getViewTypeCount of 2 keeps recycled rows within the same type.
		if (convertView == null) {
			holder = new ReplyViewHolder(commentView);
			LinearLayout layout = (LinearLayout) View.inflate(
					commentView.context, R.layout.list_item_reply, null);
			holder.textView = (TextView) layout.findViewById(R.id.reply_text);
			layout.setTag(holder);
			convertView = layout;
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}

		// Type 1 reads "A回复B：text", with the replier A and the replied-to B in blue and 回复 and the
		// text in gray. Type 0 reads "A：text".
		if (getItemViewType(position) == 1) {

			contentSpan = new SpannableString("回复");
			nameSpan = new SpannableString(detail.getUserName());
			nameSpan.setSpan(new ForegroundColorSpan(Color.rgb(8, 163, 220)),
					0, nameSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			contentSpan.setSpan(new ForegroundColorSpan(Color.rgb(103, 103,
					111)), 0, contentSpan.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder.append(nameSpan);
			builder.append(contentSpan);

			nameSpan = new SpannableString(detail.getReplyName() + "：");
			contentSpan = new SpannableString(detail.getContent());
			nameSpan.setSpan(new ForegroundColorSpan(Color.rgb(8, 163, 220)),
					0, nameSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			contentSpan.setSpan(new ForegroundColorSpan(Color.rgb(103, 103,
					111)), 0, contentSpan.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder.append(nameSpan);
			builder.append(contentSpan);
			holder.textView.setText(builder);
		} else {
			String name = detail.getUserName() + "：";
			String content = detail.getContent();
			nameSpan = new SpannableString(name);
			contentSpan = new SpannableString(content);
			nameSpan.setSpan(new ForegroundColorSpan(Color.rgb(8, 163, 220)),
					0, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			contentSpan.setSpan(new ForegroundColorSpan(Color.rgb(103, 103,
					111)), 0, content.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder.append(nameSpan);
			builder.append(contentSpan);
			holder.textView.setText(builder);
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns, 0 and 1.
		return 2;
	}

}
