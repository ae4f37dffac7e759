/*
 * Loads the logged-in account's third-party binding status off the main thread. onPreExecute shows
 * a loading dialog. doInBackground calls the elsenum endpoint with the account token and stores
 * the parsed status on the activity. onPostExecute closes the dialog, then either posts message 4
 * to the activity's messageHandler or shows a retry toast.
 */
package com.solbelio.activity;

import android.os.AsyncTask;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.view.LoadingDialog;

class BindingAccountInfoTask extends AsyncTask<String, Integer, Object> {
   final BindingThirdPartyAccActivity activity;
   LoadingDialog dialog = null;

   BindingAccountInfoTask(BindingThirdPartyAccActivity activity) {
      this.activity = activity;
   }

   /**
    * This always returns null; the result travels through activity.bindStatus, and a null response
    * leaves that field as it was.
    */
   protected Object fetchAccountInfo(String... params) {
      String response = ApiClient.request("api/client/elsenum", new String[]{"token"}, AppState.getInstance().getAccountToken());
      if(response != null) {
         activity.bindStatus = JsonParser.parseThirdPartyStatus(response);
      }
      return null;
   }

   @Override
   protected Object doInBackground(String... params) {
      return this.fetchAccountInfo(params);
   }

   @Override
   protected void onPostExecute(Object result) {
      dialog.dismiss();
      dialog = null;
      if(activity.bindStatus != null) {
         activity.messageHandler.sendEmptyMessage(4);
      } else {
         AppUtils.showToast(activity, "获取账号信息失败，请重试");
      }

   }

   @Override
   protected void onPreExecute() {
      dialog = new LoadingDialog(activity);
      dialog.show();
   }
}
