/*
 * Lets the user edit nickname, real name, email and avatar, prefilled from the launching intent's
 * "nick", "name", "email" and "icon" extras. Tapping the avatar starts a two-step pick-then-crop
 * flow through onActivityResult, first with request 1 and then with request 2, and the cropped
 * image ends up as Base64 JPEG text in avatarData. The submit button copies the three text fields
 * back into nick, name and email, checks the email, and starts a SubmitUserInfoTask. The activity
 * registers itself with ActivityRegistry in onCreate and unregisters in onDestroy, so the registry
 * holds it only for its lifetime.
 */
package com.alrovel.dz.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.solbelio.activity.R;
import com.alrovel.dz.util.ActivityRegistry;
import com.alrovel.dz.util.Base64Utils;
import com.alrovel.dz.util.ImageUtils;
import com.alrovel.dz.util.StringUtils;
import com.f.a.b_2;

import java.io.ByteArrayOutputStream;

public class UserInfoUpdateActivity extends Activity implements OnClickListener
{
	private Button backButton;
	private ImageView avatarView;
	private Button submitButton;
	private EditText nickInput;
	private EditText nameInput;
	private EditText emailInput;
	
	/**
	 * These start as the intent extras; checkAndSubmit overwrites them with the current field text
	 * just before the submit task is created.
	 */
	String nick,name,email;
	private String icon;
	
	/**
	 * Base64 text of the last cropped JPEG; stays empty when no new avatar was picked.
	 */
	String avatarData="";
	
	boolean uploading = false;
	
	Handler handler = new UserInfoHandler(this);
	
	private void initViews()
	{
		Intent intent = getIntent();
		nick = intent.getStringExtra("nick");
		name = intent.getStringExtra("name");
		email = intent.getStringExtra("email");
		icon = intent.getStringExtra("icon");
		
		backButton = (Button) findViewById(R.id.userInfo_back_button);
		avatarView = (ImageView) findViewById(R.id.userInfo_avtar);
		nameInput = (EditText) findViewById(R.id.userInfo_name_input);
		nickInput = (EditText) findViewById(R.id.userInfo_nick_input);
		emailInput = (EditText) findViewById(R.id.userInfo_email_input);
		submitButton = (Button) findViewById(R.id.userInfo_submit_button);
		
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		
		emailInput.setText(email);
		nameInput.setText(name);
		nickInput.setText(nick);
		com.a.a.a.a.b.a(this).a(icon, avatarView, 1);
	};
	
	private void submitUserInfo()
	{
		SubmitUserInfoTask task = new SubmitUserInfoTask(this);
		task.execute();
	}
	
	private void checkAndSubmit()
	{
		nick = nickInput.getText().toString();
		name = nameInput.getText().toString();
		email = emailInput.getText().toString();
		// An empty email is accepted. A non-empty one must pass StringUtils.isEmail, or a toast
		// reports the format as invalid and nothing is submitted.
		if(!"".equals(email) && !StringUtils.isEmail(email))
		{
			StringUtils.showToast(this, "邮箱格式不正确");
		}
		else
		{
			submitUserInfo();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request 1 is the gallery pick started from onClick. Its result URI is forwarded to the
		// system crop action, and that result comes back here as request 2.
		if (requestCode == 1)
		{
			if (resultCode == RESULT_OK && null != data)
			{
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(data.getData(), "image/*");

				intent.putExtra("crop", "true");
				// A 1:1 aspect with 150x150 output gives a square avatar. return-data true asks
				// the crop activity to put the bitmap itself into the "data" extra.
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 150);
				intent.putExtra("outputY", 150);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 2);
			}
		}
		else if (requestCode == 2)
		{
			if (resultCode == RESULT_OK && null != data)
			{
				Bundle bundle = data.getExtras();
				// Either the bundle or the "data" parcelable may be absent, for example when the
				// crop app returns no bitmap; in that case avatarData and the preview stay
				// unchanged.
				if (null != bundle && null != bundle.getParcelable("data"))
				{
					Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
					Drawable drawable = new BitmapDrawable(bitmap);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// JPEG at quality 60 of 100 is encoded to Base64, so avatarData holds only
					// text.
					bitmap.compress(CompressFormat.JPEG, 60, stream);
					byte[] b = stream.toByteArray();
					avatarData=new String(Base64Utils.encode(b));
					// The preview shows the bitmap after ImageUtils.scaleBitmap, while avatarData
					// keeps the unscaled crop.
					avatarView.setImageBitmap(ImageUtils.scaleBitmap(bitmap));
					drawable.setCallback(null);
				}
			}
		}
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.userInfo_back_button:
			finish();
			break;

		case R.id.userInfo_avtar:
			// CATEGORY_OPENABLE limits the chooser to images that can be opened as streams;
			// request code 1 routes the result to the crop step.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			intent.putExtra("return-data", true);
			startActivityForResult(intent,1);
			break;
		case R.id.userInfo_submit_button:
			checkAndSubmit();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_update);
		ActivityRegistry.getInstance().register(this);

		initViews();
	}

	@Override
	protected void onDestroy()
	{
		ActivityRegistry.getInstance().unregister(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		b_2.b("activityUserUp");
		b_2.a(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		b_2.a("activityUserUp");
		b_2.b(this);
	}
		
}
