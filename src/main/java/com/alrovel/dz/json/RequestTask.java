/*
 * Runs one API request off the main thread and reports the result to a BaseView. onPreExecute
 * optionally shows a loading dialog. doInBackground reads "url", "key" and "value" from the params
 * map and calls ApiClient.request. onPostExecute then closes the dialog and routes the reply by
 * its parsed code.
 */
package com.alrovel.dz.json;

import android.content.Context;
import android.os.AsyncTask;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.view.LoadingDialog;

import java.util.Map;

public class RequestTask<Params> extends AsyncTask<Params, Object, String> {

	private BaseView callback;
	private Map<String, Object> params;
	private LoadingDialog loadingDialog = null;
	private String[] keyList;
	private String[] valueList;
	private String result;
	private String url;
	private Context context;
	private boolean showDialog = true;

	public RequestTask(BaseView callback, Map<String, Object> params,
			Context context, boolean showDialog) {
		this.callback = callback;
		this.params = params;
		this.context = context;
		this.showDialog = showDialog;

	}

	@SuppressWarnings("unchecked")
	@Override
	protected String doInBackground(Params... prarams) {
		if (!isCancelled()) {

			try {
				// Exactly three execute arguments replace the callback, map and context; the
				// dialog was already built with the constructor's context.
				if (prarams != null && prarams.length > 0) {
					if (prarams.length == 3) {
						this.callback = (BaseView) prarams[0];
						this.params = (Map<String, Object>) prarams[1];
						this.context = (Context) prarams[2];
					}
				}
				url = (String) params.get("url");
				keyList = (String[]) params.get("key");
				valueList = (String[]) params.get("value");
				if (!AppUtils.isEmpty(url)) {
					if (AppUtils.isNetworkAvailable(context)) {
						result = ApiClient.request(url, keyList, valueList);
					} else {
						// Without a network the reply is a synthetic code 10, which reaches
						// onFailure.
						result = "{code:10,message:null}";
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		} else {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (showDialog&&loadingDialog != null)
			loadingDialog.dismiss();

		// A null result, from cancellation, an empty url or a thrown exception, calls neither
		// onSuccess nor onFailure.
		if (result != null) {
			if (JsonParser.parseCode((String) result) == 0) {
				callback.onSuccess((String) result);
			} else {
				callback.onFailure((String) result);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showDialog) {
			loadingDialog = new LoadingDialog(context);
			loadingDialog.show();
		}

	}

}
