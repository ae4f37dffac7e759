/*
 * Background task that sends a favorite, like or follow toggle to api/favorite/add behind a
 * LoadingDialog. It stores success in the static SocialActions.requestSucceeded flag for
 * onPostExecute to read. On success, SocialActions.showResultToast picks the message and the
 * handler notification.
 */
package com.alrovel.dz.json;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.view.LoadingDialog;

final class FavoriteTask extends AsyncTask<String, Integer, Object>
{
	final int type;
	final String refId;
	final int status;
	final int genre;
	final Handler mHandler;
	final Context context;
	LoadingDialog progressDialog=null;
	
	FavoriteTask(Context context, int type, String refId,int status,int genre, Handler mHandler)
	{
		this.context = context;
		this.type = type;
		this.refId = refId;
		this.status = status;
		this.genre = genre;
		this.mHandler = mHandler;
	}
	private Object postFavorite(String...params){
		String response = ApiClient.request(
				"api/favorite/add", 
				new String[]{"type","token","refid","status","genre"}, 
				type+"", AppState.getInstance().getAccountToken(),refId+"",status+"",genre+"");
		// Written on the background thread and read in onPostExecute, which AsyncTask runs after
		// this method returns.
		SocialActions.requestSucceeded = JsonParser.isSuccess(response);
		return null;
	}
	@Override
	protected Object doInBackground(String... arg0) {		
		return postFavorite(arg0);
	}
	
	@Override
	protected void onPostExecute(Object result)
	{	
		progressDialog.dismiss();
		if (!SocialActions.requestSucceeded) {
			Toast.makeText(context, "请求失败", 2500).show();
			return;
		} else {
			int tempGenre = this.genre;
			// Type 3 makes showResultToast use its follow case: type 3 with genre 1 shows the
			// follow message and sends no handler message.
			if(this.type == 3){
				tempGenre = type;
			}
			SocialActions.showResultToast(status, tempGenre, context, mHandler);
			SocialActions.requestSucceeded = true;
		}
			
	}
	
	@Override
	protected void onPreExecute()
	{
		progressDialog = new LoadingDialog(context);
		if (progressDialog != null) {
			progressDialog.show();
		}		
	}
}
