/*
 * Settings screen that opens message settings, feedback and about pages, shows the version and
 * logs out. A single onClick handles every row and drops clicks within 800 ms of the last accepted
 * one. Logout passes this activity as the BaseView; onSuccess then returns RESULT_OK, broadcasts
 * "login_out" and closes. The logout button's visibility follows the login state, both in initView
 * and after any child result.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.account.LoginHelper;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class MySettingActivity extends BaseTaskActivity implements OnClickListener,BaseView {
	private Button logoutButton;
	private ImageButton backButton;
	private TextView titleText;
	private LinearLayout messageLayout;
	private LinearLayout versionLayout;
	private LinearLayout aboutLayout;
	private LinearLayout feedbackLayout;
	private Context context;
	private LoginHelper updater;
	// 用于检测连续点击标题
	private long lastTapTime = 0l;
	private int tapCount = 0;
	private LinearLayout debugLayout;// 隐藏布局
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		context = this;
		updater = new LoginHelper();
		//  初始化相关控件
		initView();
	}
	public static String releaseUrl = "http://api.example/"; // 正式环境地址
	public static String backupUrl = "http://203.0.113.5/"; // 备用地址
	public static String localUrl="http://10.0.0.140:8888/"; // 本地服务器地址
	public static String debugUrl = "http://10.0.0.200:8080/"; // 调试服务器地址
	
	/**
	 * Returns four hosts from ApiClient in a fixed order: primary, backup, local and dev. initView
	 * stores them in urls.
	 */
	public List<String> getServerUrls() {
		List<String> urls = new ArrayList<String>();
		urls.add(ApiClient.primaryHost);   // 来自常量工具类
		urls.add(ApiClient.backupHost);	   // 来自常量工具类
		urls.add(ApiClient.localHost);	   // 来自常量工具类
		urls.add(ApiClient.devHost);   // 来自常量工具类
		return urls;
	}
	
	private List<String> urls;
	public void initView(){
		backButton = (ImageButton) findViewById(R.id.backButton);
		titleText = (TextView) findViewById(R.id.titleText);
		messageLayout = (LinearLayout) findViewById(R.id.message_layout);
		versionLayout = (LinearLayout) findViewById(R.id.version_layout);
		aboutLayout = (LinearLayout) findViewById(R.id.about_layout);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
		debugLayout = (LinearLayout) findViewById(R.id.debug_layout);
		logoutButton = (Button) findViewById(R.id.logout_button);
		// The logout button shows only while logged in; onActivityResult repeats this check.
		if(!AppState.getInstance().isLoggedIn()){
			logoutButton.setVisibility(View.GONE);
		}else{
			logoutButton.setVisibility(View.VISIBLE);
		}
		backButton.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		debugLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		urls = getServerUrls();
		titleText.setText("设置");
	}

	/**
	 * Success path of the BaseView interface: marks the result OK, broadcasts action "login_out",
	 * then finishes.
	 */
	@Override
	public void onSuccess(String result) {
		setResult(RESULT_OK);
        Intent intent = new Intent();  
        intent.setAction("login_out");  
        this.sendBroadcast(intent);  
		this.finish();
	}
	@Override
	public void onFailure(String result){
		// Failure text goes to ResponseHandler with a null third argument; the screen stays open.
		ResponseHandler.handleResult(result, context, null);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the login screen opened from message_layout, and its OK result and
        // data are passed on to this screen's caller.
        if(requestCode == 1 && resultCode == RESULT_OK){
        	setResult(RESULT_OK, data);
        }
        // Rechecked after every result because a child screen may have logged the user in.
        if(!AppState.getInstance().isLoggedIn()){
			logoutButton.setVisibility(View.GONE);
		}else{
			logoutButton.setVisibility(View.VISIBLE);
		}
	}
	private long lastClickTime = 0l;
	
	@Override
	public void onClick(View v) {
		// A click under 800 ms after the last accepted one is ignored; clicks at 1000 and 1500 ms
		// accept only the first. lastClickTime moves only on accepted clicks.
		if(System.currentTimeMillis() - lastClickTime >= 800l){
			lastClickTime = System.currentTimeMillis();
			String versionName = "";
			PackageInfo info = null;  
			Intent intent;
			switch (v.getId()) {
			case R.id.backButton: // 点击了返回按钮
				finish();
				break;
			case R.id.titleText: // 点击了标题，连续点击三次显示隐藏布局
				// The count rises and is reset to 0 unless the previous tap came less than 500 ms
				// earlier. Reaching 3 inside that window shows debugLayout and resets the count.
				// Each tap's time is recorded for the next comparison.
				tapCount = tapCount + 1;
				if(SystemClock.uptimeMillis() - lastTapTime < 500){
					if(tapCount == 3){
						debugLayout.setVisibility(View.VISIBLE);
						tapCount = 0;
						
					}
				}else{
					tapCount = 0;
				}
				 lastTapTime = SystemClock.uptimeMillis();
				break;
			case R.id.message_layout: //点击了消息设置
				// A second fast-click guard runs on top of the 800 ms check. A logged-out user
				// gets the login screen with request code 1, so its result returns through
				// onActivityResult.
				if(!AppUtils.isFastClick()){
					if(AppState.getInstance().isLoggedIn()){
						intent = new Intent(context,MessageSettingActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
					}else{
						intent = new Intent(MySettingActivity.this, LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	        			startActivityForResult(intent, 1);
					}
				}
				break;
			case R.id.version_layout: // 显示当前版本号
				PackageManager pm=context.getPackageManager(); 
				try {
					// If the package lookup fails, versionName stays empty and the message still
					// appears with no version after "V".
					info=pm.getPackageInfo(context.getPackageName(), 0);
					versionName = info.versionName;  
					
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				ResponseHandler.showMessage("当前已经是最新版本V"+versionName, context);
				break;
			case R.id.feedback_layout: //点击，转到意见反馈界面
				intent = new Intent(context,FeedBackActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				
				break;
			case R.id.about_layout: //点击了关于我们
				intent = new Intent(context,AboutUsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);

				break;
			case R.id.logout_button: //点击了退出登录按钮
				// Passes this activity, which implements BaseView, together with the context.
				updater.logout(this,context);
				break;
			default:
				break;
			}
		}
	}
}
