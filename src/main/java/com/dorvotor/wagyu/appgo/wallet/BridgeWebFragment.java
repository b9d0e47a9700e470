/*
 * Hosts a bridge-enabled WebView in a fragment and switches between loading, retry and page views
 * as the page reports its progress. onCreateView inflates the layout, and bindViews wires the web
 * view, the page listener and the bridge script, so registerHandler and callHandler do nothing
 * until that has run. The load callbacks share the hasError flag: onPageStarted clears it,
 * onPageError sets it, and onPageFinished reads it to choose between the retry view and the page.
 */
package com.dorvotor.wagyu.appgo.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotor.wagyu.appgo.R;
import com.evsavel.giftcommon.webview.BridgeHandler;
import com.evsavel.giftcommon.webview.BridgeWebView;
import com.evsavel.giftcommon.webview.PageLoadListener;
import com.evsavel.giftcommon.webview.ResponseCallback;
import com.evsavel.giftcommon.webview.WebViewHelper;

public class BridgeWebFragment extends Fragment implements PageLoadListener {
    public BridgeWebView webView;
    /**
     * Set by onPageError and cleared by onPageStarted, so it only describes the most recent load.
     */
    protected boolean hasError;
    private View loadingView;
    private View retryView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_h5, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        webView = rootView.findViewById(R.id.webView);
        webView.setLoadPageListener(this);
        WebViewHelper.injectBridgeScript(webView, "WebViewJavascriptBridge.js");
        loadingView = rootView.findViewById(R.id.stub_loading);
        retryView = rootView.findViewById(R.id.stub_retry);
    }

    public  void registerHandler(String handlerName, BridgeHandler handler){
        // The web view is null until onCreateView runs; calls made before then are dropped, not
        // queued.
        if (webView != null) {
            webView.registerHandler(handlerName, handler);
        }
    }

    public  void callHandler(String handlerName, String data, ResponseCallback callBack){
        if (webView != null) {
            webView.callHandler(handlerName, data, callBack);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onPageFinished() {
        loadingView.setVisibility(View.GONE);
        // This is true only if onPageError fired after the latest onPageStarted, so a failed load
        // shows the retry view and hides the page.
        if (hasError) {
            retryView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageError(String errorUrl) {
        hasError = true;
    }

    @Override
    public void onPageStarted() {
        hasError = false;
        loadingView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
    }
}
