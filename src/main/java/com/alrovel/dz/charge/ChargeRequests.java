/*
 * Passes the charging screen's context, pile id and view straight to two StationFacade calls. The
 * facade works with the view given to it.
 */
package com.alrovel.dz.charge;

import android.content.Context;

import com.alrovel.dz.account.StationFacade;
import com.alrovel.dz.activity.view.TerminalListView;

/**
 * The charging screen's own requests, sent through StationFacade.
 */
public class ChargeRequests {

	/** The stop button's request: ends the charge on the pile. */
	public static void startCharge(Context context, String stakeId, TerminalListView view) {
		// Forwards to closeCharge, so this call ends the charge on the pile.
		StationFacade.closeCharge(context, stakeId, view);
	}

	/** The 30-second poll of the charge state. */
	public static void queryChargeState(Context context, String stakeId, TerminalListView view) {
		// Forwards to loadChargeStatus for the same pile and view.
		StationFacade.loadChargeStatus(context, stakeId, view);
	}
}
