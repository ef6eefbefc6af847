/*
 * Stand-in for the H5 container's page activity (com.alipay nebulacore, not on Maven Central): a
 * WebView with JavaScript on that loads the page named by the intent's "url" extra.
 */
package com.alipay.mobile.nebulacore.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import com.alipay.iap.android.webapp.sdk.kit.AppContainerKit;

public class H5Activity extends Activity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = getIntent() != null ? getIntent().getStringExtra("url") : null;
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContainerKit.getInstance().containerDestroyed();
    }
}
