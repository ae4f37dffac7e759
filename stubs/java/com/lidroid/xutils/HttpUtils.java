package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.NameValuePair;

/**
 * Stand-in for xUtils 2's HttpUtils (HTTP library): send() posts the params as a UTF-8 form on a
 * background thread and hands the reply body (a String) to the callback on the main thread. A
 * status of 300 or more, or an I/O error, goes to onFailure.
 */
public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing, so the request cannot be cancelled, unlike xUtils 2's send, which returns
     * an HttpHandler; onLoading progress is never reported.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        MAIN.post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            public void run() {
                try {
                    final String body = post(method, url, params);
                    MAIN.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        public void run() {
                            // The result is always the reply text as a String, whatever T the
                            // callback is declared with.
                            callBack.onSuccess(new ResponseInfo<T>((T) body));
                        }
                    });
                } catch (final HttpException e) {
                    MAIN.post(new Runnable() {
                        public void run() {
                            callBack.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private static String post(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        try {
            StringBuilder form = new StringBuilder();
            // Only the body fields are sent; there are no query-string parameters, extra headers
            // or file parts as in xUtils 2's RequestParams.
            for (NameValuePair p : params.getBodyParams()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setRequestMethod(method.name());
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                int code = conn.getResponseCode();
                if (code >= 300) throw new HttpException(code + " " + conn.getResponseMessage());
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] b = new byte[4096];
                    for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                }
                return buf.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        } catch (java.io.IOException e) {
            throw new HttpException(e);
        }
    }
}
