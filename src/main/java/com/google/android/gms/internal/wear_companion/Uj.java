package com.google.android.gms.internal.wear_companion;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.display.PopupCallback;
import com.samsung.android.sdk.smp.display.PopupEventListener;
import com.samsung.android.sdk.smp.display.PopupLayoutBinder;

/**
 * Minified helper: the web client of the push SDK's web popup. The first page loaded shows the
 * popup (onShown, then onShow with its data); a page that fails to load ends it with feedback.
 */
public final class Uj extends WebViewClient {
    private final PopupLayoutBinder binder;
    private final Bundle data;
    private boolean shown;
    private boolean failed;

    public Uj(PopupLayoutBinder binder, Bundle data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (shown || failed) {
            return;
        }
        shown = true;
        ((PopupCallback) binder.callback).onShown();
        ((PopupEventListener) binder.eventListener).onShow(data);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (shown || failed || !request.isForMainFrame()) {
            return;
        }
        failed = true;
        ((PopupEventListener) binder.eventListener).onFeedback(FeedbackEvent.CLIENT_INTERNAL_ERROR, "web_load_fail");
    }
}
