/*
 * Lists the user's reservations for cancelling, and returns to MainActivity on exit. The
 * SubscribeSuperActivity shell calls createContentView, which inflates and injects the cancel
 * body. The shell then calls initContent, which configures the header and sends a first-page
 * reservation list request handled by SubscribeCancelCallback. The header back row and the
 * hardware back key both start MainActivity with the isSubscribe extra, reusing the existing
 * instance, and then finish this screen.
 */
package com.solbelio.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.bean.ChargeDetail;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SubscribeCancelActivity  extends SubscribeSuperActivity
implements View.OnClickListener{
	
	@ViewInject(R.id.txtCancelTitle)
	TextView cancelTitleView;
	@ViewInject(R.id.txtCancelTime)
	TextView cancelTimeView;
	@ViewInject(R.id.txtCancePrice)
	TextView cancelPriceView;
	private View contentView;
	/**
	 * orders and the injected views are package-private, so code in the same package, such as the
	 * callbacks, can reach them.
	 */
	ArrayList<ChargeDetail> orders;
	/**
	 * Private and never reassigned here, so MainActivity always receives false from this screen.
	 */
	private boolean isSubscribe = false;


	/**    向服务器请求取消数据*/
	private void loadCancelData()
	{
		SubscribeCancelCallback callBack = new SubscribeCancelCallback(this);
		// Called from initContent, so the request starts during onCreate, after the body views
		// have been injected.
		new RequestTask<>(callBack, ApiRequests.listReservesFirstPage("-1"), this, true).execute();
	}

	@Override
	protected void initContent() 
	{
		actionView.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		setHeaderIcon(R.drawable.ic_fanhui);
		titleView.setVisibility(View.GONE);
		loadCancelData();
		backButton.setOnClickListener(this);
		setRightText("预约取消");
	}

	@Override
	protected View createContentView() 
	{
		contentView = View.inflate(this, R.layout.fragment_subscribe_cancel, null);
		ViewUtils.inject(this, contentView);
		return contentView;
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		// CLEAR_TOP plus SINGLE_TOP brings the existing MainActivity forward with the extra
		// instead of creating a second one. finish then removes this screen.
		case R.id.backAction:
			Intent i = new Intent(this,MainActivity.class);
			i.putExtra("isSubscribe", this.isSubscribe);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The back key repeats the back-row behaviour; other keys are not handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent i = new Intent(this,MainActivity.class);
			i.putExtra("isSubscribe", this.isSubscribe);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
			finish();
		}
		return false;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("SubscribeCancelActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("SubscribeCancelActivity");
		MobclickAgent.onResume(this);
	}
}
