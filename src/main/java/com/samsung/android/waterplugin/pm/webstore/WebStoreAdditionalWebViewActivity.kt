package com.samsung.android.waterplugin.pm.webstore

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * A further store page (terms, seller pages and the like) opened from the store: the URL comes in
 * the "url" extra; "gearmanager://" links in it open the app's own screens.
 */
class WebStoreAdditionalWebViewActivity : AppCompatActivity() {

    var webView: WebView? = null
    var loadingDialog: Dialog? = null
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = WebView(this)
        view.settings.javaScriptEnabled = true
        view.isVerticalScrollBarEnabled = false
        view.isHorizontalScrollBarEnabled = false
        view.webViewClient = WebStoreWebViewClient(this, 2)
        webView = view
        setContentView(view)
        val url = intent.getStringExtra(EXTRA_URL)
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        loadingDialog = ProgressDialog(this).apply {
            setCancelable(true)
            show()
        }
        view.loadUrl(url)
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
