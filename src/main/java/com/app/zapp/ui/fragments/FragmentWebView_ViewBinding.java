/*
 * Fills a FragmentWebView's webView field from the inflated layout by looking up the required view
 * by id and casting it.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class FragmentWebView_ViewBinding implements Unbinder{

    @UiThread
    public FragmentWebView_ViewBinding(FragmentWebView object, View view) {
        object.webView = Utils.castView(Utils.findRequiredView(view, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'", WebView.class);
    }

    /**
     * Releases nothing, so the bound field keeps its reference after unbinding.
     */
    @Override
    public void unbind() {
    }

}
