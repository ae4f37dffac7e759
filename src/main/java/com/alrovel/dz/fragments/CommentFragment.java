/*
 * Shows a paged, pull-to-refresh list of comments for one stake and lets a logged-in user post a
 * new one. onCreateView reads stakeId and type from the arguments that newInstance builds, and
 * clears the static key and value lists. loadComments and loadNextPage send list requests handled
 * by their own callback objects, and setComments installs a received list. submitComment fills the
 * static lists and sends them as parallel key and value arrays. The scroll position is saved
 * whenever scrolling stops and is restored each time setComments sets a new adapter.
 */
package com.alrovel.dz.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.solbelio.activity.R;
import com.solbelio.activity.LoginActivity;
import com.solbelio.activity.TerminalDetailsActivity;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.bean.StationDetail;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.view.XListView;
import com.alrovel.dz.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends Fragment implements TextWatcher, View.OnClickListener, AbsListView.OnScrollListener, XListViewListener {

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.comment_content_list)
	XListView commentList;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.comment_selected_empty)
	LinearLayout emptyLayout;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.comment_content_layout)
	LinearLayout contentLayout;

	/**
	 * Static field, filled again by injection on each onCreateView; afterTextChanged and
	 * submitComment read it.
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.comment_input)
	public static EditText commentInput;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.comment_send)
	public TextView sendButton;

	private String stakeId;

	ArrayList<StationDetail> comments;

	/**
	 * Parallel static lists: the entry at each index of keyList names the value at the same index
	 * of valueList. They are cleared only in onCreateView, so each submitComment appends four more
	 * pairs after any earlier ones.
	 */
	public static List<String> keyList = new ArrayList<String>();
	public static List<String> valueList = new ArrayList<String>();

	/**
	 * Time of the last accepted click, used to drop clicks less than 800 ms apart.
	 */
	private long lastClickTime = 0;
	private String type;
	private View rootView;
	private com.lidroid.xutils.BitmapUtils imageLoader;
	PileListAdapter adapter = new PileListAdapter(this, null);
	/**
	 * Page for the next loadNextPage call; onRefresh resets it to 1 and onLoadMore increments it
	 * before requesting.
	 */
	private int pageIndex = 1;
	/**
	 * Position and pixel offset of the first visible row, saved when scrolling goes idle and
	 * reapplied by setComments.
	 */
	private int savedPosition;
	private int savedOffset;

	public static Fragment newInstance(String stakeId, String type) {
		CommentFragment fragment = new CommentFragment();
		Bundle b = new Bundle();
		b.putString("stakeId", stakeId);
		b.putString("type", type);
		fragment.setArguments(b);
		return fragment;
	}

	/**
	 * The pageIndex argument only reaches the callback, since the request always asks for page 1
	 * and resets the field to 1. When ten or more comments are held it asks for that many rows, so
	 * a refresh after three pages requests, for example, 27 rows in one page; otherwise it asks
	 * for 10.
	 */
	final void loadComments(final String pageIndex) {
		StationLoadCallback callback = new StationLoadCallback(this, pageIndex);
		final RequestTask<StationLoadCallback> task;
		this.pageIndex = 1;
		if (comments != null && comments.size() >= 10) {
			task = new RequestTask<StationLoadCallback>(callback, ApiRequests.listComments(
					stakeId, type, "" + this.pageIndex, "" + comments.size()), TerminalDetailsActivity.instance, false);
		} else {
			task = new RequestTask<StationLoadCallback>(callback, ApiRequests.listComments(
					stakeId, type, "" + this.pageIndex, "" + 10), TerminalDetailsActivity.instance, false);
		}
		task.execute();
	}

	/**
	 * Without a login it opens the login screen and sends nothing. Otherwise it appends type,
	 * token, id and the trimmed input text as key and value pairs and sends both lists as arrays
	 * in the add-comment request.
	 */
	private void submitComment() {
		//提交评论
		if (!AppState.getInstance().isLoggedIn()) {

			Intent intent = new Intent(getActivity(), LoginActivity.class);
			getActivity().startActivity(intent);
			return;
		}
		keyList.add("type");
		valueList.add(type);
		keyList.add("token");
		valueList.add(AppState.getInstance().getAccountToken());
		keyList.add("id");
		valueList.add(stakeId);
		keyList.add("content");
		valueList.add(commentInput.getText().toString().trim());
		Log.d("FragmentComment", "keys" +keyList);
		ReplySubmitCallback commentCallback = new ReplySubmitCallback(CommentFragment.this);
		RequestTask<ReplySubmitCallback> task = new RequestTask<ReplySubmitCallback>(commentCallback, ApiRequests.addComment(keyList
				.toArray(new String[keyList.size()]), valueList
				.toArray(new String[valueList.size()])), TerminalDetailsActivity.instance, true);
		task.execute();
	}

	/**
	 * Requests page pageIndex with 10 rows. The type sent is "2" when type is "1" and "5" for any
	 * other value; a null type throws here.
	 */
	private void loadNextPage() {
		LoadMoreCallback commentsCallback = new LoadMoreCallback(this);
		final RequestTask<LoadMoreCallback> task;

		task = new RequestTask<LoadMoreCallback>(commentsCallback, ApiRequests.listComments(
				stakeId, type.equals("1") ? "2" : "5", "" + pageIndex, "" + 10), TerminalDetailsActivity.instance, false);

		task.execute();
	}

	/**
	 * An empty list returns at once and leaves the empty layout, old comments, stakeId and type
	 * unchanged. A non-empty list gets a new adapter, the scroll listener and the saved scroll
	 * position restored.
	 */
	public void setComments(ArrayList<StationDetail> comments, String stakeId, String type) {

		if (comments.size() == 0) {
			return;
		}
		this.comments = comments;
		emptyLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);

		adapter = new PileListAdapter(this, this.comments);
		commentList.setAdapter(adapter);
		commentList.setOnScrollListener(CommentFragment.this);
		commentList.setSelectionFromTop(savedPosition, savedOffset);
		this.stakeId = stakeId;
		this.type = type;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The send button is shown only while the input holds at least one character, and
		// whitespace counts.
		if (TextUtils.isEmpty(commentInput.getText().toString())) {
			sendButton.setVisibility(View.GONE);
		} else {
			sendButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onRefresh() {
		//下拉刷新
		pageIndex = 1;
		loadComments("" + pageIndex);
	}

	@Override
	public void onLoadMore() {
		//上拉加载
		pageIndex = pageIndex + 1;
		loadNextPage();
	}

	@Override
	public void onClick(View view) {

		long timeMillis = System.currentTimeMillis();
		// Clicks within 800 ms of the last accepted one are dropped, and only accepted clicks
		// update lastClickTime.
		if ((timeMillis - lastClickTime) < 800) {
			return;
		}
		lastClickTime = timeMillis;
		switch (view.getId()) {
			case R.id.comment_send:
				submitComment();
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_pile_comment, null);

		ViewUtils.inject(this, rootView);
		sendButton.setOnClickListener(this);
		commentList.setPullLoadEnable(true);
		commentList.setPullRefreshEnable(true);
		commentList.setXListViewListener(this);
		commentList.setHeaderDividersEnabled(false);
		commentInput.addTextChangedListener(this);

		if (imageLoader == null) {
			imageLoader = new com.lidroid.xutils.BitmapUtils(getActivity());
		}
		//清除两个数组
		keyList.clear();
		valueList.clear();

		// Arguments must have been set, as newInstance does; without them getArguments returns
		// null and the next line throws.
		Bundle args = getArguments();
		stakeId = args.getString("stakeId");
		type = args.getString("type");

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		commentInput.setHint("该充电服务体验如何？ 说两句吧");
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

			// Only the idle state is recorded, so the values come from where a drag or fling came
			// to rest.
			savedPosition = commentList.getFirstVisiblePosition();

			// 获取第一个可见项的（顶部向下偏移）位移像素
			View itemView = commentList.getChildAt(0);
			// getTop of the first child is zero or negative when that row is partly scrolled off;
			// with no children the offset is 0.
			savedOffset = (itemView == null) ? 0 : itemView.getTop();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
