package com.solbelio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.alrovel.dz.activity.view.DetailView;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.SharePopupLauncher;
import com.alrovel.dz.bean.SubscribeInfo;
import com.alrovel.dz.account.RecommendPresenter;
import com.inject.core.ViewInjector;
import com.b.a.g.bind.ViewId;

/**
 * Shows the prize amount and opens a share popup for it. The data arrives through showPrize.
 */
public class RecommendedPrizeActivity extends BaseTaskActivity
  implements View.OnClickListener, DetailView
{

    @ViewId(id=2131296322)
    private ImageButton backButton;

    @ViewId(id=2131296750)
    private Button submitButton;

    @ViewId(id=2131296769)
    private TextView prizeText;

    private SubscribeInfo prize;

  private RecommendPresenter presenter;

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
    // This literal and the one below must equal the @ViewId ids of backButton and submitButton.
    // Otherwise the clicks fall through to default and do nothing.
    case 2131296322:
      finish();
      break;
    case 2131296750:
      // Tapping submit before showPrize has stored a prize does nothing.
      if (this.prize != null)
          SharePopupLauncher.showSharePopup(this, view, this.prize.getTitle(), ApiClient.webBaseUrl + this.prize.getPhone(), this.prize.getContent(), this.prize.getImageUrl());
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    this.presenter = new RecommendPresenter(this);
    setContentView(2130903126);
    ViewInjector.inject(this);
    // bindListeners dereferences the injected fields, so it has to run after inject.
    bindListeners();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    Analytics.trackPageEnd("RecommendedPrizeActivity");
    Analytics.trackPause(this);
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
    // Loads on every resume, so the prize is fetched again each time the screen comes back into
    // view.
    this.presenter.load(1, this);
    Analytics.trackPageStart("RecommendedPrizeActivity");
    Analytics.trackResume(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void showPrize(SubscribeInfo info)
  {
    if (!AppUtils.isEmpty(info.getRemark()))
      this.prizeText.setText("已获" + info.getRemark() + "元");
    // Stored even when the remark is empty; in that case the text keeps whatever it showed before.
    this.prize = info;
  }
}
