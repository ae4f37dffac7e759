/*
 * Fetches share details for the gift link off the main thread, then opens a share popup.
 * onPreExecute shows a loading dialog. doInBackground calls api/share/giftUrl with the account
 * token and parses the reply into a ContactInfo. onPostExecute hands that to showGiftResult, which
 * closes the dialog and picks the outcome. The view passed in anchors the popup through its root
 * view.
 */
package com.solbelio.activity;

import android.os.AsyncTask;
import android.view.View;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.ContactInfo;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.SharePopupLauncher;
import com.alrovel.dz.view.LoadingDialog;

class GiftLoadTask extends AsyncTask<String, Integer, Object> {
   final WeOrDirectionActivity activity;
   final View view;
   LoadingDialog dialog = null;

   GiftLoadTask(WeOrDirectionActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   protected ContactInfo fetchGiftUrl(String... params) {
      String response = ApiClient.request("api/share/giftUrl", new String[]{"token"}, AppState.getInstance().getAccountToken());
      return response != null?JsonParser.parseShareInfo(response):null;
   }

   protected void showGiftResult(ContactInfo contactInfo) {
      // The dialog exists only because onPreExecute ran first, so this method must not be called
      // outside the task's own flow.
      dialog.dismiss();
      dialog = null;
      // A null result, from no response or from parseShareInfo, gives the no-network toast. Status
      // 0 opens the share popup, and any other status gives the not-yet-open toast.
      if(contactInfo != null) {
         if(contactInfo.getStatus() == 0) {
            // The image URL is webBaseUrl joined with the returned path. Email and content fill the
            // remaining share arguments.
            SharePopupLauncher.showSharePopup(activity, view.getRootView(), contactInfo.getTitle(), ApiClient.webBaseUrl + contactInfo.getImageUrl(), contactInfo.getEmail(), contactInfo.getContent());
         } else {
            AppUtils.showToast(activity, "暂未开放");
         }
      } else {
         AppUtils.showToast(activity, "没有网络连接，请稍候再试");
      }

   }

   @Override
   protected Object doInBackground(String... paramArgs) {
      return this.fetchGiftUrl(paramArgs);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.showGiftResult((ContactInfo)result);
   }

   @Override
   protected void onPreExecute() {
      dialog = new LoadingDialog(activity);
      dialog.show();
   }
}
