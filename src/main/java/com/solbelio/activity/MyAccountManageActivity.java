/*
 * Shows the user's account page: balance text, a recharge button and entries that open related
 * screens. onCreate registers with AppManager, creates the LoginManager, injects the @ViewInject
 * fields and only then runs initViews, which needs both to be ready. The login is checked again on
 * creation, on a new intent and after a successful recharge (request code 0). Page-timing events
 * are paired in onResume and onPause under the same page name.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.account.LoginManager;
import com.alrovel.dz.activity.view.Refreshable;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.json.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class MyAccountManageActivity extends BaseTaskActivity implements View.OnClickListener, Refreshable {

    @ViewInject(R.id.zhmx_record)
    private LinearLayout dealDetailsItem;
    private ImageButton backButton;
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.recharge)
    private Button rechargeButton;
    @ViewInject(R.id.avatar)
    private ImageView avatarView;
    @ViewInject(R.id.balance)
    private TextView balanceView;
    private LoginManager accountPresenter;
    @ViewInject(R.id.jljprize_record)
    private LinearLayout recommendItem;
    @ViewInject(R.id.upload_record)
    private LinearLayout uploadItem;
    @ViewInject(R.id.falsetravelprize_record)
    private TextView rewardItem;

    private void initViews() {

        // backButton has no @ViewInject, so it must be looked up here. titleView is looked up again
        // even though it is injected.
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageButton) findViewById(R.id.back_button);
        rechargeButton.setOnClickListener(this);
        dealDetailsItem.setOnClickListener(this);
        backButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        // Sets the title before the login check starts.
        titleView.setText("我的能量块");
        accountPresenter.checkLogin(this);

        recommendItem.setOnClickListener(this);
        uploadItem.setOnClickListener(this);
        rewardItem.setOnClickListener(this);

        // The balance text comes from AppState.getStationId(), both here and in onHide.
        balanceView.setText(AppState.getInstance().getStationId());
    }

    @Override
    public void onHide() {
        // The login check stored the current balance in AppState.
        balanceView.setText(AppState.getInstance().getStationId());
    }

    /**
     * Does not call super. Only request code 0, the recharge launch, with RESULT_OK runs the login
     * check again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    accountPresenter.checkLogin(this);
                    break;
            }
        }
    }

    /**
     * Every launch adds REORDER_TO_FRONT, so an instance already in the task is brought forward
     * instead of a second one being created.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // 推荐有奖
            case R.id.jljprize_record:

                Intent mIntent = new Intent(this, RecommendedPrizeActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(mIntent);
                break;
            // 上传有奖
            case R.id.upload_record:
                Intent UploadIntent = new Intent(this, UploadElectricActivity.class);
                UploadIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(UploadIntent);
                break;
            // 免费出行奖
            case R.id.falsetravelprize_record:
                Intent rewardIntent = new Intent(this, WeOrDirectionActivity.class);
                rewardIntent.putExtra("operType", 7);
                rewardIntent.putExtra("title", "奖励说明");
                rewardIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(rewardIntent);
                break;
            case R.id.back_button:
                MyAccountManageActivity.this.finish();
                break;

            case R.id.zhmx_record:
                // The fast-click guard applies only to the deal-details and recharge entries; the
                // other entries open on every tap.
                if (!AppUtils.isFastClick()) {
                    Intent intent = new Intent(this, DealDetailsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
                break;
            case R.id.recharge:
                if (!AppUtils.isFastClick()) {
                    Intent myIntent = new Intent(this, AlipayChargeActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // Request code 0 matches the case that onActivityResult handles.
                    startActivityForResult(myIntent, 0);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccountmanage);
        AppManager.getInstance().addActivity(this);
        accountPresenter = new LoginManager(this);
        ViewUtils.inject(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Unlike the home screen, a single back press closes this screen at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does not call setIntent, so getIntent() still returns the launch intent; the only effect is
     * a fresh login check.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        accountPresenter.checkLogin(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume for the two events to
        // pair.
        MobclickAgent.onPageEnd("activityMyAccount");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("activityMyAccount");
        MobclickAgent.onResume(this);
    }

}
