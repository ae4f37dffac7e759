package com.solbelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.activity.adapter.NoticeAdapter;

/**
 * JPush Info Center
 * 
 */
public class JpushInfoCenterActivity extends BaseTaskActivity implements
		AdapterView.OnItemClickListener {

	private ImageButton backButton;
	private TextView titleView;
	private ListView listView;
	LinearLayout container;
	MessageReceiver messageReceiver;
	NoticeAdapter adapter = null;

	private Handler handler = new JpushInfoHandler(this);

	/**
	 * Creates contents.
	 */
	private void initView() {
		container = (LinearLayout) findViewById(R.id.container);
		backButton = (ImageButton) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.title_message);
		listView = (ListView) findViewById(R.id.jpush_info_center_list);
		titleView.setText("消息中心");
		adapter = new NoticeAdapter(this);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(new JpushInfoCloseListener2(this));
		loadMessages();
	}

	final void loadMessages() {

		JpushInfoCallback callback = new JpushInfoCallback(this);
		executeTask(new RequestTask(callback, ApiRequests.getUnreadPush(),
				this, true));

	}

	/**
	 * Oncreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jpush_info_center);
		AppManager.getInstance().addActivity(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		setResult(Activity.RESULT_OK);
		Intent intent = new Intent(JpushInfoCenterActivity.this,
				JpushInfoListActivity.class);
		intent.putExtra("pushMsgType", adapter.getItemAt(position)
				.getType());
		startActivity(intent);
		adapter.getItemAt(position).setStatus(1);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {

		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("activityjpush");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("activityjpush");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {

		super.onStart();
		if (messageReceiver == null) {
			messageReceiver = new MessageReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.alrovel.dz.push.my.ui.reg");
			registerReceiver(messageReceiver, filter);
		} else {
			Intent intent = new Intent();
			intent.setAction("com.alrovel.dz.push.my.ui.reg");
			sendBroadcast(intent);
		}
	}

}
