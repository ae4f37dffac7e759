/*
 * Applies one "load more" page of comments to CommentFragment. It appends the parsed items to the
 * fragment's list, refreshes the adapter and ends the list's loading state. A page of fewer than
 * 10 items switches pull-to-load off. On failure it ends loading and passes the message to
 * ResponseHandler with the details activity.
 */
package com.alrovel.dz.fragments;

import com.solbelio.activity.TerminalDetailsActivity;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.bean.StationDetail;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

import java.util.ArrayList;

class LoadMoreCallback implements BaseView {

    final CommentFragment fragment;

    LoadMoreCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        ArrayList<StationDetail> comments = JsonParser.parseComments(result);

        if (comments == null || comments.size() < 10) {
            fragment.commentList.setPullLoadEnable(false);
        }

        fragment.comments.addAll(comments);
        fragment.adapter.notifyDataSetChanged();

        fragment.commentList.stopLoadMore();
    }

    @Override
    public void onFailure(String message) {
        // 停止加载更多
        fragment.commentList.stopLoadMore();
        ResponseHandler.handleResultWithCallback(message,
                TerminalDetailsActivity.instance, null, null);
    }
}
