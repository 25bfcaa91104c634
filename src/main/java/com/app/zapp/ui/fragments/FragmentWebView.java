/*
 * Shows either the FAQ page or the terms and conditions page from FrontEngine in a WebView, chosen
 * by the optional "isFaq" argument, and titles the host MainActivity's toolbar to match. A
 * progress dialog is shown when the view is created, and MyBrowser dismisses it as soon as a page
 * starts, finishes or a link is followed. Links are loaded inside the same WebView instead of
 * leaving the app.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;

import java.lang.ref.WeakReference;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentWebView extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    public View rootView;
    public WeakReference<Context> weakReference;
    /**
     * Stays false when the argument is absent, which selects the terms page and its title.
     */
    public Boolean isFaq = false;

    public FragmentWebView() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.faq_view_fragment, container, false);
        ButterKnife.bind(this, rootView);
        weakReference = new WeakReference<>(getActivity());

        // getArguments must not be null here; only the presence of isFaq is optional.
        if (getArguments().containsKey("isFaq"))
            isFaq = getArguments().getBoolean("isFaq");

        // Set before loadUrl so the first page load already goes through MyBrowser's callbacks.
        webView.setWebViewClient(new MyBrowser());
        helper.AlertProgressDialogue(weakReference.get(), "show");

        // Together with overview mode and the wide viewport, the smallest initial scale makes the
        // page open fitted to the screen width, with pinch zoom enabled below.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setBackgroundResource(R.drawable.gradient_primary_splash);

        if (isFaq)
            webView.loadUrl(FrontEngine.faqURl);
        else
            webView.loadUrl(FrontEngine.termsAndConditionUrl);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) weakReference.get()).toolbarCartVisibility();
        // The title must follow the same isFaq choice as the URL loaded in onCreateView.
        if (isFaq)
            ((MainActivity) weakReference.get()).toolbarTitleVisibility(getString(R.string.faq));
        else
            ((MainActivity) weakReference.get()).toolbarTitleVisibility(getString(R.string.terms_and_conditions));

        ((MainActivity) weakReference.get()).setToolbarBackground(false);
        ((MainActivity) weakReference.get()).footerLayoutVisibility(false);
        ((MainActivity) weakReference.get()).setActionBarLeftResource();
        ((MainActivity) weakReference.get()).toolbarWithRightBtnVisibility();
        ((MainActivity) weakReference.get()).searchBarVisibility();
        ((MainActivity) weakReference.get()).setActionBarRightResource(R.mipmap.cross_updated);
        ((MainActivity) weakReference.get()).showAddressLinearLayout(false);
        ((MainActivity) weakReference.get()).rightActionBarListner();

        resetAppSearchIDs();
    }

    public final class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            helper.AlertProgressDialogue(weakReference.get(), "dismiss");
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Dismissing at page start, page finish and link follow means the dialog covers only
            // the wait before the first page begins; dismiss is called again on each later event.
            helper.AlertProgressDialogue(weakReference.get(), "dismiss");

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            helper.AlertProgressDialogue(weakReference.get(), "dismiss");
            view.getUrl();
            super.onPageFinished(view, url);
        }
    }

}
