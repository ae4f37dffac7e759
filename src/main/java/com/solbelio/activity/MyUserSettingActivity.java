/*
 * Shows and edits the signed-in user's profile. On create it builds the rows and calls
 * LoginHelper.autoLogin with itself as the PhoneView callback; showUserInfo then fills the text
 * views and loads the avatar from AppState. Tapping a row opens the third-party binding screen,
 * the password screen or UpdateUserInfoActivity. Changing the avatar takes two results. Request 2
 * picks an image and forwards it to the crop activity. Request 3 takes the cropped bitmap,
 * Base64-encodes it as JPEG and sends it through LoginHelper.loginWithToken. onResume copies three
 * AppState values into the text views again.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solbelio.activity.R;
import com.alrovel.dz.account.LoginHelper;
import com.alrovel.dz.activity.view.PhoneView;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.Base64;
import com.alrovel.dz.json.BitmapUtils;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.AppState;

import java.io.ByteArrayOutputStream;
import java.io.File;

@SuppressLint({ "ValidFragment", "HandlerLeak" })
public class MyUserSettingActivity extends BaseTaskActivity implements View.OnClickListener, PhoneView {

	private ViewGroup thirdPartyRow, pwdRow, avatarRow, nickRow, sexRow, signRow;

	private ImageButton backButton;

	private TextView sexText, nicknameText, phoneText, signText;

	private ImageView avatarView;

	private TextView titleText;
	
	private Context context;
	
	private Bitmap avatarBitmap;

	// The xUtils loader is used only to fetch the avatar from a URL. It is separate from the
	// project's own BitmapUtils, which resolves image paths.
	private com.lidroid.xutils.BitmapUtils imageLoader;
	
	// Holds the Base64 text of the latest cropped avatar; it stays empty until a crop result
	// arrives.
	private String avatarData = "";
	
	private String nickname;
	
	private String phone;
	
	private String sign;
	
	private boolean refreshPending = false;
	
	private boolean uploadPending = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_setting);
		AppManager.getInstance().addActivity(this);
		context = this;
		// Created before initViews, which ends by loading user info, so the loader exists before
		// showUserInfo can use it.
		imageLoader = new com.lidroid.xutils.BitmapUtils(context);
		initViews();
	}
	
	private void initViews() {
		thirdPartyRow = (ViewGroup)findViewById(R.id.user_setting_thirdparty_acc_lay);
		pwdRow = (ViewGroup)findViewById(R.id.user_setting_pwd_lay);
		backButton = (ImageButton) findViewById(R.id.left_btn);
		titleText = (TextView) findViewById(R.id.text);
		avatarRow = (ViewGroup)findViewById(R.id.user_setting_avatar);
		avatarView = (ImageView)findViewById(R.id.user_setting_avatar_pic);
		sexText = (TextView)findViewById(R.id.user_setting_sex_sumary);
		nicknameText = (TextView)findViewById(R.id.user_setting_nickname_sumary);
		phoneText = (TextView)findViewById(R.id.user_setting_phone_sumary);
		signText = (TextView)findViewById(R.id.user_setting_sign_sumary);
		nickRow = (ViewGroup)findViewById(R.id.user_setting_nickname_lay);
		sexRow = (ViewGroup)findViewById(R.id.user_setting_sex_lay);
		signRow = (ViewGroup)findViewById(R.id.user_setting_sign_lay);
		backButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		avatarRow.setOnClickListener(this);
		pwdRow.setOnClickListener(this);
		thirdPartyRow.setOnClickListener(this);
		nickRow.setOnClickListener(this);
		sexRow.setOnClickListener(this);
		signRow.setOnClickListener(this);
		titleText.setText(getResources().getString(R.string.user_setting));
		// Runs last, after every view field is assigned, because showUserInfo and the login
		// callbacks write into those views.
		loadUserInfo();
	}
	
	private void loadUserInfo() {
		LoginHelper.autoLogin(context, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// picked image: hand it to the system cropper
			case 2:
				if (resultCode == RESULT_OK && data != null) {
					Intent intentCrop = new Intent("com.android.camera.action.CROP");
					// Resolves the content Uri to a file path so the crop intent can be given a
					// file Uri.
					String tImagePath = BitmapUtils.getPathFromUri(context, data.getData());
					intentCrop.setDataAndType(Uri.fromFile(new File(tImagePath)), "image/*");
					intentCrop.putExtra("crop", "true");
					// Aspect 1:1 with 150 by 150 output asks the cropper for a square 150-pixel
					// image. return-data requests that image as a bitmap in the result extras
					// under "data".
					intentCrop.putExtra("aspectX", 1);
					intentCrop.putExtra("aspectY", 1);
					intentCrop.putExtra("outputX", 150);
					intentCrop.putExtra("outputY", 150);
					intentCrop.putExtra("return-data", true);
					startActivityForResult(intentCrop, 3);
				}
				break;
			// cropped image: encode it and upload it with the profile
			case 3:
				if (resultCode == RESULT_OK && data != null) {
					Bundle extras = data.getExtras();
					// Both the extras and the "data" bitmap are checked, so a crop that returns no
					// bitmap leaves avatarData and avatarBitmap unchanged.
					if (extras != null && extras.getParcelable("data") != null) {
						avatarBitmap = extras.getParcelable("data");
						Drawable avatarD = new BitmapDrawable(avatarBitmap);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// JPEG at quality 60 keeps the payload small. Base64 then grows the byte
						// array by a third, since every 3 bytes become 4 characters.
						avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
						byte[] avatarB = baos.toByteArray();
						avatarData = new String(Base64.encode(avatarB));
						avatarD.setCallback(null);
						// The avatar is sent together with the same three AppState values that the
						// screen shows in its text rows.
						LoginHelper.loginWithToken(this.context, this, AppState.getInstance().getTradeNo(), AppState.getInstance().getUserId(), AppState.getInstance().getDeviceId(), avatarData);
					}
				}
				break;
			default:
				break;
		}
	}



	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.left_btn:
				finish();
				break;
			case R.id.user_setting_thirdparty_acc_lay:
				if (!AppUtils.isFastClick()) {
					startActivity(new Intent(this, BindingThirdPartyAccActivity.class));
				}
				break;
			case R.id.user_setting_pwd_lay:
				if (!AppUtils.isFastClick()) {
					startActivity(new Intent(this, MyUserPwdUpdateActivity.class));
				}
				break;
			case R.id.user_setting_avatar:
				if (!AppUtils.isFastClick()) {
					// The picked image comes back in onActivityResult under request code 2, which
					// chains into the crop step.
					Intent	intent = new Intent(
							"android.intent.action.GET_CONTENT");
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setType("image/*");
					intent.putExtra("return-data", true);
					startActivityForResult(intent, 2);
				}
				break;
			case R.id.user_setting_nickname_lay:
				if (!AppUtils.isFastClick()) {
					// All three profile rows open the same UpdateUserInfoActivity and differ only
					// by the "title" extra.
					Intent intent=new Intent(this, UpdateUserInfoActivity.class);
					intent.putExtra("title", getResources().getString(R.string.user_setting_nickname_title));
					startActivity(intent);
				}
				break;
			case R.id.user_setting_sign_lay:
				if (!AppUtils.isFastClick()) {
					Intent intent=new Intent(this, UpdateUserInfoActivity.class);
					intent.putExtra("title", getResources().getString(R.string.user_setting_sign_title));
					startActivity(intent);
				}
				break;
			case R.id.user_setting_sex_lay:
				if (!AppUtils.isFastClick()) {
					Intent intent=new Intent(this, UpdateUserInfoActivity.class);
					intent.putExtra("title", getResources().getString(R.string.user_setting_sex_title));
					startActivity(intent);
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("activityMyUserSet");
		MobclickAgent.onResume(this);
		// Refreshed on every resume so values changed in another screen appear when the user
		// returns; empty AppState values show as empty text.
		sexText.setText(AppUtils.isEmpty(AppState.getInstance().getTradeNo()) ? "" : AppState.getInstance().getTradeNo());
		phoneText.setText(AppUtils.isEmpty(AppState.getInstance().getUserId()) ? "" : AppState.getInstance().getUserId());
		signText.setText(AppUtils.isEmpty(AppState.getInstance().getDeviceId()) ? "" : AppState.getInstance().getDeviceId());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("activityMyUserSet");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean flag;
    	// Only the first back-key event is handled; repeats from holding the key go to the
    	// superclass. RESULT_OK is set before finishing so the calling screen receives an OK
    	// result.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
    		setResult(RESULT_OK);
    		finish();
    		flag = true;
    	} else {
    		flag = super.onKeyDown(keyCode, event);
    	}
    	return flag;
    }
    
    @Override
	public void showUserInfo() {
		
        // Values equal to the literal text "null" are replaced with an empty string before
        // display.
        nickname = "null".equals(AppState.getInstance().getTradeNo()) ? "" : AppState.getInstance().getTradeNo();
        phone = "null".equals(AppState.getInstance().getUserId()) ? "" : AppState.getInstance().getUserId();
        sign = "null".equals(AppState.getInstance().getDeviceId()) ? "" : AppState.getInstance().getDeviceId();
        // nicknameText takes its value from getOrderNo, while sexText, phoneText and signText use
        // the three values read above.
        nicknameText.setText("null".equals(AppState.getInstance().getOrderNo()) ? "" : AppState.getInstance().getOrderNo());
		sexText.setText(AppUtils.isEmpty(nickname) ? "" : nickname);
		phoneText.setText(AppUtils.isEmpty(phone) ? "" : phone);
		signText.setText(AppUtils.isEmpty(sign) ? "" : sign);
		
		if (!AppUtils.isEmpty((AppState.getInstance().getPhone()))) {
			// The avatar path from AppState is appended to ApiClient.webBaseUrl and loaded into
			// avatarView by the xUtils loader.
			imageLoader.display(avatarView, ApiClient.webBaseUrl + AppState.getInstance().getPhone());
		}
	}

	@Override
	public void onLoginFailure(String errorMsg) {
		// Both login callbacks pass the message to ResponseHandler.handleResult with no extra
		// handler.
		ResponseHandler.handleResult(errorMsg, context, null);
	}

	@Override
	public void onLoginSuccess(String respMsg) {
		ResponseHandler.handleResult(respMsg, context, null);
		// Shows the locally held bitmap instead of downloading again; avatarBitmap is whatever the
		// last crop result set.
		if (!AppUtils.isEmpty((AppState.getInstance().getPhone()))) {
			avatarView.setImageBitmap(avatarBitmap);
		}
	}

	@Override
	public void showInvalidInput() {
		
	}
}
