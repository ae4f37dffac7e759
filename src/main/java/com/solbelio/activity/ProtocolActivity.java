/*
 * Shows a service agreement page in a WebView. initContent enables JavaScript and zoom, turns off
 * caching, shows a loading dialog and loads a fixed path under ApiClient.primaryHost through
 * ProtocolWebViewClient. createContentView binds the view, hides the title and wires the back
 * button to finish. Page start and end are reported to analytics under the name passed in onResume
 * and onPause.
 */
package com.solbelio.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class ProtocolActivity extends SubscribeSuperActivity implements OnClickListener {

    @ViewInject(R.id.webview)
    private WebView webView;

    private View contentView;

    private String linkId;

    LoadingDialog loadingDialog;

    @Override
    protected void initContent() {
        setRightText("示例网络服务协议");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // LOAD_NO_CACHE fetches the agreement from the network on every open.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (webView != null) {
            webView.setWebViewClient(new ProtocolWebViewClient(this));
        }
        if (webView != null) {
            // The dialog is handed nothing but this activity, and the WebView client receives the
            // same activity, so closing the dialog happens elsewhere.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            webView.loadUrl(ApiClient.primaryHost + "wx/share/service?com=thdl");
        }
    }

    @Override
    protected View createContentView() {
        contentView = View.inflate(this, R.layout.activity_protocol, null);
        ViewUtils.inject(this, contentView);
        backButton.setOnClickListener(this);
        // Read from the "ID" extra and stored; the loaded address does not use it.
        linkId = getIntent().getStringExtra("ID");
        titleView.setVisibility(View.GONE);
        setHeaderIcon(R.drawable.bg_button);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Only the back action is handled; other clicks do nothing.
        switch (v.getId()) {
        case R.id.backAction:
            finish();
            break;

        default:
            break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChargingRuleActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChargingRuleActivity");
        MobclickAgent.onResume(this);
    }

}
