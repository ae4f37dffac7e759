/*
 * Shows one terminal photo, loaded with xUtils BitmapUtils from the "url" extra appended to
 * AppConfig.imageBaseUrl, and closes on the back button.
 */
package com.alrovel.dz.activity.terminal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.solbelio.activity.R;
import com.alrovel.dz.api.AppConfig;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class TerminalPhotoActivity extends Activity implements
		View.OnClickListener {

	@ViewInject(R.id.header_back_button)
	private ImageButton backButton;
	@ViewInject(R.id.terminal_photo_view)
	private ImageView photoView;
	
	private String photoUrl;
	private BitmapUtils imageLoader;
	
	private void loadPhoto() {
		// The full address is the configured base followed directly by the path from the intent,
		// with no separator added.
		imageLoader.display(photoView, AppConfig.imageBaseUrl+photoUrl);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.header_back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terminal_photo_layout);
		// The loader must exist before loadPhoto runs at the end of onCreate.
		if (null == imageLoader)
			imageLoader = new BitmapUtils(TerminalPhotoActivity.this);
		// Injection comes before setOnClickListener and loadPhoto, both of which need the injected
		// views.
		ViewUtils.inject(TerminalPhotoActivity.this);	
		photoUrl = getIntent().getStringExtra("url");
		backButton.setOnClickListener(this);
		loadPhoto();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TerminalPhotoActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TerminalPhotoActivity");
		MobclickAgent.onResume(this);
	}
}
