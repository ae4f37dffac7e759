/*
 * Handles the car preference reply on the station list. It parses the reply into activity.car, and
 * when a battery capacity is present it toggles the my-car checkbox and reloads the first page. A
 * null reply or missing capacity leaves the list alone.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class TerminalInfoCallback implements BaseView {
   final TerminalListActivity activity;

   TerminalInfoCallback(TerminalListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String response) {
      if(response != null) {
         activity.car = JsonParser.parseCarPreference(response);
         if(activity.car.getBatteryCapacity() != null) {
            activity.myCarCheck.setChecked(!activity.myCarCheck.isChecked());
            activity.loadFirstPage();
         }
      }

   }

   @Override
   public void onFailure(String error) {
      ResponseHandler.handleResultWithCallback(error, activity, null, null);
   }
}
