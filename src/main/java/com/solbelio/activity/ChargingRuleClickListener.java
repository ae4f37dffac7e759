package com.solbelio.activity;

import android.content.Intent;
import android.view.View;

class ChargingRuleClickListener implements View.OnClickListener {
   final TerminalDetailsActivity activity;

   ChargingRuleClickListener(TerminalDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Reads stationDetail on click, so the details callback must have set it first. The pile id
      // goes out as extra ID.
      Intent intent = new Intent(TerminalDetailsActivity.instance, ChargingRuleActivity.class);
      intent.putExtra("ID", activity.stationDetail.getDescription());
      activity.startActivity(intent);
   }
}
