/*
 * Shows one photo. onCreate reads a path from the "url" extra, and loadPhoto hands
 * ApiClient.webBaseUrl joined with that path to xUtils BitmapUtils, which loads the image into
 * photoView. The back button closes the screen.
 */
package com.solbelio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiClient;
import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class TerminalPhotoActivity extends BaseTaskActivity implements
		View.OnClickListener {
	@ViewInject(R.id.btn_back_second)
	private ImageButton backButton;
	@ViewInject(R.id.img_view)
	private ImageView photoView;
	private BitmapUtils imageLoader;
	private String url;

	private void loadPhoto() {
		// The extra is a path appended to the base URL; for example, an extra of /img/a.jpg is
		// fetched from the base URL followed by /img/a.jpg.
		imageLoader.display(photoView, ApiClient.webBaseUrl + url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_second:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terminal_photo);
		// Created once per instance, before loadPhoto needs it.
		if (imageLoader == null)
			imageLoader = new BitmapUtils(this);
		ViewUtils.inject(this);
		url = getIntent().getStringExtra("url");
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
