/*
 * Shows a message-settings menu with a back button and two entries. The reminder entry opens
 * MessageRemindActivity. The record entry sends the clearPush request through a RequestTask
 * handled by MessageSettingCallback, or shows the login dialog when the user is logged out.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.RequestTask;

public class MessageSettingActivity extends BaseTaskActivity implements View.OnClickListener {

    private ImageButton backButton;
    private TextView titleView;
    private LinearLayout remindItem;
    private LinearLayout recordItem;
    Context context;

    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title);
        remindItem = (LinearLayout) findViewById(R.id.message_remind);
        recordItem = (LinearLayout) findViewById(R.id.message_record);

        backButton.setOnClickListener(this);
        remindItem.setOnClickListener(this);
        recordItem.setOnClickListener(this);

        titleView.setText("消息设置");
    }

    /**
     * Sends nothing unless AppState reports a login. The request is built with context, which
     * onCreate sets before any click can happen.
     */
    public void loadAccountData() {
        if (!AppState.getInstance().isLoggedIn()) {
            showLoginDialog();
        } else {
            MessageSettingCallback callback = new MessageSettingCallback(this);
            executeTask(new RequestTask(callback, ApiRequests.clearPush(), context, true));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_remind:
                Intent intent = new Intent(context, MessageRemindActivity.class);
                startActivity(intent);
                break;
            case R.id.message_record:
                loadAccountData();
                break;
            case R.id.back_button:
                MessageSettingActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagesetting);
        context = this;
        initViews();
    }

}
