/*
 * Opens ChargingRuleActivity for the selected terminal, passing its stake id as the "ID" extra. It
 * reaches the fragment through the ChargeStatusCallback that attached it.
 */
package com.alrovel.dz.fragments;

import android.content.Intent;
import android.view.View;

import com.solbelio.activity.ChargingRuleActivity;

class ChargingRuleClickListener implements View.OnClickListener {

    final ChargeStatusCallback parent;

    ChargingRuleClickListener(ChargeStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.fragment.context, ChargingRuleActivity.class);
        intent.putExtra("ID", parent.fragment.selectedTerminal.getStakeId());
        parent.fragment.startActivity(intent);
    }
}
