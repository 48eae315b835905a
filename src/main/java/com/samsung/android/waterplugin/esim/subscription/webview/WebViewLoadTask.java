/*
 * Defers one WebView call as a Runnable: the constructor's argument order chooses between applying
 * a user agent for the URL and loading the URL, and both go through SubscriptionWebClient helpers.
 */
package com.samsung.android.waterplugin.esim.subscription.webview;

import android.webkit.WebView;

public final class WebViewLoadTask implements Runnable {
    // Set by the constructor used: 0 for (WebView, String), 1 for (String, WebView)
    public final int loadMode;
    public final WebView webView;
    public final String url;

    public WebViewLoadTask(WebView webView, String url) {
        this.loadMode = 0;
        this.webView = webView;
        this.url = url;
    }

    public WebViewLoadTask(String url, WebView webView) {
        this.loadMode = 1;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // Only mode 0 sets the user agent. Any other mode, which means 1 given the two
        // constructors, loads the URL.
        switch (loadMode) {
            case 0:
                SubscriptionWebClient.setUserAgentOnView(this.webView, this.url);
                return;
            default:
                String str = this.url;
                SubscriptionWebClient.loadUrlOnView(this.webView, str);
        }
    }
}
