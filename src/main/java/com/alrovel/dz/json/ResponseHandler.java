/*
 * Turns a server reply into user feedback according to its parsed code: 0 and unknown codes show a
 * toast, 1 shows a dialog that sends the user to login, 10 shows the login-expired dialog and 12
 * does nothing. Every entry point stores its context in the static field that the login click
 * listeners read later.
 */
package com.alrovel.dz.json;

import android.content.Context;

import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;

public class ResponseHandler {

	static Context context;

	public static void showMessage(String message, Context _context) {
		context = _context;
		AppUtils.showToast(context, message);
	}

	public static void handleResult(String result, Context context,
			String displayMessage) {
		ResponseHandler.context = context;
		if(result!=null){
		int code = JsonParser.parseCode(result);
		String message = JsonParser.parseMessage(result);
		switch (code) {
		case 0:

			// A non-null displayMessage wins over the server message; an empty server message
			// shows nothing.
			if (displayMessage != null) {
				AppUtils.showToast(ResponseHandler.context, displayMessage);
			} else if (!AppUtils.isEmpty(message)) {
				AppUtils.showToast(ResponseHandler.context, message);
			}
			break;

		case 1: {
			LoginRedirectDialogListener l = new LoginRedirectDialogListener();
			AlertDialogHelper.getInstance().show(l, context, "你的账号在另一台设备登录，请重新登录！");
		}
			break;
		case 10:
			showSessionDialog(false, context);

			break;
		case 12:

			break;
		default:
			if (displayMessage != null) {
				AppUtils.showToast(ResponseHandler.context, displayMessage);
			} else if (!AppUtils.isEmpty(message)) {
				AppUtils.showToast(ResponseHandler.context, message);
			}
		}
		}else {
			// A null reply shows a generic toast on the context just stored.
			AppUtils.showToast(ResponseHandler.context, "服务器开了会儿小差，请稍后……");
		}
	}

	
	public static void handleResultWithCallback(String result, Context context,
			String displayMessage,ActionCallback callback) {
		ResponseHandler.context = context;
		if(result!=null){
		int code = JsonParser.parseCode(result);
		String message = JsonParser.parseMessage(result);
		switch (code) {
		case 0:

			if (displayMessage != null) {
				AppUtils.showToast(ResponseHandler.context, displayMessage);
			} else {
				// Unlike handleResult, this method toasts the server message without an emptiness
				// check.
				AppUtils.showToast(ResponseHandler.context, message);
			}
			break;

		case 1: {
			LoginRedirectListener l = new LoginRedirectListener();
			AlertDialogHelper.getInstance().show(l, context, "你的账号在另一台设备登录，请重新登录！");
		}
			break;
		case 10:
			showSessionDialog(false, context);

			break;
		case 12:

			break;
		default:
			if (displayMessage != null) {
				AppUtils.showToast(ResponseHandler.context, displayMessage);
			} else if (!AppUtils.isEmpty(message)) {
				AppUtils.showToast(ResponseHandler.context, message);
			}
		}
		}else {
			AppUtils.showToast(ResponseHandler.context, "服务器开了会儿小差，请稍后……");
		}
	}


	
	public static void showSessionDialog(boolean autologin, Context _context) {
		context = _context;
		// With autologin true, only the context is stored and no dialog appears.
		if (!autologin) {
			AlertDialogHelper.showLoginExpired(context);
		}
	}
}
