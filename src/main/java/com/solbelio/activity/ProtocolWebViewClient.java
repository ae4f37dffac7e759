/*
 * Dismisses ProtocolActivity's loading dialog when a page finishes loading in the WebView.
 */
package com.solbelio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient
{
    final ProtocolActivity activity;

    ProtocolWebViewClient(ProtocolActivity protocolactivity)
    {
        super();
        activity = protocolactivity;
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
        if (activity.loadingDialog != null)
        {
            activity.loadingDialog.dismiss();
            // Clearing the field makes any later onPageFinished call skip the dismiss instead of
            // touching the same dialog again.
            activity.loadingDialog = null;
        }
    }
}
