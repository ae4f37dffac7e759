/*
 * Turns a station's share-link reply into a share popup. It parses a URL and, only when that is
 * non-empty, opens the popup on the static TerminalDetailsActivity instance. The popup gets the
 * station name as title and text, a fixed image and the URL. Failures are only logged.
 */
package com.solbelio.activity;

import android.util.Log;
import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.SharePopupLauncher;

class ShareCallback implements BaseView {
   final TerminalDetailsActivity activity;
   final View view;

   ShareCallback(TerminalDetailsActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void onSuccess(String data) {
      String url = JsonParser.parseUrl(data);
      if(!AppUtils.isEmpty(url)) {
         SharePopupLauncher.showSharePopup(TerminalDetailsActivity.instance, view.getRootView(), activity.stationDetail.getName(), "http://api.solbelio.example/web_v2/images/share.png", url, activity.stationDetail.getName());
      }

   }

   @Override
   public void onFailure(String error) {
      Log.d("TerminalDetailsActivity", error);
   }
}
