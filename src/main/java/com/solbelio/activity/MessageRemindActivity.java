/*
 * Shows four checkboxes for push-reminder categories and keeps them in step with the server and
 * local preferences. initViews wires the listeners and then loads the settings. When logged out it
 * shows the login dialog; otherwise it requests the current push settings through a RequestTask,
 * and setCheckStates applies the returned map. Each toggle sends that one setting to the server
 * and writes the same 0/1 value into CONFIG_PREFS under its RemindKeys key. onCreate must set
 * context before initViews, because each RequestTask is built with it.
 */
package com.solbelio.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.PrefsUtil;
import com.alrovel.dz.json.RemindKeys;
import com.alrovel.dz.json.RequestTask;

import java.util.HashMap;
import java.util.Map;

public class MessageRemindActivity extends BaseTaskActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private ImageButton backButton;
    private TextView titleView;
    private CheckBox newChargerBox;
    private CheckBox serverRemindBox;
    private CheckBox movementBox;
    private CheckBox systemInformBox;
    Context context;

    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title);

        newChargerBox = (CheckBox) findViewById(R.id.newChargerBox);
        serverRemindBox = (CheckBox) findViewById(R.id.serverRemindBox);
        movementBox = (CheckBox) findViewById(R.id.movementBox);
        systemInformBox = (CheckBox) findViewById(R.id.systemInformBox);

        backButton.setOnClickListener(this);
        newChargerBox.setOnCheckedChangeListener(this);
        serverRemindBox.setOnCheckedChangeListener(this);
        movementBox.setOnCheckedChangeListener(this);
        systemInformBox.setOnCheckedChangeListener(this);

        titleView.setText("消息提醒");

        loadSettings();
    }

    /**
     * Checks a box only when its key maps to "1", and never unchecks one. For example,
     * {"newcharger":"1","movement":"0"} checks only newChargerBox. The listeners are already
     * attached, so each box that changes here also fires onCheckedChanged, which sends that value
     * to the server and writes it to the preferences.
     */
    public void setCheckStates(Map<String, String> map) {

        if (map != null) {
            String remind_server = map.get("serveremind");
            String remind_ele = map.get("newcharger");
            String remind_judian = map.get("movement");
            String remind_system = map.get("systeminform");

            if (!AppUtils.isEmpty(remind_server) && "1".equals(remind_server)) {

                serverRemindBox.setChecked(true);
            }
            if (!AppUtils.isEmpty(remind_ele) && "1".equals(remind_ele)) {
                newChargerBox.setChecked(true);
            }
            if (!AppUtils.isEmpty(remind_judian) && "1".equals(remind_judian)) {
                movementBox.setChecked(true);

            }
            if (!AppUtils.isEmpty(remind_system) && "1".equals(remind_system)) {

                systemInformBox.setChecked(true);
            }
        }
    }

    /**
     * Builds a new callback for each request, and it shows a progress indicator because the task's
     * last argument is true.
     */
    public void submitSettings(Map<String, Object> params) {
        MessageRemindCallback callback = new MessageRemindCallback(this);
        executeTask(new RequestTask(callback, params, context, true));

    }

    /**
     * Requires a logged-in AppState; otherwise no request is made and the boxes keep their layout
     * state.
     */
    public void loadSettings() {

        if (!AppState.getInstance().isLoggedIn()) {
            showLoginDialog();
        } else {
            MessageRemindLoadCallback callback = new MessageRemindLoadCallback(this);
            executeTask(new RequestTask(callback, ApiRequests.getPushSetting(), context, true));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // A fresh map holds only the one changed key, so writePrefs updates just that entry.
        Map<String, String> map = new HashMap<String, String>();
        switch (view.getId()) {
            case R.id.newChargerBox:
                map.clear();
                if (isChecked) {
                    map.put(RemindKeys.ADD_ELE_REMIND, "1");
                    submitSettings(ApiRequests.setNewChargerNotify("1"));
                } else {
                    map.put(RemindKeys.ADD_ELE_REMIND, "0");
                    submitSettings(ApiRequests.setNewChargerNotify("0"));
                }
                // The local value is written as soon as the request is queued, without waiting for
                // the server's reply.
                PrefsUtil.writePrefs(map, PrefsUtil.CONFIG_PREFS);
                break;
            case R.id.serverRemindBox:
                map.clear();
                if (isChecked) {
                    map.put(RemindKeys.SERVER_REMIND, "1");
                    submitSettings(ApiRequests.setServerRemind("1"));
                } else {
                    map.put(RemindKeys.SERVER_REMIND, "0");
                    submitSettings(ApiRequests.setServerRemind("0"));
                }
                PrefsUtil.writePrefs(map, PrefsUtil.CONFIG_PREFS);
                break;
            case R.id.movementBox:
                map.clear();
                if (isChecked) {
                    map.put(RemindKeys.JUDIAN_REMIND, "1");
                    submitSettings(ApiRequests.setMovementNotify("1"));
                } else {
                    map.put(RemindKeys.JUDIAN_REMIND, "0");
                    submitSettings(ApiRequests.setMovementNotify("0"));
                }
                PrefsUtil.writePrefs(map, PrefsUtil.CONFIG_PREFS);
                break;
            case R.id.systemInformBox:
                map.clear();
                if (isChecked) {
                    map.put(RemindKeys.SYSTEM_REMIND, "1");
                    submitSettings(ApiRequests.setSystemNotify("1"));
                } else {
                    map.put(RemindKeys.SYSTEM_REMIND, "0");
                    submitSettings(ApiRequests.setSystemNotify("0"));
                }
                PrefsUtil.writePrefs(map, PrefsUtil.CONFIG_PREFS);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_button:
                MessageRemindActivity.this.finish();
        }
    }

    /**
     * context is set before initViews because loadSettings passes it to RequestTask.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messageremind);
        context = this;
        initViews();
    }

}
