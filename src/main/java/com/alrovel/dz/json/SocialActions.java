/*
 * Entry points for comment and favorite actions: each one builds an AsyncTask and starts it, and
 * the tasks report back through requestSucceeded and showResultToast.
 */
package com.alrovel.dz.json;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

@SuppressLint("ShowToast")
public class SocialActions {
	/**
	 * Shared by CommentTask and FavoriteTask: it is set from the server response on a background
	 * thread and read on the UI thread in onPostExecute, so one value serves every running task.
	 */
	static boolean		    requestSucceeded = false;

	/**
	 * 发表评论或回复
	 *
	 * @param type
	 *            提交给api的type
	 * @param refId
	 *            1为评论，2为回复
	 * @param retMsg
	 *            回复的目标id（replyid）
	 * @param strToken
	 *            评论对象的id
	 * @param strUsername
	 *            评论内容
	 */
	public static void addComment(int type, int refId, String retMsg,
			Context context,String strToken,String strUsername, Handler mHandler) {
		// Arguments are passed by position: the task's type is refId, its entityId is type, its
		// payload is strToken, its strToken is strUsername and its strUsername is retMsg.
		CommentTask request = new CommentTask(context, refId, type, strToken, strUsername, retMsg, mHandler);
		request.execute();
	}

	/**
	 * 收藏、点赞或关注
	 *
	 * @param status
	 *            为1表示添加，其他表示取消
	 * @param refId
	 *            提交给api的参考id
	 * @param type
	 *            提交给api的type，3为关注
	 * @param genre
	 *            1为收藏，2为点赞
	 * @return 上一次请求的结果，本次请求在后台执行
	 */
	public static boolean addFavorite(int status, String refId, int type, int genre,
			Context context, Handler mHandler) {
		FavoriteTask request = new FavoriteTask(context, type, refId, status, genre, mHandler);
		request.execute();
		return requestSucceeded;
	}

	static void showResultToast(int action, int type, Context context, Handler mHandler) {
		// Type 1 sends handler message 1 and type 2 sends message 2; type 3 and any other type
		// send none. Action 1 selects the "added" text.
		switch (type) {
		case 1:
			if (action == 1)
				Toast.makeText(context, "成功收藏", 2500).show();
			else
				Toast.makeText(context, "取消收藏", 2500).show();
			mHandler.sendEmptyMessage(1);
			break;
		case 2:
			if (action == 1)
				Toast.makeText(context, "成功赞", 2500).show();
			else
				Toast.makeText(context, "取消赞", 2500).show();
			mHandler.sendEmptyMessage(2);
			break;
		case 3:
			if (action == 1)
				Toast.makeText(context, "成功关注", 2500).show();
			else
				Toast.makeText(context, "取消关注", 2500).show();
			break;
		default:
			break;
		}
	}
}
