/*
 * Reports a request's outcome for FeedBackActivity through ResponseHandler: success passes the
 * reply on and closes the activity, while failure passes the message on and leaves the screen
 * open.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class FeedBackCallback implements BaseView {

	final FeedBackActivity activity;
	FeedBackCallback(FeedBackActivity a){
		activity = a;
	}
	@Override
	public void onSuccess(String response) {
		ResponseHandler.handleResultWithCallback(response, activity, null, null);
		activity.finish();
	}

	@Override
	public void onFailure(String msg) {
		
		ResponseHandler.handleResultWithCallback(msg, activity, null, null);

	}

}
