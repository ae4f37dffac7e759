/*
 * AMap location listener with two uses: locateOnce asks for a single fix, and activate/deactivate
 * act as the map's LocationSource with 60-second updates. Every fix goes first to the
 * LocationCallback, and the locating flag then decides how it is handled. Successful fixes are
 * copied into UserSession and into the userinfo SharedPreferences as latitude and longitude
 * strings.
 */
package com.alrovel.dz.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.bean.UserSession;

/**
 * 自定义定位源，供地图定位和单次定位共用。
 */
public class LocationProvider implements AMapLocationListener, LocationSource {

	private Context               context;
	private LocationCallback      callback;
	private OnLocationChangedListener listener;
	private LocationManagerProxy     locationManager;
	/**
	 * True from locateOnce until the next fix arrives; while it is set, that fix is handled as the
	 * one-shot result and is not passed to the map listener.
	 */
	private boolean 					locating = false;

	public LocationProvider(Context context, LocationCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * 请求定位，结果保存到用户信息中
	 */
	public void locateOnce() {
		locating = true;
		// If activate already created the manager, no new request is made, so the next periodic
		// fix is taken as the one-shot result.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(context);
			locationManager.requestLocationData("lbs", -1, 10, this);
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		this.listener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(context);
		} else {
			// Removing earlier updates first keeps this listener registered only once when
			// activate is called again.
			locationManager.removeUpdates(this);
		}
		locationManager.requestLocationData("lbs", 60 * 1000, 10, this);
	}

	@Override
	public void deactivate() {
		listener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		// Clearing the field makes the next activate or locateOnce create a fresh instance.
		locationManager = null;
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onLocationChanged(final AMapLocation location) {
		callback.onLocated(location);
		try {
			if(locating){
				if (location != null && location.getAMapException().getErrorCode() == 0){
					UserSession.getInstance().setLatitude(location.getLatitude()+"");
					UserSession.getInstance().setLongitude(location.getLongitude()+"");
					UserSession.getInstance().setCity(location.getAddress()+"");
					
					context.getSharedPreferences("userinfo", 0).edit()
					.putString("latitude", location.getLatitude()+"")
					.putString("longitude", location.getLongitude()+"").commit();
				}
				// Cleared even when the fix failed, so only one fix is consumed in this mode.
				locating = false;
			}else if (listener != null && location != null) {
				if (location != null && location.getAMapException().getErrorCode() == 0){
					listener.onLocationChanged(location);
					UserSession.getInstance().setLatitude(location.getLatitude()+"");
					UserSession.getInstance().setLongitude(location.getLongitude()+"");
					UserSession.getInstance().setCity(location.getAddress()+"");
					
					context.getSharedPreferences("userinfo", 0).edit()
					.putString("latitude", location.getLatitude()+"")
					.putString("longitude", location.getLongitude()+"").commit();
				}
			} else {
				// Reached outside one-shot mode when the map listener is null or the location is
				// null.
				AppUtils.showToast(context, "定位失败，请检查定位设置");
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
