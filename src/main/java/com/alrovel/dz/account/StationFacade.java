/*
 * Binds each pile-screen action to the RecordApi call that sends it and to the callback that reads
 * the reply for the given view. The static methods pass a new callback to a static RecordApi call.
 * pay and cancel instead create a RecordApi and hand it a task that carries this facade, the
 * context and the view. queryTerminal sends no request, because the scan reply already holds the
 * pile.
 */
package com.alrovel.dz.account;

import android.content.Context;

import com.alrovel.dz.activity.view.MapView2;
import com.alrovel.dz.activity.view.SubscribeView;
import com.alrovel.dz.activity.view.TerminalListView;
import com.alrovel.dz.api2.RecordApi;
import com.alrovel.dz.bean.TerminalApply;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;

/**
 * The requests of the pile screen, the charging screen and the map popup. Each goes through
 * api2.RecordApi, and the callback class of this package that fits it reports to the screen.
 */
public class StationFacade {

	/** The pile of a scan reply, which has the api/record/toelectricize shape. */
	public static void queryTerminal(String scanResult, SubscribeView view) {
		// When parsing gives null, the raw reply text is toasted instead.
		TerminalApply pileInfo = JsonParser.parseChargerDetail(scanResult);
		if (pileInfo != null) {
			view.onPileLoaded(pileInfo);
		} else {
			view.showToast(scanResult);
		}
	}

	/** api/record/electricize; the reply's mode goes to the screen. */
	public static void startCharging(Context context, String pileId, SubscribeView view, TerminalApply pileInfo) {
		// ModeCallback gets the already parsed pile along with the view.
		RecordApi.gatherRecord(context, new ModeCallback(pileInfo, view), pileId);
	}

	/** Time, energy and cost so far of the charge on the pile (api/record/eleingNotify). */
	public static void loadChargeStatus(Context context, String stakeId, TerminalListView view) {
		RecordApi.closeRecordForce(context, new StatusCallback(view), stakeId);
	}

	/** Ends the charge on the pile (api/record/close). */
	public static void closeCharge(Context context, String stakeId, TerminalListView view) {
		RecordApi.gatherRecordByTime(context, new ProfileCallback(view), stakeId);
	}

	/** Adds the station or pile to the favourites. */
	public static void startCharge(Context context, String id, MapView2 view, String type) {
		RecordApi.gatherRecordByKey(context, new MapCallback(view), id, type);
	}

	/** Removes the station or pile from the favourites. */
	public static void startChargeAlternate(Context context, String id, MapView2 view, String type) {
		RecordApi.closeRecordByKey(context, new MarkerCallback(view), id, type);
	}

	/** The share link of the station, or of the pile when it stands alone (type "1"). */
	public static void requestSubscribe(Context context, TerminalEntity terminal, MapView2 view) {
		// When AppUtils.isEmpty reports the station id empty, the stake id goes with type "1";
		// otherwise the station id goes with "2", so station "S2" on stake "P7" sends "S2" and
		// "2".
		boolean single = AppUtils.isEmpty(terminal.getStationId());
		RecordApi.gatherRecordByTimeKey(context, new AddressCallback(view, terminal),
				single ? terminal.getStakeId() : terminal.getStationId(), single ? "1" : "2");
	}

	/** Force-ends a charge whose pile does not answer (api/record/closeforce). */
	public void pay(Context context, String stakeId, TerminalListView view) {
		new RecordApi().closeRecordAsync(stakeId, new EntityLoadTask(this, true, context, view));
	}

	/** Pays the ended charge (api/record/gathering). */
	public void cancel(Context context, String stakeId, TerminalListView view) {
		new RecordApi().gatherRecordAsync(stakeId, new EntityFetchTask(this, true, context, view));
	}
}
