/*
 * Applies the station details reply, then builds the pager, reveals the container, binds fields
 * and loads related stations. stationDetail is assigned first, and later click and share listeners
 * read that field.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class TerminalDetailsCallback implements BaseView {
   final TerminalDetailsActivity activity;

   TerminalDetailsCallback(TerminalDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      activity.stationDetail = JsonParser.parseStationInfo(data);
      activity.setupPager();
      activity.containerLayout.setVisibility(View.VISIBLE);
      activity.bindDetail();
      activity.loadRelatedStations();
   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity, null, null);
   }
}
