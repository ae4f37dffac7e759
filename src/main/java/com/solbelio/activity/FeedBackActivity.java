/*
 * Collects feedback text and sends it to the server. On submit the text is copied into content;
 * empty text only shows a prompt, otherwise submitFeedback wraps ApiRequests.addFeedback(content)
 * in a RequestTask with a FeedBackCallback and runs it through executeTask.
 */
package com.solbelio.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.json.ResponseHandler;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseTaskActivity implements View.OnClickListener {

	private EditText contentEdit;

	private Button submitButton;

	private ImageButton backButton;

	private TextView titleText;

	/**
	 * Filled from the edit box on each submit click, just before submitFeedback reads it.
	 */
	private String content;

	/**
	 * Set in onCreate before initViews, so click handlers and the request task receive this
	 * activity.
	 */
	private Context context;

	public void initViews() {
		backButton = (ImageButton) findViewById(R.id.backbutton);
		titleText = (TextView) findViewById(R.id.tvtitle);
		contentEdit = (EditText) findViewById(R.id.edfeeback);
		submitButton = (Button) findViewById(R.id.feedbackcommitbutton);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleText.setText("意见反馈");
	}

	// 点击提交按钮
	public void submitFeedback() {
		// The callback gets this activity so it can act on the reply.
		FeedBackCallback callback = new FeedBackCallback(this);

		RequestTask task = new RequestTask(callback, ApiRequests.addFeedback(content), context, true);

		executeTask(task);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbutton:
			finish();
			break;
		case R.id.feedbackcommitbutton:
			// Read fresh on each click, so edits made after a failed check are picked up.
			content = contentEdit.getText().toString();
			if (AppUtils.isEmpty(content)) {
				ResponseHandler.showMessage("请输入您的宝贵意见", context);
			} else {
				submitFeedback();
			}
			break;
		default:
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		context = this;
		initViews();

	}
}
