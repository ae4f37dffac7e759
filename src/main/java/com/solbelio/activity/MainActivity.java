/*
 * Runs the tabbed home screen. onCreate builds the presenter and calls initViews. initViews wires
 * the listeners, shows the guide or posts the login runnable, starts the token task, adds the
 * first fragment and asks for the first page of charge items. A tab change adds its fragment on
 * first use and shows it while hiding the rest. Results come back through onDataLoaded, which
 * refills the ViewPager and sets overlayLayout's visibility. The fragments list, the AppState
 * singleton and overlayLayout are shared by most callbacks, and the code expects index 0 to be a
 * GpsLocationFragment and index 2 a MyFragment.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solbelio.activity.R;
import com.alrovel.dz.account.LoginManager;
import com.alrovel.dz.account.SettingPresenter;
import com.alrovel.dz.activity.listener.Callback;
import com.alrovel.dz.activity.view.Refreshable;
import com.alrovel.dz.activity.view.Selectable;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.ChargeItem;
import com.alrovel.dz.bean.ChargeList;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.PrefsUtil;
import com.alrovel.dz.fragments.GpsLocationFragment;
import com.alrovel.dz.fragments.MyFragment;
import com.alrovel.dz.json.ImageLoader;
import com.alrovel.dz.third.share.LoginLauncher;
import com.alrovel.dz.third.share.ThirdPartyAuth;
import com.alrovel.dz.view.GuideOverlay;
import com.alrovel.dz.view.OnGuideDismissedListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint({"ResourceAsColor", "HandlerLeak"})
public class MainActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, Selectable, Refreshable, Callback<ChargeList>, OnGuideDismissedListener {

	private ViewPager pager;
	private ImageButton closeButton;
	// Starts true and becomes false when the guide is dismissed, or at once when the saved
	// guideType is not 0.
	boolean guideShown = true;
	// Filled by initFragments in this order: GpsLocationFragment, a plain Fragment, then
	// MyFragment. onCheckedChanged picks an entry by the checked button's child position in
	// tabGroup.
	List<Fragment> fragments = new ArrayList<Fragment>();
	GpsLocationFragment homeFragment;
	private FrameLayout fragmentContainer;
	private FragmentTransaction fragmentTransaction;
	private RadioGroup tabGroup;
	private NetworkChangeReceiver globalReceiver = null;
	// Shared by exitApp's 1500 ms double-back window and onClick's 800 ms debounce. A tap on the
	// close or lightning button therefore also counts as the first back press.
	private long lastBackPressTime = 0;
	MyFragment settingFragment;
	Fragment emptyFragment = new Fragment();
	private FragmentTransaction transaction;
	private List<ChargeItem> items;
	public SettingPresenter homePresenter;
	public LinearLayout overlayLayout;
	RadioButton firstTab, secondTab;
	static Context activityContext;
	Button actionButton;
	SoftReference<GpsLocationFragment> cachedHomeFragment = null;

	// Receives what-codes 6 from onCreate and 3 from the lightning button, and is also handed to
	// the GpsLocationFragment.
	Handler handler = new MainHandler(MainActivity.this);
	private MainLogoutReceiver loginOutReceiver;
	private IntentFilter filter;
	public ImageView chargingIcon;

	// initViews passes 1, so the token task starts on every creation of this activity.
	private void loadData(int freshFlag) {
		(new PushTokenTask(this, freshFlag)).execute();
	}

	// Commits one transaction per fragment: it shows the one at index and hides every other one.
	// It calls onPause directly on each hidden fragment, because hiding does not pause it.
	private void showFragment(int index) {
		for (int i = 0; i < fragments.size(); i++) {

			Fragment fragment = fragments.get(i);
			if (index == i) {
				getSupportFragmentManager().beginTransaction().show(fragment).commit();
				// The branch runs only when logged in. Tab 0 reloads page 0 only while
				// getChargeTimeLeft() is exactly 1, and any other tab hides the overlay.
				if (AppState.getInstance().isLoggedIn() == true) {
					if (i == 0) {
						try {
							if (fragment instanceof GpsLocationFragment
									&& AppState.getInstance().getChargeTimeLeft() == 1)
								homePresenter.refresh(0, MainActivity.this);
						} catch (ClassCastException e) {
							Log.d("MainActivity", e.getMessage());
						}
					} else {
						overlayLayout.setVisibility(View.GONE);
					}
				}
			} else {
				getSupportFragmentManager().beginTransaction().hide(fragment).commit();
				fragment.onPause();// 调用onPause()
			}
		}
	}

	// Depends on onCreate having created homePresenter first, since the last step here calls
	// refresh on it.
	private void initViews() {
		fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
		tabGroup = (RadioGroup) findViewById(R.id.tab_menu);
		firstTab = (RadioButton) findViewById(R.id.home_tab);
		actionButton = (Button) findViewById(R.id.lightning);
		secondTab = (RadioButton) findViewById(R.id.history_tab);
		pager = (ViewPager) findViewById(R.id.listViewPager);
		closeButton = (ImageButton) findViewById(R.id.closeButton);
		overlayLayout = (LinearLayout) findViewById(R.id.overlay_layout);
		chargingIcon = (ImageView) findViewById(R.id.charging_img);

		closeButton.setOnClickListener(this);
		pager.setOnPageChangeListener(this);
		actionButton.setOnClickListener(this);
		tabGroup.setOnCheckedChangeListener(this);

		SharedPreferences prefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// A missing guideType reads as 0 and shows the guide, which reports back through
		// onGuideDismissed. Any other value skips the guide and posts the login runnable.
		if (prefs.getInt("guideType", 0) == 0) {
			new GuideOverlay(this, fragmentContainer, this);
		} else {
			guideShown = false;
			scheduleInit();
		}
		loadData(1);
		// Must come before firstTab.setChecked. Checking the tab fires onCheckedChanged, which
		// indexes fragments and would fail on an empty list.
		initFragments();

		// 默认选中第一个tab
		firstTab.setChecked(true);

		homePresenter.refresh(0, this);
	}

	// A zero delay still queues the runnable behind the current main-thread work, so it runs only
	// after onCreate and initViews have returned.
	private void scheduleInit() {
		handler.postDelayed(new MainLoginRunnable(this), 0);
	}

	// The first press, or any press more than 1500 ms after the last one, only records the time
	// and shows a toast. For example, presses at 10000 and 11200 ms differ by 1200, so the second
	// one exits, while 10000 and 12000 differ by 2000 and show the toast again. Exiting finishes
	// every activity AppManager tracks, reports to MobclickAgent and kills the process.
	private void exitApp() {
		if ((System.currentTimeMillis() - lastBackPressTime) > 1500) {
			lastBackPressTime = System.currentTimeMillis();
			AppUtils.showToast(this, "再按一次返回键退出");
		} else {
			AppManager.getInstance().finishAll();
			MobclickAgent.onKillProcess(this);
			Process.killProcess(Process.myPid());
			MainActivity.this.finish();
			TerminalEntity.pageCount = 0;
			TerminalEntity.loading = false;
			TerminalEntity.terminals.clear();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	// Pages further only on reaching the last item while getChargeTimeUsed() is 1. With 5 items,
	// selecting index 4 calls loadMore, and onFinish resetting the flag to 0 stops this.
	@Override
	public void onPageSelected(int index) {
		// 滑到最后一页且 getChargeTimeUsed() == 1 时继续加载
		if (items != null && index == items.size() - 1 && AppState.getInstance().getChargeTimeUsed() == 1) {
			homePresenter.loadMore(MainActivity.this);
		}
	}

	// A non-empty version is stored in AppState together with the index as the cursor before
	// LoginLauncher runs. An empty or missing version goes through ThirdPartyAuth instead.
	public void selectItem(int index, String version) {
		if (!AppUtils.isEmpty(version)) {
			AppState.getInstance().setVersion(version);
			AppState.getInstance().setCursor(index);
			LoginLauncher.login(this, new Handler());
		} else {
			new ThirdPartyAuth(this, new Handler(), index, 1);
		}
	}

	public void replaceFragment(Fragment fragment1, Fragment fragment2) {
		transaction = getSupportFragmentManager().beginTransaction();
		// commitAllowingStateLoss lets this run even after onSaveInstanceState. Adding to the back
		// stack lets the back key undo the replace.
		transaction.replace(R.id.fragmentContainer, fragment2).addToBackStack((String) null).commitAllowingStateLoss();
	}

	// A null result or an empty item list returns early, leaving the previous adapter and overlay
	// as they were. Otherwise a new MainListAdapter replaces the pager's adapter on each call.
	@Override
	public void onDataLoaded(ChargeList data, int freshFlag) {
		if (data == null) {
			return;
		}
		items = data.getChargeItems();
		if (items == null || items.size() == 0) {
			return;
		}

		MainListAdapter adapter = new MainListAdapter(MainActivity.this, items);
		pager.setAdapter(adapter);

		// A fresh load dismisses the home popup and shows the overlay. When only one item came
		// back, it also asks for the next page so the pager has more than one page.
		if (freshFlag == 1) {
			try {
				GpsLocationFragment home = (GpsLocationFragment) fragments.get(0);
				if (home != null && home.popupWindow != null)
					home.popupWindow.dismiss();
				overlayLayout.setVisibility(View.VISIBLE);
				if (items.size() == 1) {
					homePresenter.loadMore(MainActivity.this);
				}
			} catch (Exception e) {
			}
		} else if (!(AppState.getInstance().isLoggedIn())) {
			// When logged out, the overlay stays hidden, and a single item still triggers
			// loadMore.
			overlayLayout.setVisibility(View.GONE);
			if (items.size() == 1) {
				homePresenter.loadMore(MainActivity.this);
			}
		} else {
			// When logged in, the first page shows the overlay and any later page hides it.
			if (data.getPageNo() == 1) {
				try {

					GpsLocationFragment home = (GpsLocationFragment) fragments.get(0);
					if (home != null && home.popupWindow != null)
						home.popupWindow.dismiss();
					overlayLayout.setVisibility(View.VISIBLE);

				} catch (Exception e) {
				}
			} else {
				overlayLayout.setVisibility(View.GONE);
			}
		}

	}

	// Only index 0 is added here. Indexes 1 and 2 are added to the container the first time their
	// tab is checked.
	public void initFragments() {
		fragments.add(new GpsLocationFragment(handler));
		fragments.add(new Fragment());
		fragments.add(new MyFragment());
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.fragmentContainer, fragments.get(0)).commit();
	}

	// Reads only the token and loginType entries from the user-info preferences.
	public Map<String, String> buildRequestParams() {
		List<String> keys = new ArrayList<String>();
		keys.add("token");
		keys.add("loginType");
		Map<String, String> map = PrefsUtil.readPrefs(keys, PrefsUtil.USERINFO_PREFS);
		return map;
	}

	@Override
	public void onGuideDismissed() {
		guideShown = false;
	}

	// Hides the home overlay and sets chargeTimeUsed to 0, which stops onPageSelected from calling
	// loadMore until the flag becomes 1 again.
	@Override
	public void onFinish() {
		try {
			GpsLocationFragment home = (GpsLocationFragment) fragments.get(0);
			if (home != null) {
				home.overlayView.setVisibility(View.GONE);
				AppState.getInstance().setChargeTimeUsed(0);
			}

		} catch (ClassCastException e) {
			Log.d("MainActivity", e.getMessage());
		}

	}

	@Override
	public void onApplyClick() {
		homePresenter.refresh(1, MainActivity.this);
	}

	@Override
	public void refreshUserState() {
		// The icon is visible only when getChargeSeconds() is exactly 1; any other value hides it.
		if (this.chargingIcon != null)
			this.chargingIcon.setVisibility(1 == AppState.getInstance().getChargeSeconds() ? View.VISIBLE
					: View.GONE);
	}

	@Override
	public void onHide() {

	}

	@Override
	public boolean isBusy() {
		// Reports busy exactly while the overlay is on screen.
		return overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE;
	}

	@Override
	public void beforeInstall() {
		MainActivity.this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 3 with RESULT_OK rechecks the login. Every result, whatever its code,
		// is then forwarded to the MyFragment at index 2.
		if (requestCode == 3 && resultCode == RESULT_OK) {
			LoginManager accountPresenter = new LoginManager(this);
			accountPresenter.checkLogin(this);
		}

		MyFragment fragment = (MyFragment) fragments.get(2);
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// The lightning id is ignored here because that button is handled by onClick.
		switch (checkedId) {
		case R.id.lightning:
			break;
		default:
			final int count = tabGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				if (tabGroup.getChildAt(i).getId() == checkedId) {
					Fragment fragment = fragments.get(i);
					// An added fragment only gets onResume. A new one is added first, and index 2
					// gets the "MySetting" tag so it can be found by tag. The add is queued before
					// showFragment's transactions, so it is applied first.
					if (fragment.isAdded()) {
						fragment.onResume();

					} else {

						fragmentTransaction = getSupportFragmentManager().beginTransaction();
						if (i == 2) {

							fragmentTransaction.add(R.id.fragmentContainer, fragment, "MySetting").commit();
						} else
							fragmentTransaction.add(R.id.fragmentContainer, fragment).commit();
					}

					showFragment(i);
					break;
				}
			}

		}

	}

	@Override
	public void onClick(View v) {

		// Drops taps that come within 800 ms of the last recorded tap or back press. For example,
		// a tap at 5000 ms followed by one at 5600 ms is ignored.
		if ((System.currentTimeMillis() - lastBackPressTime) < 800) {
			return;
		}

		lastBackPressTime = System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.closeButton:
			overlayLayout.setVisibility(View.GONE);
			break;
		case R.id.lightning:
			handler.sendEmptyMessage(3);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		activityContext = this;

		// Created before initViews, which calls refresh on it.
		homePresenter = new SettingPresenter(this);
		AppManager.getInstance().addActivity(this);
		// Uses the deprecated KeyguardLock to disable the keyguard while this activity is created.
		KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock kl = km.newKeyguardLock("keyguard");
		kl.disableKeyguard();
		// The message is only queued, so the handler sees it after onCreate has finished
		// initViews.
		handler.sendEmptyMessage(6);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Clears both the instance cache and the static cache.
		ImageLoader.getInstance(this).clearCache();
		ImageLoader.clearCache();
		// Each receiver is unregistered from the same context it was registered with: the
		// application context for globalReceiver and the activity for loginOutReceiver.
		if (globalReceiver != null) {
			getApplicationContext().unregisterReceiver(globalReceiver);
		}
		if (loginOutReceiver != null) {
			unregisterReceiver(loginOutReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the first, non-repeated back press so the default finish does not happen, and
		// leaves exiting to the double-press rule in exitApp.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// The cast runs before the size check, so fragments must already hold the home fragment at
		// index 0.
		GpsLocationFragment home = (GpsLocationFragment) fragments.get(0);
		if (intent.getBooleanExtra("search", false)) {
			if (fragments.size() > 0) {
				home.reload();
			}
		}

		if (intent.getIntExtra("closeStake", -1) == 1) {
			home.setRefreshEnabled(false);
		}
		if (intent.getIntExtra("updateChargingStatus", -1) == 2) {
			home.setRefreshEnabled(true);
		}
		// Any new intent without a true isSubscribe extra calls toggleRefresh(false).
		if (intent.getBooleanExtra("isSubscribe", false)) {
			home.toggleRefresh(true);
		} else if (intent.getBooleanExtra("isSubscribe", false) == false) {
			home.toggleRefresh(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Replaces the AppState singleton with the copy saved under "userinfo". That copy is
		// written only when the user is logged in.
		if (savedInstanceState != null) {
			AppState retrievedState = (AppState) savedInstanceState.getSerializable("userinfo");
			AppState.setInstance(retrievedState);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The receiver for the login_out action is registered on the first resume and kept until
		// onDestroy, so a logout sent from the settings screen on top still reaches it.
		if (loginOutReceiver == null) {
			loginOutReceiver = new MainLogoutReceiver(this);
			filter = new IntentFilter();
			filter.addAction("login_out");
			registerReceiver(loginOutReceiver, filter);
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// super is called only inside the logged-in branch, so a logged-out save writes nothing
		// into outState.
		if (AppState.getInstance().isLoggedIn()) {
			AppState mState = AppState.getInstance();
			outState.putSerializable("userinfo", mState);
			super.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The null check keeps this to one registration per activity instance across repeated
		// onStart calls. Registration uses the application context, until onDestroy.
		if (globalReceiver == null) {
			globalReceiver = new NetworkChangeReceiver(MainActivity.this);
			IntentFilter globalFilter = new IntentFilter();
			globalFilter.addAction("com.alrovel.dz.cut_scan_imgc");
			globalFilter.addAction("com.alrovel.dz.cut_scan_imgw");
			globalFilter.addAction("com.alrovel.dz.home.menu.dialog");
			globalFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			getApplicationContext().registerReceiver(globalReceiver, globalFilter);
		}
	}
}
