/*
 * Lets the user pick a spot on an AMap map and returns its address to the caller. onCreate binds
 * the views, forwards the lifecycle to the MapView, creates the reverse geocoder and then builds
 * the map once. Registering as location source makes the map call activate, which starts network
 * location updates that arrive in onLocationChanged(AMapLocation). Each good fix is passed to the
 * map and fills the address row, and lifting a finger off the map reverse-geocodes the marker
 * position, whose result overwrites that address. Confirm returns the last address under
 * "address". onPause calls deactivate, which stops the updates.
 */
package com.solbelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMapTouchListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.solbelio.activity.R;

/**
 * Serves as its own click, location, map-load, touch, location-source and geocode listener, so
 * every callback works on the fields below.
 */
public class ChooseMapLoactiontActivity extends BaseTaskActivity
		implements View.OnClickListener, AMapLocationListener, OnMapLoadedListener, OnMapTouchListener, LocationSource,
		OnGeocodeSearchListener {

	private MapView mapView;
	private AMap map;
	private ImageButton backButton;
	private TextView titleText;
	private Button confirmButton;
	/**
	 * Set by activate and cleared by deactivate; fixes are forwarded to the map only while it is
	 * non-null.
	 */
	private OnLocationChangedListener locationListener;
	private TextView addressText;
	/**
	 * Non-null only between activate and deactivate, so each activation requests updates once.
	 */
	private LocationManagerProxy locationManager;
	/**
	 * Last fix with error code 0; onMapLoaded does nothing while this is null.
	 */
	private AMapLocation currentLocation;
	private Marker marker;
	private GeocodeSearch geocodeSearch;
	/**
	 * Written by location fixes and by reverse-geocode results, so whichever arrives last is what
	 * confirm returns; null until one arrives.
	 */
	private String address;
	private LinearLayout addressLayout;

	/**
	 * The null check keeps the marker and listeners from being added twice. mapView.onCreate must
	 * already have run, which onCreate ensures.
	 */
	private void initMap() {
		if (map == null) {
			map = mapView.getMap();
			UiSettings mUiSettings = map.getUiSettings();
			mUiSettings.setZoomControlsEnabled(false);

			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_pin)));
			markerOptions.perspective(false);
			markerOptions.draggable(true);
			// Placed at 0,0 first; onMapLoaded moves it to the current fix when one exists.
			markerOptions.position(new LatLng(0, 0));
			marker = map.addMarker(markerOptions);
			Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_pin);
			BitmapDescriptor bitmapDescriptor = marker.getIcons().get(0);
			int markerHeight = bitmapDescriptor.getHeight();

			map.setMyLocationEnabled(true);

			setupMap();

		}
	}

	private void setupMap() {
		// With this activity as location source, the map calls activate and deactivate.
		map.setLocationSource(this);
		map.getUiSettings().setMyLocationButtonEnabled(false);
		map.setMyLocationEnabled(true);
		map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		map.setOnMapLoadedListener(this);
		map.setOnMapTouchListener(this);
	}

	/**
	 * Runs on every good fix; a zero-width stroke leaves the accuracy circle without an outline.
	 */
	private void setLocationStyle() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.strokeColor(Color.WHITE);
		myLocationStyle.strokeWidth(0);
		map.setMyLocationStyle(myLocationStyle);
	}

	public void initViews() {
		backButton = (ImageButton) findViewById(R.id.backbutton);
		titleText = (TextView) findViewById(R.id.tvtitle);
		mapView = (MapView) findViewById(R.id.map);
		addressText = (TextView) findViewById(R.id.tvaddress);
		confirmButton = (Button) findViewById(R.id.commitbutton);
		addressLayout = (LinearLayout) findViewById(R.id.layaddress);

		titleText.setText("电桩位置");

		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Keeps the map's listener and, if no manager exists, asks for network-provider updates
	 * delivered to this activity.
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);

			locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, -1, 10, this);
		}
	}

	/**
	 * Stops and destroys the manager, then clears it so the next activate builds a new one; it
	 * also runs when no manager exists, as from onPause.
	 */
	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backbutton:
			finish();
			break;
		// Sends RESULT_OK with the address extra even when no address has been found yet, in which
		// case it is null.
		case R.id.commitbutton:
			Intent lIntent = new Intent();
			lIntent.putExtra("address", address);
			setResult(Activity.RESULT_OK, lIntent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_choose);

		initViews();

		// Must come after initViews, which finds the MapView, and before initMap, which calls
		// getMap.
		mapView.onCreate(savedInstanceState);

		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

		initMap();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	@Override
	public void onLocationChanged(Location location) {

	}

	/**
	 * Fixes are used only when the listener is set and the error code is 0, so a fix after
	 * deactivate is dropped.
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (locationListener != null && aLocation != null) {
			if (aLocation.getAMapException().getErrorCode() == 0) {
				locationListener.onLocationChanged(aLocation);

				setLocationStyle();
				currentLocation = aLocation;
				address = aLocation.getAddress();
				// Shows the address from the fix and reveals the address row, which stays as it is
				// until the first good fix.
				addressText.setText(aLocation.getAddress());
				addressLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onMapLoaded() {
		// 尚未定位时不移动标记
		if (currentLocation == null) {
			return;
		}
		LatLng lLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
		Projection projection = map.getProjection();
		Point point = projection.toScreenLocation(lLatLng);
		marker.setPositionByPixels(point.x, point.y);

	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates while the screen is paused.
		deactivate();

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		// rCode 0 counts as success; the result, its address and its formatted text must all be
		// non-null before address is replaced.
		if (rCode == 0) {
			if (null != regeocodeResult && regeocodeResult.getRegeocodeAddress() != null
					&& regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
				address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
				addressText.setText(address);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onTouch(MotionEvent aEvent) {
		// Actions 0, 1 and 2 are MotionEvent down, up and move; only release triggers a lookup.
		switch (aEvent.getAction()) {
		case 0:
			break;
		case 1:
			try {
				// Sends the marker's current position for reverse geocoding; the answer comes back
				// in onRegeocodeSearched.
				LatLonPoint lLatLonPoint = new LatLonPoint(marker.getPosition().latitude,
						marker.getPosition().longitude);
				RegeocodeQuery query = new RegeocodeQuery(lLatLonPoint, 0, GeocodeSearch.AMAP);
				geocodeSearch.getFromLocationAsyn(query);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 2:
			break;
		default:
			break;
		}
	}
}
