/*
 * Background task that posts a comment or reply to api/comment/add while a LoadingDialog is shown,
 * then toasts the outcome on the UI thread. The outcome is passed through the static
 * SocialActions.requestSucceeded flag rather than the return value, which is always null; on
 * success the handler gets message 3.
 */
package com.alrovel.dz.json;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.view.LoadingDialog;

final class CommentTask extends AsyncTask<String, Integer, Object>
{
	final int type;
	final int entityId;
	final String payload;
	final String strToken;
	final String strUsername;
	final Handler mHandler;
	final Context context;
	LoadingDialog progressDialog=null;
	
	CommentTask(Context context, int type, int entityId, String payload,String strToken,String strUsername, Handler mHandler)
	{
		this.context = context;
		this.type = type;
		this.entityId = entityId;
		this.payload = payload;
		this.strToken = strToken;
		this.strUsername = strUsername;
		this.mHandler = mHandler;
	}
	private Object postComment(String...params){
		String response = "";
			// Type 1 sends four fields; type 2 also sends replyid, taken from strUsername. Any
			// other type leaves response as an empty string.
			switch (type) {
			case 1:
				response = ApiClient.request(
						"api/comment/add", 
						new String[]{"type","id","token","content"}, 
						entityId+"", payload, AppState.getInstance().getAccountToken(),strToken);
				break;
			case 2:
				response = ApiClient.request(
						"api/comment/add", 
						new String[]{"type","id","token","content","replyid"}, 
						entityId+"", payload, AppState.getInstance().getAccountToken(),strToken,strUsername);
				break;
			}
			// A null response leaves the shared flag at whatever an earlier request set.
			if(response!=null){
				SocialActions.requestSucceeded = JsonParser.isSuccess(response.toString());
			}
		return null;
	}
	@Override
	protected Object doInBackground(String... arg0) {		
		return postComment(arg0);
	}
	
	@Override
	protected void onPostExecute(Object result)
	{	
		progressDialog.dismiss();
		if (!SocialActions.requestSucceeded) {
			Toast.makeText(context, "请求失败", 2500).show();
			return;
		} else {
			mHandler.sendEmptyMessage(3);
			Toast.makeText(context, "评论成功", 2500).show();
			SocialActions.requestSucceeded = true;
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		// Created on the UI thread before the background work starts; onPostExecute dismisses it.
		progressDialog = new LoadingDialog(context);
		if (progressDialog != null) {
			progressDialog.show();
		}		
	}
}
