/*
 * Receives map markers split by station status into four colours, along with the raw reply text of
 * the station list, detail, address and favourite requests. Which callback calls which of the text
 * methods is decided outside this interface.
 */
package com.alrovel.dz.activity.view;

import com.amap.api.maps.model.MarkerOptions;
import com.alrovel.dz.bean.TerminalEntity;

/**
 * The map screen, as MarkerManager and the station callbacks drive it.
 */
public interface MapView2 {

	/** Marker for status 1 (CarApi.resolveStatus). */
	void addRedMarker(MarkerOptions options, TerminalEntity terminal);

	/** Marker for status 2. */
	void addBlueMarker(MarkerOptions options, TerminalEntity terminal);

	/** Marker for status 3. */
	void addWhiteMarker(MarkerOptions options, TerminalEntity terminal);

	/** Marker for status 4. */
	void addGreyMarker(MarkerOptions options, TerminalEntity terminal);

	/** Called instead of a fetch when nobody is logged in. */
	void clearMarkers();

	/** A filtered list was stored in TerminalEntity; draw it. */
	void refreshList();

	/** The station list was reloaded. */
	void onStationsLoaded(String result);

	/** The item at this index was removed. */
	void hideMarker(int index);

	/**
	 * Takes the raw reply text, as onError does.
	 */
	void onFailure(String result);

	void showAddress(String url, TerminalEntity terminal);

	void showMarkerDetail(String result);

	void showMarkers(String result);

	void onError(String result);
}
