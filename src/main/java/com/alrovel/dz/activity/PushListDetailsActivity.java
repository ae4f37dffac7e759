/*
 * Shows the detail page for one push message whose id arrives in the "pushId" extra, which is null
 * when absent. onCreate queues message 1 on PushDetailHandler, binds the back button and
 * constructs a PushDetailLoader for this activity.
 */
package com.alrovel.dz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.solbelio.activity.R;
import com.f.a.b_2;

/**
 * 推送详情页面
 */
@SuppressLint("HandlerLeak")
public class PushListDetailsActivity extends Activity implements View.OnClickListener{
	private Button backButton;
	
	String pushId ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_detail_view);
		pushId = getIntent().getStringExtra("pushId");

		// The handler exists before onCreate runs because field initializers run at construction,
		// and this message is handled only after onCreate returns, once the views are bound.
		handler.sendEmptyMessage(1);//sending 1
		initViews();
		loadDetails();
	}
	
	private Handler handler = new PushDetailHandler(this);
	
	/**
	 * initViews
	 */
	private void initViews(){
		backButton = (Button)findViewById(R.id.push_details_back);
		backButton.setOnClickListener(this);
	}
	
	/**
	 * loadDetails
	 */
	private void loadDetails(){
		// Nothing is called on the loader and it is not kept, so any loading it does starts inside
		// its constructor.
		new PushDetailLoader(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.push_details_back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    b_2.a("activityPushList"); 
	    b_2.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		b_2.b("activityPushList");
		b_2.a(this);
	}

}
