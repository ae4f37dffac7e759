/*
 * Posts a form request asynchronously through xUtils HttpUtils and routes the outcome to a
 * RequestCallback, whose Context drives the network check and the error toast. The URL is always
 * ApiClient.webBaseUrl plus the method. Unlike ApiClient.request, it has no android special case
 * and adds no source pair or signature.
 */
package com.alrovel.dz.api;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.LogUtil;

import java.util.Arrays;

public class ApiRequester
{
  /**
   * Does nothing when callback or its context is null. values must be at least as long as keys;
   * otherwise the index error is caught and printed, and nothing is sent.
   */
  public <T> void postRequest(String method, String[] keys, String[] values, RequestCallback<T> callback)
  {
    if (callback != null)
    {
      try
      {
        Context context = callback.context;
        if (context != null)
        {
          if (AppUtils.isNetworkAvailable(context))
          {
            String url = ApiClient.webBaseUrl + method;
            RequestParams requestParams = new RequestParams();
            // nothing is sent without parameters
            if ((keys != null) && (keys.length > 0))
            {
              for (int i = 0; i < keys.length; i++)
              {
                requestParams.addBodyParameter(keys[i], values[i]);
              }
              LogUtil.log("request_url:" + method);
              // only parameter names are logged, values may hold passwords or tokens
              LogUtil.log("request_params:" + Arrays.toString(keys));
              new HttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, requestParams, callback);
            }
          }
          else
          {
            callback.showNetworkError();
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
