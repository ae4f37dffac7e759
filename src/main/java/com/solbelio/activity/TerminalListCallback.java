/*
 * Fills the station list from the first-page reply. The parsed list replaces activity.items. A
 * non-empty list gets a new TerminalListAdapter, shows the list, hides the empty layout and stops
 * the refresh. A null or empty list, or a failed request, hides the list and shows the empty
 * layout.
 */
package com.solbelio.activity;

import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class TerminalListCallback implements BaseView {
   final TerminalListActivity activity;

   TerminalListCallback(TerminalListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      activity.items = JsonParser.parseStationList(data);
      if(activity.items != null) {
         // The refresh time is stamped for any parsed list, empty or not.
         activity.listView.setRefreshTime(AppUtils.currentTimeString());
         if(activity.items.size() > 0) {
            // Fewer than a full page means there is nothing more to load
            if(activity.items.size() < 10) {
               activity.listView.setPullLoadEnable(false);
            }

            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.adapter = new TerminalListAdapter(activity, activity.items);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.stopRefresh();
         } else {
            activity.listView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
         }
      } else {
         activity.listView.setVisibility(View.GONE);
         activity.emptyLayout.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onFailure(String error) {
      activity.listView.setVisibility(View.GONE);
      activity.emptyLayout.setVisibility(View.VISIBLE);
      ResponseHandler.handleResultWithCallback(error, activity, null, null);
   }
}
