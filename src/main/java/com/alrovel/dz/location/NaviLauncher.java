/*
 * Starts navigation to a destination as soon as it is constructed. If the AMap app is installed,
 * an androidamap navi intent carrying the end coordinates opens that app. Otherwise a toast is
 * shown and AMapNavi calculates a driving route while a LoadingDialog is up. On success the
 * listener is removed and NaviLocationActivity is started; on failure only the dialog is
 * dismissed.
 */
package com.alrovel.dz.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.solbelio.activity.NaviLocationActivity;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.view.LoadingDialog;

import java.util.ArrayList;

/**
 * 发起导航：已安装高德地图时直接跳转，否则计算驾车路线后进入导航页。
 */
public class NaviLauncher implements AMapNaviListener,AMapNaviViewListener {

	private Context				context;
	private LoadingDialog    progressDialog;
	/**
	 * Start and end coordinates in the order given to the constructor; the start is used only when
	 * a route is calculated here.
	 */
	private double startLat, startLng, endLat, endLng;
	

	/**
	 * 初始化
	 */
	public NaviLauncher(Context context, double slat, double slng, double elat, double elng) {
		this.context = context;
		this.startLat = slat;
		this.startLng = slng;
		this.endLat = elat;
		this.endLng = elng;
		boolean isInstalled = AppUtils.isPackageInstalled(context, "com.autonavi.minimap");
		if(isInstalled){
			// Only the destination goes into the URI.
			Uri map = Uri.parse("androidamap://navi?sourceApplication=" + "聚电桩"+"&lat="
					+this.endLat+"&lon=" + this.endLng + "&dev=0&style=2");
			Intent it =new Intent(Intent.ACTION_VIEW, map);
			// Setting the package makes the intent resolve only to the AMap app.
			it.setPackage("com.autonavi.minimap");
			context.startActivity(it);

		}else {
			AppUtils.showToast(NaviLauncher.this.context, "使用高德地图，里程更方便");
			calculateRoute();
		}
	}
	
	private void calculateRoute() {
		progressDialog = new LoadingDialog(this.context);
		progressDialog.show();
		NaviLatLng sNaviLatLng = new NaviLatLng(startLat, startLng);
		NaviLatLng eNaviLatLng = new NaviLatLng(endLat, endLng);
		 ArrayList<NaviLatLng> sList = new ArrayList<NaviLatLng>();
		 ArrayList<NaviLatLng> eList = new ArrayList<NaviLatLng>();
		 sList.add(sNaviLatLng);
		 eList.add(eNaviLatLng);
		// The listener is registered before the calculation starts so the success or failure
		// callback reaches this object; no waypoints are given and DrivingDefault is the strategy.
		AMapNavi.getInstance(this.context).setAMapNaviListener(this);
		//计算路线
		AMapNavi.getInstance(this.context).calculateDriveRoute(sList, eList, null, AMapNavi.DrivingDefault);
	}
	
	/**
	 * The remaining navigation and view callbacks do nothing; only the route-calculation results
	 * are used.
	 */
	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
		progressDialog.dismiss();
	}

	@Override
	public void onCalculateRouteSuccess() {
		// Removing the listener stops further AMapNavi callbacks to this instance before the next
		// screen opens.
		progressDialog.dismiss();
		progressDialog = null;
		AMapNavi.getInstance(this.context).removeAMapNaviListener(this);		
        Intent intent = new Intent(this.context, NaviLocationActivity.class);
        this.context.startActivity(intent);
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onStartNavi(int arg0) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {
	}

	@Override
	public void onNaviCancel() {
	}

	@Override
	public void onNaviSetting() {
		
	}

	@Override
	public void onNaviMapMode(int arg0) {
		
	}

	@Override
	public void onNaviTurnClick() {
		
	}

	@Override
	public void onNextRoadClick() {
		
	}

	@Override
	public void onScanViewButtonClick() {
		
	}

	@Override
	public void onReCalculateRouteForYaw() {
		
	}

}
