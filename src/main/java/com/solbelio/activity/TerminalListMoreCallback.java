/*
 * Appends the next page of stations to the list. It adds to activity.items and calls
 * notifyDataSetChanged on activity.adapter, so the first-page callback must already have created
 * both. Every path ends the load-more state.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

import java.util.ArrayList;

class TerminalListMoreCallback implements BaseView {
   final TerminalListActivity activity;

   TerminalListMoreCallback(TerminalListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data) {
      ArrayList<TerminalEntity> moreItems = JsonParser.parseStationList(data);
      if(moreItems == null) {
         activity.listView.stopLoadMore();
         return;
      }
      if(moreItems.size() > 0) {
         // A short page such as 4 items is appended and turns pull-to-load off. An empty page
         // turns it off and leaves the list unchanged.
         if(moreItems.size() < 10) {
            activity.listView.setPullLoadEnable(false);
         }

         activity.listView.setRefreshTime(AppUtils.currentTimeString());
         activity.items.addAll(moreItems);
         activity.adapter.notifyDataSetChanged();
         activity.listView.stopLoadMore();
      } else {
         activity.listView.setPullLoadEnable(false);
         activity.listView.stopLoadMore();
      }

   }

   @Override
   public void onFailure(String error) {
      activity.listView.stopLoadMore();
      ResponseHandler.handleResultWithCallback(error, activity, null, null);
   }
}
