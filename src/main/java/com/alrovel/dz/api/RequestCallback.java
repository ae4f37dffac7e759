package com.alrovel.dz.api;

import android.content.Context;

import com.b.a.d.i;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.LogUtil;
import com.alrovel.dz.view.LoadingDialog;

public abstract class RequestCallback<T> extends com.b.a.d.a.d<T>
{
  public Context context;
  private LoadingDialog loadingDialog;
  private boolean loadingEnabled = true;

  public RequestCallback(boolean loadingEnabled, Context context)
  {
    this.loadingEnabled = loadingEnabled;
    this.context = context;
  }

  @Override
  public void a(com.b.a.c.b error, String message)
  {
    hideLoading();
  }

  @Override
  public void a(i<T> response)
  {
    LogUtil.log((String) response.a);
    hideLoading();
    if (new JsonParser().parseResultWithFlag(response.a.toString()).isSuccess())
    {
      onSuccess(response);
      return;
    }
    onFailed(response);
  }

  @Override
  public void c()
  {
    super.c();
    showLoading();
  }

  public void hideLoading()
  {
    if ((this.loadingEnabled) && (this.loadingDialog != null))
      this.loadingDialog.dismiss();
  }

  public void onFailed(i<T> response)
  {
  }

  public void onSuccess(i<T> response)
  {
  }

  public void showLoading()
  {
    if ((this.loadingEnabled) && (this.loadingDialog == null))
    {
      this.loadingDialog = new LoadingDialog(this.context);
      this.loadingDialog.show();
    }
  }

  public void showNetworkError()
  {
    AppUtils.showToast(this.context, this.context.getResources().getString(2131427391));
  }
}
