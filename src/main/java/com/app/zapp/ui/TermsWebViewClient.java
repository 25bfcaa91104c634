/*
 * Keeps the terms WebView on the bundled terms page: any link the page tries to open reloads that
 * local asset instead.
 */
package com.app.zapp.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class TermsWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(
            WebView webView,
            WebResourceRequest webResourceRequest) {
        webView.loadUrl("file:///android_asset/terms_conditions.html");
        // True cancels the requested navigation.
        return true;
    }

}
