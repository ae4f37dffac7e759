/*
 * Handles the result of posting a comment or reply in CommentFragment. On success it reports the
 * result, reloads the list and hides the soft keyboard. It also clears the shared static keys and
 * values and resets the input text and hint. On failure it clears the keys and values and reports
 * the message.
 */
package com.alrovel.dz.fragments;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class ReplySubmitCallback implements BaseView {

    final CommentFragment fragment;

    ReplySubmitCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        ResponseHandler.handleResultWithCallback(result, fragment.getActivity(), null, null);

        // The reload size defaults to 10. When the first key is "replyid" it reloads as many
        // comments as are loaded now; for example, 23 loaded comments give "23".
        String pageSize = "10";
        if ("replyid".equals(CommentFragment.keyList.get(0))) {
            pageSize = fragment.comments.size() + "";
        }
        // 加载列表信息
        fragment.loadComments(pageSize);

        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // keyList, valueList and commentInput are static, so clearing them resets the reply state
        // for every CommentFragment.
        CommentFragment.keyList.clear();
        CommentFragment.valueList.clear();
        CommentFragment.commentInput.setText("");
        CommentFragment.commentInput.setHint("该充电服务体验如何？ 说两句吧");
    }

    @Override
    public void onFailure(String message) {
        CommentFragment.keyList.clear();
        CommentFragment.valueList.clear();
        ResponseHandler.handleResultWithCallback(message, fragment.getActivity(), null, null);
    }
}
