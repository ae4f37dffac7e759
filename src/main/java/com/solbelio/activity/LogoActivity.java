/*
 * Splash screen: it registers with AppManager, sets up the analytics agent, plays the logo
 * animation and starts LogoLoadTask. The AppManager registration from onCreate is undone in
 * onDestroy. The analytics page calls in onPause and onResume are paired under "activityLogo".
 */
package com.solbelio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.solbelio.activity.R;
import com.alrovel.dz.update.AppManager;

/**
 * Main Logo Activity
 * 
 */
public class LogoActivity extends Activity {

	private ImageView logoView;

	/**
	 * Logo animation
	 */
	private void startAnimation() {
		logoView = (ImageView) findViewById(R.id.main_logo);
		Animation animScale = AnimationUtils.loadAnimation(this,
				R.anim.main_logo_scale);
		Animation animAlpha = AnimationUtils.loadAnimation(this,
				R.anim.main_logo_alpha);
		// false lets the scale and alpha animations each keep their own interpolator while they
		// run together.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(animScale);
		animationSet.addAnimation(animAlpha);
		// Attaches the combined set to logoView, so both effects run on it together.
		logoView.setAnimation(animationSet);
	}

	private void checkUpdate() {
		LogoLoadTask logoLoadTask = new LogoLoadTask(this);
		logoLoadTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_logo);
		AppManager.getInstance().addActivity(this);
		// analytics setup
		com.umeng.analytics.MobclickAgent.setDebugMode(false);
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		// 1800000 ms is 30 minutes.
		com.umeng.analytics.MobclickAgent.setSessionContinueMillis(1800000L);
		com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);
		startAnimation();
		// Started last, after the layout, analytics and animation are set up.
		checkUpdate();
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("activityLogo");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("activityLogo");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
