/*
 * Closes and clears the upload-history screen's loading dialog when a web page finishes loading.
 * Because the field is cleared, later page loads skip it.
 */
package com.solbelio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HistoryWebViewClient extends WebViewClient {
   final UploadElectricHistoryActivity activity;

   HistoryWebViewClient(UploadElectricHistoryActivity activity) {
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
