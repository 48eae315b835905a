package com.samsung.android.waterplugin.pm.webstore

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.waterplugin.notifications.view.settings.SettingsActionRunnable

import kotlin.text.startsWith

/**
 * activity must be a WebStoreWebViewActivity for types 0 and 1 and a
 * WebStoreAdditionalWebViewActivity for type 2, since the callbacks cast it without checking.
 */
class WebStoreWebViewClient(val activity: Activity, val type: Int) :
    WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when (type) {
            0 -> {
                Log.i("WebStoreWebViewActivity", "shouldOverrideUrlLoading() download getUrl=$url")
                val webStoreWebViewActivity = activity as WebStoreWebViewActivity
                // The activity's result is returned directly, and true stops the WebView from
                // loading the URL itself.
                webStoreWebViewActivity.handleUrlLoading(view, url)
            }

            1 -> {
                Log.i("WebStoreWebViewActivity", "shouldOverrideUrlLoading() download getUrl=$url")
                val webStoreWebViewActivity = activity as WebStoreWebViewActivity
                webStoreWebViewActivity.handleUrlLoading(view, url)
            }

            else -> {
                Log.i(
                    "WebStoreAdditionalWebViewActivity",
                    "shouldOverrideUrlLoading() download getUrl=$url"
                )
                // Only the gearmanager scheme is taken over, and any other URL returns false so
                // the WebView loads it normally.
                if (url.startsWith("gearmanager://", ignoreCase = false)) {
                    try {
                        val uri = Uri.parse(url)
                        WebStoreHolder.openDeepLink(uri)
                    } catch (e: Exception) {
                        LogHelper.logExceptionError("Error", "WebStoreAdditionalWebViewActivity", e)
                    }
                    // true is returned even when parsing or opening the deep link throws, so a
                    // failed deep link is only logged and is never loaded in the page.
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (type) {
            // Both branches call the same superclass method, so every type behaves the same here.
            2 -> super.onPageStarted(view, url, favicon)
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (type) {
            1 -> {
                Log.i("WebStoreWebViewActivity", "onPageFinished : $url")
                val webStoreWebViewActivity = activity as WebStoreWebViewActivity
                // A null dialog counts as not showing. The shared static handler is
                // force-unwrapped, so it must exist by the time a page finishes loading.
                if (webStoreWebViewActivity.loadingDialog?.isShowing() == true) {
                    val handler = WebStoreWebViewActivity.handler
                    handler!!.post(
                        SettingsActionRunnable(
                            webStoreWebViewActivity,
                            2
                        )
                    )
                }
            }

            2 -> {
                Log.i("WebStoreAdditionalWebViewActivity", "onPageFinished$url")
                val webStoreAdditionalWebViewActivity =
                    activity as WebStoreAdditionalWebViewActivity
                if (webStoreAdditionalWebViewActivity.loadingDialog?.isShowing() == true) {
                    webStoreAdditionalWebViewActivity.handler.post(
                        SettingsActionRunnable(
                            webStoreAdditionalWebViewActivity,
                            1
                        )
                    )
                }
            }

            else -> super.onPageFinished(view, url)
        }
    }
}
