/*
 * Sends signed, form-encoded POST requests and waits for the reply, to a server whose base address
 * is fixed when the class loads. request builds the URL from webBaseUrl and the method path, and
 * pairs each value with the key at the same index. It then appends a fixed source pair and a sign
 * pair from buildSignature. executePost runs the call on a fresh client and returns the body, or
 * null on failure. webBaseUrl is shared static state that ApiRequester also reads.
 */
package com.alrovel.dz.api;

import com.alrovel.dz.json.LogUtil;
import com.alrovel.dz.json.SignUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ApiClient
{

    public static String primaryHost, backupHost, localHost, devHost;

    public static String webBaseUrl;

    static
    {
        // The api.host system property overrides the default host; its value must end with a
        // slash, because web_v2/ is appended to it directly.
        primaryHost = System.getProperty("api.host", "http://api.service.example/");
        backupHost = "http://203.0.113.5/";
        localHost = "http://10.0.0.142/";
        devHost = "http://10.0.0.200/";

        // Computed once during class initialisation, so assigning primaryHost later does not
        // change where requests go.
        webBaseUrl = primaryHost + "web_v2/";

    }

    /**
     * paramsKey must have at least as many entries as paramsValues, since key i names value i.
     * Returns the response body, or null when the request fails.
     */
    public static String request(String method, String[] paramsKey,
                                 String... paramsValues)
    {
        String url = null;
        String resultStr = null;
        int i = 0;
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        HttpPost httpPost = null;
        try
        {
            // methods ending in "android" are called on the host without the web_v2/ prefix
            String reqStr = method.substring(method.lastIndexOf("/") + 1);
            if ("android".equals(reqStr))
            {
                url = webBaseUrl.replace("web_v2/", "") + method;
            } else
            {
                url = webBaseUrl + method;
            }

            LogUtil.log("请求结果:", "URL" + url);
            httpPost = new HttpPost(url.trim());

            for (String value : paramsValues)
            {
                paramsList.add(new BasicNameValuePair(paramsKey[i++], value));
                // only the key is logged, values may hold passwords or tokens
                LogUtil.log("请求结果", "key：" + paramsKey[i - 1]);
            }

            // source and sign are added after the signature is computed, so the signature covers
            // only the caller's pairs.
            paramsList.add(new BasicNameValuePair("source", "3"));
            String sign = buildSignature(paramsKey, paramsValues);
            paramsList.add(new BasicNameValuePair("sign", sign));
        } catch (Exception e)
        {
        }

        resultStr = executePost(httpPost, paramsList);

        return resultStr;
    }

    // 执行请求并获取结果
    private static String executePost(HttpPost httpPost,
                                      List<NameValuePair> paramsList)
    {
        String result = null;
        HttpClient client;

        try
        {
            // The pairs, including source and sign, are sent as a UTF-8 form body.
            httpPost.setEntity(new UrlEncodedFormEntity(paramsList, "utf-8"));

            // 发送post请求
            client = new DefaultHttpClient();
            client.getParams().setParameter("http.useragent",
                    "Custom user agent");

            // Both limits are 30000 ms: one for connecting, one for waiting on data.
            client.getParams().setParameter("http.connection.timeout", 30000);
            client.getParams().setParameter("http.socket.timeout", 30000);

            // Any status other than 200 falls through to shutdown and returns null. A connect
            // error, timeout or read error is caught and also ends in null.
            HttpResponse response = client.execute(httpPost);
            // 检验返回的代码是否异常
            if (response.getStatusLine().getStatusCode() == 200)
            {
                // 请求和响应都成功了
                HttpEntity entity = response.getEntity();
                result = EntityUtils.toString(entity);
                LogUtil.log("请求结果：", result);

                // Each call creates its own client, so its connection manager is shut down before
                // returning.
                client.getConnectionManager().closeExpiredConnections();
                client.getConnectionManager().shutdown();
                return result;
            }

            client.getConnectionManager().shutdown();
        } catch (Exception ex)
        {
            ex.printStackTrace();
            LogUtil.log("result", "异常：" + ex.toString());
        }

        return null;
    }

    // 获取签名
    private static String buildSignature(String[] paramsKey,
                                         String... paramsValues)
    {
        String param = "";

        int index = 0;

        try
        {
            for (String value : paramsValues)
            {
                param += "&" + paramsKey[index++] + "=" + value;
            }

            // Example: keys {"phone","pwd"} with values {"1","2"} build "&phone=1&pwd=2", and
            // cutting the leading & gives "phone=1&pwd=2", which SignUtil.sign turns into the sign
            // value. With no values, substring(1) on the empty string throws, the catch swallows
            // it and an empty string is returned.
            param = param.substring(1);

            param = SignUtil.sign(param);
        } catch (Exception ex)
        {
        }

        return param;
    }

}
