/*
 * Shows the member page: name, a balance line, avatar, and two member views placed in the top and
 * bottom containers, or an empty state when no one is logged in. onResume picks refreshView or
 * showLoggedOut from AppState. onActivityResult calls loadData to reload user details after the
 * settings or user screens return OK, and SettingCallback2 then requests records; both it and
 * UpdateInfoCallback call refreshView. A receiver for an info-hint broadcast is registered in
 * onStart and removed in onDestroy. The host activity must implement Selectable, because onAttach
 * casts it.
 */
package com.alrovel.dz.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.solbelio.activity.LoginActivity;
import com.solbelio.activity.MySettingActivity;
import com.solbelio.activity.MyUserSettingActivity;
import com.solbelio.activity.WeOrDirectionActivity;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.Selectable;
import com.alrovel.dz.activity.member.MemberCenterView;
import com.alrovel.dz.activity.member.MemberMenuView;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.ActionCallback;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.bean.ContactInfo;
import com.alrovel.dz.bean.AppState;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class MyFragment extends Fragment implements View.OnClickListener, ActionCallback{
	private TextView nameText;
	private TextView balanceText;
	private TextView emptyText;
	private ImageView avatarView;
	private LinearLayout loginLayout;
	private LinearLayout userLayout;
	public MemberMenuView chargeCardView;
	private FrameLayout topAdContainer;
	private FrameLayout bottomAdContainer;
	private MemberCenterView statusView;
	private ImageButton settingButton;

	/**
	 * Read by GiftShareCallback, SettingCallback2 and MenuBroadcastRunnable; context is the
	 * inflated view's context.
	 */
	View rootView;
	Context context;
	private Selectable hostActivity;

	private com.lidroid.xutils.BitmapUtils imageLoader;
	/**
	 * Set by SettingCallback2 from the parsed user info.
	 */
	boolean sharingEnabled = false;
	/**
	 * Filled by GiftShareCallback from the share response.
	 */
	ContactInfo shareInfo;
	private RelativeLayout tutorialLayout;

	private CharSequence hintText = "";
	/**
	 * Used here only to post MenuBroadcastRunnable; its handleMessage ignores every message.
	 */
	private Handler handler = new MyFragmentHandler(this);
	private long lastClickTime = 0;

	/**
	 * Created and registered once, in onStart, on the application context rather than the
	 * activity, and unregistered in onDestroy.
	 */
	private InfoHintReceiver chargeReceiver = null;
	/**
	 * Calls reload when it receives message 1.
	 */
	private Handler messageHandler = new ReloadHandler(this);


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my, container, false);//加载页面
		context = rootView.getContext();
		// The image loader is created only while still null, so it survives view recreation.
		if (imageLoader == null) {
			imageLoader = new com.lidroid.xutils.BitmapUtils(context);
		}
		// New member views are built on each onCreateView, and initViews places them in the new
		// containers.
		chargeCardView = new MemberMenuView(context);
		statusView = new MemberCenterView(context);
		initViews();
		return rootView;
	}

	/**
	 * 初始化view---初始化变量
	 */
	private void initViews() {
		nameText = (TextView) rootView.findViewById(R.id.my_name_text);
		balanceText = (TextView) rootView.findViewById(R.id.my_balance_text);
		emptyText = (TextView) rootView.findViewById(R.id.my_empty_text);
		avatarView = (ImageView) rootView.findViewById(R.id.my_avatar_image);
		loginLayout = (LinearLayout) rootView.findViewById(R.id.my_login_layout);
		tutorialLayout = (RelativeLayout) rootView.findViewById(R.id.my_tutorial_layout);
		userLayout = (LinearLayout) rootView.findViewById(R.id.my_user_layout);
		topAdContainer = (FrameLayout) rootView.findViewById(R.id.top_ad_container);
		bottomAdContainer = (FrameLayout) rootView.findViewById(R.id.bottom_ad_container);
		settingButton = (ImageButton) rootView.findViewById(R.id.my_setting);
		// A member view is added only when it has a root view with no parent yet, so calling
		// initViews again through reload does not add it twice.
		if (chargeCardView.getRootView() != null && chargeCardView.getRootView().getParent() == null) {
			topAdContainer.addView(chargeCardView.getRootView());
		}
		if (statusView.getRootView() != null && statusView.getRootView().getParent() == null) {
			bottomAdContainer.addView(statusView.getRootView());
		}
		loginLayout.setOnClickListener(this);
		tutorialLayout.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		// Each call posts another broadcast after 500 ms, including calls made through reload.
		handler.postDelayed(new MenuBroadcastRunnable(this), 500);
	}

	/**
	 * 更新view
	 */
	public void refreshView() {

		// Fills the profile from AppState. The name line shows the user id or empty text, the
		// balance line the order number, and the avatar URL is the web base URL plus the phone
		// value. The member avatar image is shown only when getChargeSeconds is 1.
		statusView.refreshAuthStatus();
		nameText.setText(AppUtils.isEmpty(AppState.getInstance().getUserId()) ? "" : AppState.getInstance().getUserId());
		AppState.getInstance().getOrderNo();
		balanceText.setText(AppState.getInstance().getOrderNo());
		imageLoader.display(avatarView, ApiClient.webBaseUrl + AppState.getInstance().getPhone());
		chargeCardView.avatarImage.setVisibility(1 == AppState.getInstance().getChargeSeconds() ? View.VISIBLE: View.GONE);
		// hostActivity is set in onAttach, so refreshView must run after the fragment is attached.
		hostActivity.refreshUserState();
		// With no order number the message count is cleared; otherwise it shows the station id.
		if (AppState.getInstance().getOrderNo() == null) {
			chargeCardView.messageCountText.setText("");
		} else {
			chargeCardView.messageCountText.setText(AppState.getInstance().getStationId());
		}

		showLoggedIn();
	}

	/**
	 * 隐藏profile
	 */
	public void showLoggedOut() {
		// Clears the avatar bitmap and message count and hides the member title and avatar image.
		// showLoggedIn shows the title again but not the avatar image, which refreshView decides.
		userLayout.setVisibility(View.GONE);
		emptyText.setVisibility(View.VISIBLE);
		avatarView.setImageBitmap(null);
		chargeCardView.messageCountText.setText("");
		chargeCardView.titleText.setVisibility(View.GONE);
		chargeCardView.avatarImage.setVisibility(View.GONE);
	}

	/**
	 * 显示profile
	 */
	public void showLoggedIn() {
		userLayout.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
		chargeCardView.titleText.setVisibility(View.VISIBLE);
	}

	public void goToLogin() {
		Intent intent = new Intent(context, LoginActivity.class);
		// Request code 1 is TYPE_SETTING, for which onActivityResult does nothing.
		startActivityForResult(intent, 1);
	}

	/**
	 * Runs initViews again: views are looked up again, member views already in place stay and the
	 * broadcast is reposted.
	 */
	public void reload() {
		initViews();
	}


	/**
	 * Load types for {@link #loadData(int)}, also used as request codes.
	 */
	private static final int TYPE_SETTING = 1;
	private static final int TYPE_GIFT = 2;


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With an OK result, codes 2, 3, 4 and 5 load user details; for code 2 a logged-out state
		// shows the empty layout instead. Any other code or result does nothing.
		if (requestCode == TYPE_SETTING) {
			if (resultCode == getActivity().RESULT_OK) {
				return;
			}
		}
		if (requestCode == TYPE_GIFT) {
			if (resultCode == getActivity().RESULT_OK) {
				if (!AppState.getInstance().isLoggedIn()) {
					showLoggedOut();
				} else {
					loadData(TYPE_SETTING);
				}
				return;
			}
		}

		// The non-short-circuit | gives the same result as || here, since both sides are plain
		// comparisons.
		if (requestCode == 3 | requestCode == 4) {
			if (resultCode == getActivity().RESULT_OK) {
				loadData(TYPE_SETTING);
				return;
			}
		}
		if (requestCode == 5) {
			if (resultCode == getActivity().RESULT_OK) {
				loadData(TYPE_SETTING);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException when the host activity does not implement Selectable.
		hostActivity = (Selectable) activity;
	}

	@Override
	public void onClick(View v) {

		long timeMillis = System.currentTimeMillis();
		// Clicks within 800 ms of the last accepted one are dropped; the settings button also has
		// to pass AppUtils.isFastClick.
		if ((timeMillis - lastClickTime) < 800) {
			return;
		}
		lastClickTime = timeMillis;

		Intent intent = null;
		switch (v.getId()) {
			case R.id.my_setting:
				if (!AppUtils.isFastClick()) {
					intent = new Intent(context, MySettingActivity.class);
					startActivityForResult(intent, TYPE_GIFT);
				}
				break;
			case R.id.my_login_layout:
				// Both the settings screen and the user screen use request code TYPE_GIFT, and an
				// OK result for it reloads details in onActivityResult.
				if (AppState.getInstance().isLoggedIn()) {
					intent = new Intent(context, MyUserSettingActivity.class);
					startActivityForResult(intent, TYPE_GIFT);
				} else {
					goToLogin();
				}
				break;
			case R.id.my_tutorial_layout:
				intent = new Intent(context, WeOrDirectionActivity.class);
				intent.putExtra("title", "操作指引");
				intent.putExtra("operType", 2);
				// This case has no break and falls into default, which only breaks.
				startActivity(intent);
			default:
				break;
		}
	}

	/**
	 * TYPE_SETTING requests user details and TYPE_GIFT the gift share link, each with its own
	 * callback; other values do nothing.
	 */
	private void loadData(int requestCode) {
		BaseView callback;

		switch (requestCode) {
			case TYPE_SETTING:
				callback = new SettingCallback2(this);
				new RequestTask<>(callback, ApiRequests.getUserDetail(), context, false).execute();
				break;
			case TYPE_GIFT:
				callback = new GiftShareCallback(this);//分享礼品
				new RequestTask<>(callback, ApiRequests.getGiftUrl(), context, false).execute();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the same application context used for registering, then clears the
		// field so a later onStart registers a new receiver.
		if (chargeReceiver != null) {
			context.getApplicationContext().unregisterReceiver(chargeReceiver);
			chargeReceiver = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("fragmentMy");
	}

	@Override
	public void onResume() {

		super.onResume();

		if (AppState.getInstance().isLoggedIn()) {
			// The profile is refreshed only when the phone value is non-null, not empty and not
			// the text "null"; otherwise the views keep their current state.
			if (AppState.getInstance().getPhone() != null && !"null".equals(AppState.getInstance().getPhone()) && !"".equals(AppState.getInstance().getPhone())) {
				refreshView();
			}
		} else {
			showLoggedOut();
		}

		// Runs for both logged-in and logged-out states.
		statusView.refreshAuthStatus();
		MobclickAgent.onPageStart("fragmentMy");
	}

	@Override
	public void onStart() {
		super.onStart();
		// The null check keeps repeated onStart calls from registering a second receiver.
		if (chargeReceiver == null) {
			chargeReceiver = new InfoHintReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.alrovel.dz.third.jpush.my.jpush.info.hint");
			context.getApplicationContext().registerReceiver(chargeReceiver, filter);
		}
	}

}
