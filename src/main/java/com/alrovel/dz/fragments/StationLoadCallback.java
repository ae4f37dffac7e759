/*
 * Applies a fresh load of CommentFragment's comment list. It replaces the fragment's comments with
 * the parsed result and hands them to the adapter. The first non-empty result shows the content
 * layout, attaches the adapter and hides the empty view. An empty result changes nothing on
 * screen. Failures are passed to ResponseHandler with the details activity.
 */
package com.alrovel.dz.fragments;

import android.view.View;

import com.solbelio.activity.TerminalDetailsActivity;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class StationLoadCallback implements BaseView {

    final CommentFragment fragment;
    final String pageSize;

    StationLoadCallback(CommentFragment fragment, String pageSize) {
        this.fragment = fragment;
        this.pageSize = pageSize;
    }

    // 显示评论列表信息
    @Override
    public void onSuccess(String result) {
        fragment.comments = JsonParser.parseComments(result);

        if (fragment.comments.size() > 0) {
            fragment.adapter.setItems(fragment.comments);

            if (fragment.contentLayout.getVisibility() == View.GONE) {
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.commentList.setAdapter(fragment.adapter);
                fragment.emptyLayout.setVisibility(View.GONE);
            }

            // "10" marks a default first-page load, which invalidates the data and jumps to the
            // top. Any other size, such as the current count after a reply, ends pull-to-refresh
            // and stamps the refresh time. It then refreshes the rows without scrolling to the
            // top.
            if (pageSize.equals("10")) {
                fragment.adapter.notifyDataSetInvalidated();
                fragment.commentList.setSelection(0);

            } else {
                fragment.commentList.stopRefresh();
                fragment.commentList.setRefreshTime(AppUtils.currentTimeString());
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        ResponseHandler.handleResultWithCallback(message, TerminalDetailsActivity.instance, null, null);
    }
}
