package com.alrovel.dz.api;

import android.content.Context;

import com.b.a.c_2;
import com.b.a.d.g;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.LogUtil;

import java.util.Arrays;

public class ApiRequester
{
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
            g requestParams = new g();
            // nothing is sent without parameters
            if ((keys != null) && (keys.length > 0))
            {
              for (int i = 0; i < keys.length; i++)
              {
                requestParams.a(keys[i], values[i]);
              }
              LogUtil.log("request_url:" + method);
              // only parameter names are logged, values may hold passwords or tokens
              LogUtil.log("request_params:" + Arrays.toString(keys));
              new c_2().a(com.b.a.d.b.d.POST, url, requestParams, callback);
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
