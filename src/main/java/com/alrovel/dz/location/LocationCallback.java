/*
 * Receives every AMap fix LocationProvider gets, including failed ones.
 */
package com.alrovel.dz.location;

import com.amap.api.location.AMapLocation;

public interface LocationCallback {
	
	void onLocated(AMapLocation location);
}
