/*
 * Base callback for xUtils requests: it shows a loading dialog while a request runs and splits
 * server replies into application success and failure. xUtils calls onStart, then onSuccess or
 * onFailure. onSuccess parses the body with JsonParser and calls onSucceeded or onFailed, which
 * subclasses override. Transport failures only hide the dialog and never reach onFailed.
 */
package com.alrovel.dz.api;

import android.content.Context;

import com.solbelio.activity.R;
import com.lidroid.xutils.http.ResponseInfo;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.LogUtil;
import com.alrovel.dz.view.LoadingDialog;

public abstract class RequestCallback<T> extends com.lidroid.xutils.http.callback.RequestCallBack<T>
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
  public void onFailure(com.lidroid.xutils.exception.HttpException error, String message)
  {
    hideLoading();
  }

  @Override
  public void onSuccess(ResponseInfo<T> response)
  {
    // The cast expects the callback to be typed with String; the parser below reads the same text
    // through toString.
    LogUtil.log((String) response.result);
    hideLoading();
    if (new JsonParser().parseResultWithFlag(response.result.toString()).isSuccess())
    {
      onSucceeded(response);
      return;
    }
    onFailed(response);
  }

  @Override
  public void onStart()
  {
    super.onStart();
    showLoading();
  }

  public void hideLoading()
  {
    if ((this.loadingEnabled) && (this.loadingDialog != null))
      this.loadingDialog.dismiss();
  }

  public void onFailed(ResponseInfo<T> response)
  {
  }

  public void onSucceeded(ResponseInfo<T> response)
  {
  }

  public void showLoading()
  {
    // A dialog is created at most once per callback instance, and only when loading is enabled.
    if ((this.loadingEnabled) && (this.loadingDialog == null))
    {
      this.loadingDialog = new LoadingDialog(this.context);
      this.loadingDialog.show();
    }
  }

  public void showNetworkError()
  {
    // Needs a non-null context; postRequest calls this only after checking that.
    AppUtils.showToast(this.context, this.context.getResources().getString(R.string.no_network));
  }
}
