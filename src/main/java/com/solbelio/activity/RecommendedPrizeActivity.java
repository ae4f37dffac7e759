/*
 * Screen that shows a referral reward amount and lets the user share it. On each resume the
 * presenter is asked to load, and showPrize, the DetailView callback, updates the amount text and
 * keeps the info. The submit button shares using that stored info, so it does nothing until some
 * info has arrived.
 */
package com.solbelio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.alrovel.dz.activity.view.DetailView;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.SharePopupLauncher;
import com.alrovel.dz.bean.SubscribeInfo;
import com.alrovel.dz.account.RecommendPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RecommendedPrizeActivity extends BaseTaskActivity
  implements View.OnClickListener, DetailView
{

    @ViewInject(R.id.ib_back)
    private ImageButton backButton;

    @ViewInject(R.id.bt_submit)
    private Button submitButton;

    @ViewInject(R.id.tv_get_money)
    private TextView prizeText;

    /**
     * Latest info passed to showPrize; null until then, which the submit case checks before
     * sharing.
     */
    private SubscribeInfo prize;

  private RecommendPresenter presenter;

  /**
   * Must run after ViewUtils.inject, since both buttons stay null until injection fills the
   * annotated fields.
   */
  private void bindListeners()
  {
    this.backButton.setOnClickListener(this);
    this.submitButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // This case and the one below must name the @ViewInject ids of backButton and submitButton.
    // Otherwise the clicks fall through to default and do nothing.
    case R.id.ib_back:
      finish();
      break;
    case R.id.bt_submit:
      // The share image arrives as a path and becomes a full address by prefixing
      // ApiClient.webBaseUrl; the title, url and content are passed through unchanged.
      if (this.prize != null)
          SharePopupLauncher.showSharePopup(this, view, this.prize.getShareTitle(), ApiClient.webBaseUrl + this.prize.getShareImage(), this.prize.getShareUrl(), this.prize.getShareContent());
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    this.presenter = new RecommendPresenter(this);
    setContentView(R.layout.recommended_prize_layout);
    // Fills the @ViewInject fields from the layout just set, so it has to follow setContentView.
    ViewUtils.inject(this);
    bindListeners();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Uses the same page name as onPageStart in onResume, so the two calls bracket the time the
    // screen is in front.
    MobclickAgent.onPageEnd("RecommendedPrizeActivity");
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Runs on every resume, not only on creation, so coming back to the screen loads the amount
    // again.
    this.presenter.load(1, this);
    MobclickAgent.onPageStart("RecommendedPrizeActivity");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void showPrize(SubscribeInfo info)
  {
    // An empty remark leaves the earlier text in place; a remark of 20 shows 已获20元. The info is
    // stored either way, so sharing still works without a remark.
    if (!AppUtils.isEmpty(info.getRemark()))
      this.prizeText.setText("已获" + info.getRemark() + "元");
    this.prize = info;
  }
}
