package com.samsung.android.waterplugin.watchstatus.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

/**
 * Shows a page, such as the license text the watch sent as a file, titled by the opener: the host
 * activity's intent carries "TITLE" and "URL" (a file:// path for the legal pages).
 */
class CommonWebViewFragment : AboutWatchFragment() {

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(inflater.context)
        // The legal pages are files the companion service saved; nothing else is read from disk.
        view.settings.allowFileAccess = true
        webView = view
        return view
    }

    override fun onStart() {
        super.onStart()
        val intent = activity?.intent ?: return
        initActionBar(intent.getStringExtra("TITLE") ?: "")
        val url = intent.getStringExtra("URL")
        if (!url.isNullOrEmpty() && webView?.url != url) {
            webView?.loadUrl(url)
        }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
