/*
 * Base activity that gives subclasses a shared registry of started AsyncTasks, a login prompt, a
 * password length check and saving of the global AppState across activity recreation. Tasks
 * started through executeTask go into one static list shared by every subclass, and cancelAllTasks
 * cancels and empties it in one pass. A logged-in AppState is written to the saved-state bundle
 * under "userinfo". It is read back in both onCreate and onRestoreInstanceState, so the singleton
 * is set again whichever path the system takes.
 */
package com.solbelio.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;

import com.solbelio.activity.R;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseTaskActivity extends Activity
{
     /**
      * Static, so one list spans all activities; entries stay after their tasks finish until
      * cancelAllTasks clears the list.
      */
     protected static List<AsyncTask<? extends Object,? extends Object,? extends Object>> pendingTasks=new ArrayList<AsyncTask<? extends Object,? extends Object,? extends Object>>();
     /**
      * 取消所有尚未取消的任务并清空列表
      */
     public static void cancelAllTasks()
     {
         // Null entries and tasks already cancelled are skipped; the rest are cancelled with
         // interruption allowed.
         for(AsyncTask<? extends Object,? extends Object,? extends Object> tempTask:pendingTasks){
             if(tempTask!=null && !tempTask.isCancelled()){
            	 tempTask.cancel(true);
             }
         }
         pendingTasks.clear();
     }
     /**
       * 调用这个方法代替 {@link AsyncTask#execute(Object...)}
      */
     public <PARAM> void executeTask(AsyncTask<PARAM,? extends Object,? extends Object> task, PARAM... params)
     {
    	 // AsyncTask.execute returns the task itself, so the started task is what gets recorded
    	 // for later cancellation.
    	 pendingTasks.add(task.execute(params));
     }
     
	/**
	 * The cancel button only dismisses, through DismissDialogListener; the confirm button
	 * dismisses and opens LoginActivity, through LoginRedirectListener.
	 */
	public void showLoginDialog() {
		new SweetAlertDialog(this, 3)
				.setTitleText("温馨提示！").setContentText(getString(R.string.nologinbutexecute))
				.setCancelText("取消登录").setConfirmText("进入登录").showCancelButton(true)
				.setCancelClickListener(new DismissDialogListener(this))
				.setConfirmClickListener(new LoginRedirectListener(this))
				.show();
	}

	public boolean checkPassword(String password) {
		if (AppUtils.isEmpty(password)) {
			ResponseHandler.showMessage(getResources().getString(R.string.enterpwd),this);
			return false;
		} else if (password.length() < 6 || password.length() > 16) {
			ResponseHandler.showMessage(getResources().getString(R.string.enterpwd),this);
			return false;
		}
		return true;
		
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null bundle means the activity is being recreated; the stored AppState, or null if
		// none was saved, replaces the singleton.
		if(savedInstanceState != null) {
			AppState model = (AppState) savedInstanceState.getSerializable("userinfo");
			AppState.setInstance(model);	
		}
	}
	 @Override
	 protected void onDestroy() {
		super.onDestroy();
	 }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		   default:
		        return super.onKeyDown(keyCode, event);
		}
	}
	

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState != null) {
			AppState model = (AppState) savedInstanceState.getSerializable("userinfo");
			AppState.setInstance(model);	
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only a logged-in state is written, so a recreated activity for a logged-out user finds
		// no "userinfo" entry.
		if(AppState.getInstance().isLoggedIn()) {
			outState.putSerializable("userinfo", AppState.getInstance());	
			super.onSaveInstanceState(outState);
		}
	}

}
