/*
 * Shows one comment with its avatar, date and nested replies, and turns a tap on the reply button
 * or on a reply into a reply target for the comment input. Both handlers write to static fields of
 * CommentFragment. They set the input's hint, toggle the soft keyboard and focus the input. Then
 * they reset the parallel keyList and valueList to the single pair replyid and the target's id.
 * ReplyAdapter reads the replies field directly.
 */
package com.alrovel.dz.activity.item;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.bean.StationDetail;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.fragments.CommentFragment;
import com.alrovel.dz.view.MyListView;

import java.util.List;

public class CommentItemView extends BaseItemView<StationDetail> implements
		OnClickListener, OnItemClickListener {

	@ViewInject(R.id.user_name)
	private TextView nameText;
	@ViewInject(R.id.content)
	private TextView contentText;
	@ViewInject(R.id.date)
	private TextView dateText;
	@ViewInject(R.id.avatar)
	private ImageView avatarImage;
	@ViewInject(R.id.replies_list)
	private MyListView repliesList;
	@ViewInject(R.id.reply)
	private TextView replyButton;

	private BitmapUtils imageLoader;

	Context context;
	/**
	 * Set in bindData and read by ReplyAdapter and onItemClick, so a position in this list matches
	 * a row in repliesList.
	 */
	List<StationDetail> replies;

	public CommentItemView(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		this.context = context;
		View view = View.inflate(this.context, R.layout.view_comment, null);
		ViewUtils.inject(this, view);
		if (imageLoader == null) {
			imageLoader = new BitmapUtils(this.context);
		}
		return view;
	}

	@Override
	protected void bindData(StationDetail data) {
		nameText.setText(data.getUserName());
		contentText.setText(data.getContent());
		// Characters 5 to 9 of a "yyyy-MM-dd ..." time give "MM-dd"; the time must be at least 10
		// characters long.
		dateText.setText(data.getCreateTime().substring(5, 10));
		replyButton.setOnClickListener(this);
		imageLoader.display(avatarImage, ApiClient.webBaseUrl + data.getAvatar());
		replies = data.getReplies();
		// getReplies must not return null. With no replies, the list keeps its visibility
		// unchanged.
		if (replies.size() != 0) {
			repliesList.setVisibility(View.VISIBLE);
			repliesList.setAdapter(new ReplyAdapter(this, data));
			repliesList.setOnItemClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reply:
			// data is the comment last given to setData.
			CommentFragment.commentInput.setHint("回复 "
					+ data.getUserName());

			InputMethodManager manager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			CommentFragment.commentInput.setFocusable(true);
			CommentFragment.commentInput.setFocusableInTouchMode(true);
			CommentFragment.commentInput.requestFocus();
			CommentFragment.commentInput.requestFocusFromTouch();

			// Both lists are cleared before adding, so they stay one key to one value at matching
			// indexes.
			CommentFragment.valueList.clear();
			CommentFragment.keyList.clear();
			CommentFragment.valueList.add(data.getId());
			CommentFragment.keyList.add("replyid");
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes replies, the same list the adapter shows.
		StationDetail detail = replies.get(position);
		CommentFragment.commentInput.setHint(
				"回复" + detail.getUserName());

		InputMethodManager manager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		CommentFragment.commentInput.setFocusable(true);
		CommentFragment.commentInput.setFocusableInTouchMode(true);
		CommentFragment.commentInput.requestFocus();
		CommentFragment.commentInput.requestFocusFromTouch();

		CommentFragment.valueList.clear();
		CommentFragment.keyList.clear();
		CommentFragment.valueList.add(detail.getId());
		CommentFragment.keyList.add("replyid");
	}

}
