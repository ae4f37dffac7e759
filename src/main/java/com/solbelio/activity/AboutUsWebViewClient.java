/*
 * Dismisses the about-us loading dialog when the web view reports a finished page, then nulls the
 * field so any further finish callbacks skip the dismiss.
 */
package com.solbelio.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutUsWebViewClient extends WebViewClient {
    final AboutUsActivity activity;

    AboutUsWebViewClient(AboutUsActivity activity) {
        this.activity = activity;
    }

    // Closes the loading dialog once the page has loaded
    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
    }

}
