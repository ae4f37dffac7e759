/*
 * Implements LocationCallback for ElectricizeIntroActivity; onLocated takes no action, so location
 * fixes change nothing.
 */
package com.solbelio.activity;

import com.amap.api.location.AMapLocation;
import com.alrovel.dz.location.LocationCallback;

class ElectricizeIntroLocationListener implements LocationCallback {

	
	final ElectricizeIntroActivity activity;
	ElectricizeIntroLocationListener(ElectricizeIntroActivity a) {
		activity = a;
	}
	@Override
	public void onLocated(AMapLocation location) {
	}

}
