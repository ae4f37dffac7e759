/*
 * Shows a result screen for one of two flows. The "type" extra picks the title: 1, the default,
 * gives the owner-verification title, and any other value gives the new-user red-packet title.
 * Both the back button and the confirm button simply close the screen.
 */
package com.solbelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;

public class AttestationResultActivity extends BaseTaskActivity implements
		View.OnClickListener {

	@ViewInject(R.id.btn_back_page_super)
	private ImageButton backButton;

	@ViewInject(R.id.tv_title_page_super)
	private TextView titleView;

	@ViewInject(R.id.btn_attestation_returnhome)
	private Button confirmButton;
	
	private int type;
	private int audit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attestation_result);
		// This must follow setContentView, because setupViews uses the @ViewInject fields right after it.
		ViewUtils.inject(this);
		Intent intent = getIntent();
		// A missing extra counts as 1, so the owner-verification title is shown.
		type = intent.getIntExtra("type", 1);
		audit = intent.getIntExtra("audit",-1);
		setupViews();
	}

	private void setupViews() {
		// Only the exact value 1 selects the first title; 0, 2 or any other number selects the
		// second.
		if (type == 1){
			titleView.setText("车主认证");
		} else {
			titleView.setText("领取新人红包");
		}
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back_page_super:
			finish();
			break;
		// The confirm button closes the screen just as back does, with no result set.
		case R.id.btn_attestation_returnhome:
			finish();
			break;
		default:
			break;
		}
	}

	

}
