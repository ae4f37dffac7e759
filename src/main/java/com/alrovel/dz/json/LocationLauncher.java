/*
 * Starts navigation from the session's stored position to the given point; the stored latitude and
 * longitude strings must parse as doubles, or parseDouble throws.
 */
package com.alrovel.dz.json;

import android.content.Context;

import com.alrovel.dz.location.NaviLauncher;
import com.alrovel.dz.bean.UserSession;

public class LocationLauncher {

	public static void launchLocation(Context context, double latitude, double longitude) {

		double startLatitude=Double.parseDouble(UserSession.getInstance().getLatitude());
		double startLongitude=Double.parseDouble(UserSession.getInstance().getLongitude());
		new NaviLauncher(context, startLatitude,  startLongitude, latitude,longitude);

	}

}
