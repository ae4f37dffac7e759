/*
 * Closes and clears the activity's loading dialog when a web page finishes loading. Because the
 * field is cleared, later page loads do nothing here.
 */
package com.solbelio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GiftWebViewClient extends WebViewClient {
   final WeOrDirectionActivity activity;

   GiftWebViewClient(WeOrDirectionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      if(activity.loadingDialog != null) {
         activity.loadingDialog.dismiss();
         activity.loadingDialog = null;
      }

   }
}
