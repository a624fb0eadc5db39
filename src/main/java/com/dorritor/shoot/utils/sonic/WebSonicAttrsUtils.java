/*
 * Configures a WebView with JavaScript, DOM storage and wide-viewport settings, and relays page
 * events to a single listener. initWebAttrs must run first: it stores the view and installs both
 * clients, and loadUrl, getUrl and onDestroy then act on that stored view. The url field is
 * written both by loadUrl and by every page start the view reports, so getUrl returns the latest
 * navigation target.
 */
package com.dorritor.shoot.utils.sonic;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a WebView for the in-app pages and reports its progress, title and errors.
 * Keeps the address of the page being shown, so a reload stays where the user navigated.
 */
public class WebSonicAttrsUtils {
    /**
     * Null until initWebAttrs runs, and null again after onDestroy.
     */
    private WebView webView;
    private String url;
    /**
     * Each callback checks this field at the moment it fires, so a listener set after initWebAttrs
     * still receives events.
     */
    private OnWebClientsListener onWebClientsListener;

    /**
     * 初始化WebView属性
     *
     * @param webView the page's view
     * @param url     the first address
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebAttrs(WebView webView, String url) {
        this.webView = webView;
        this.url = url;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This names the outer field because the parameter url shadows it. Navigations
                // started from inside the page also update the field.
                WebSonicAttrsUtils.this.url = url;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures reach the listener, so a failed image or script inside
                // a page is ignored. The description is a CharSequence, which is why
                // String.valueOf is used.
                if (onWebClientsListener != null && request.isForMainFrame()) {
                    onWebClientsListener.onWebError(String.valueOf(error.getDescription()));
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (onWebClientsListener != null) {
                    onWebClientsListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (onWebClientsListener != null) {
                    onWebClientsListener.onReceivedTitle(title);
                }
            }
        });
    }

    /**
     * 当前页面地址
     */
    public String getUrl() {
        return url;
    }

    public void loadUrl(String url) {
        // The address is stored even when no view is set; in that case nothing loads.
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void setOnWebClientListener(OnWebClientsListener onWebClientsListener) {
        this.onWebClientsListener = onWebClientsListener;
    }

    public void onDestroy() {
        // The listener is cleared first so that teardown sends no callbacks. Afterwards loadUrl
        // only records the address.
        onWebClientsListener = null;
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    public interface OnWebClientsListener {
        void onProgressChanged(int newProgress);

        void onWebError(String description);

        void onReceivedTitle(String title);
    }
}
