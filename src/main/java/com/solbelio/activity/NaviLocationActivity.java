/*
 * Runs GPS turn-by-turn navigation with the AMap navigation SDK. Lifecycle calls are forwarded to
 * the AMapNaviView. The shared AMapNavi instance is started in initNaviView, stopped in onPause
 * and restarted in onResume. The naviPaused flag links those two steps, so the first onResume
 * after onCreate does not start navigation a second time. The back key and the view's cancel
 * callback both finish the activity. onDestroy stops GPS, stops and destroys the navigator, then
 * releases the view.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.umeng.analytics.MobclickAgent;
import com.solbelio.activity.R;
import com.alrovel.dz.update.AppManager;

@SuppressLint("ValidFragment")
public class NaviLocationActivity extends Activity implements AMapNaviViewListener {

	private AMapNaviView naviView;
	private boolean naviPaused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation_location_activity);
		AppManager.getInstance().addActivity(this);
		initNaviView(savedInstanceState);
	}
	
	private void initNaviView(Bundle savedInstanceState) {
		naviView = (AMapNaviView) findViewById(R.id.mapNavi);
		// The saved Bundle is handed to the view, matching the onSaveInstanceState forwarding
		// below.
		naviView.onCreate(savedInstanceState);
		naviView.setAMapNaviViewListener(this);
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		AMapNavi.getInstance(this).stopGPS();
		AMapNavi.getInstance(this).stopNavi();
		AMapNavi.getInstance(this).destroy();
		naviView.removeAllViews();
		naviView.destroyDrawingCache();
		naviView.onDestroy();
		naviView = null;
		AppManager.getInstance().removeActivity(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Any back event finishes the activity, including key repeats, because getRepeatCount is
		// not checked here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onNaviCancel() {
		finish();
	}

	@Override
	public void onNaviMapMode(int arg0) {
	}

	@Override
	public void onNaviSetting() {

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
	public void onPause() {
		super.onPause();
		naviView.onPause();
		AMapNavi.getInstance(this).stopNavi(); //退出页面时停止导航
		// Set so onResume knows navigation was stopped here and restarts it.
		naviPaused = true;
		MobclickAgent.onPageEnd("activityeleEnd");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The view is resumed, and navigation stopped in onPause is restarted here.
		naviView.onResume();
		if (naviPaused) {
			naviPaused = false;
			AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
		}
		MobclickAgent.onPageStart("activityeleEnd");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		naviView.onSaveInstanceState(outState);
	}
}
