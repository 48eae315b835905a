package com.samsung.android.waterplugin.pm.webstore

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener
import com.samsung.android.companionapps.bixby.ui.settings.view.DownloadStartListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.notifications.view.manage.blocked.ObserverDispatcher

/**
 * The web store page of a watch: a web view that shows the store's main page. On start it fetches
 * the phone's and the watch's parameters, the store's domain and the main page (see
 * MobileWebStoreConfig.fetchConfig, SslDomainRequester and WebStoreRequest); the page's URL comes
 * back through loadUrl. "timeout" and "unknown" close the page with a message.
 */
class WebStoreWebViewActivity : AppCompatActivity(), WebStoreListener {

    lateinit var mContext: Context
    @JvmField
    var webView: WebView? = null

    /** The page's loading dialog; Back on it closes the page (DialogKeyListener 10). */
    @JvmField
    var commonDialog: CommonDialog? = null
    val loadingDialog: CommonDialog?
        get() = commonDialog

    /** The store parameters the page was opened with. */
    @JvmField
    var webStoreConfig: MobileWebStoreConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        val view = WebView(this)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.isVerticalScrollBarEnabled = false
        view.isHorizontalScrollBarEnabled = false
        view.webViewClient = WebStoreWebViewClient(this, 1)
        view.setDownloadListener(DownloadStartListener(this, 1))
        webView = view
        setContentView(view)

        val config: MobileWebStoreConfig = intent.getParcelableExtra<MobileWebStoreConfig>(EXTRA_CONFIG)
            ?: WebStoreHolder.config ?: MobileWebStoreConfig(applicationContext)
        if (config.context == null) config.context = applicationContext
        webStoreConfig = config
        instance = this
        val storeHandler = WebStoreHandler(applicationContext, config, Looper.getMainLooper())
        handler = storeHandler
        WebStoreHolder.handler = storeHandler
        WebStoreHolder.activity = this
        WebStoreHolder.setListener(this)
        if (WebStoreHolder.context == null) WebStoreHolder.context = applicationContext

        commonDialog = CommonDialog(
            this,
            CommonDialog.Title_Type.TITLE_NOTHING,
            CommonDialog.Message_Type.MESSAGE_CIRCLE_PROGRESS_WITHOUT_TEXT,
            CommonDialog.Button_Type.BUTTON_NOTHING
        ).apply {
            createDialog()
            setOnKeyListener(DialogKeyListener(this@WebStoreWebViewActivity, 10))
            show()
        }
        @Suppress("UNCHECKED_CAST")
        WatchConnectionManager.registerObserver(this, ObserverDispatcher(this, 8) as Observer<ConnectionStatus>)
        val nodeId = WebStoreHolder.nodeId
        Thread({ config.fetchConfig(nodeId) }, "WebStoreConfig").start()
    }

    /** Store requests end here, on any thread; the page is loaded on the main thread. */
    override fun loadUrl(url: String) {
        Log.i(TAG, "loadUrl")
        runOnUiThread(WebStoreActionRunnable(url, this, 0))
    }

    /** Runs a script in the page (the watch's connection is reported to it this way). */
    fun loadJavaScript(script: String) {
        runOnUiThread { webView?.loadUrl(script) }
    }

    /** "timeout" or "unknown": the page closes with the matching message. */
    fun showError(error: String) {
        loadUrl(error)
    }

    /** A "gearmanager://" link opens the app's own screen; every other link stays in the page. */
    fun handleUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("gearmanager://")) {
            WebStoreHolder.openDeepLink(Uri.parse(url))
            return true
        }
        return false
    }

    override fun onDestroy() {
        commonDialog?.dismiss()
        if (instance === this) {
            instance = null
        }
        if (WebStoreHolder.activity === this) {
            WebStoreHolder.activity = null
            WebStoreHolder.setListener(null)
        }
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        private const val TAG = "WebStoreWebViewActivity"
        const val EXTRA_CONFIG = "config"

        /** The handler of the open store page; its page-finished step is posted on it. */
        var handler: Handler? = null

        /** The open store page; null when none is open. */
        @JvmField
        var instance: WebStoreWebViewActivity? = null

        /** Hands the store requests' answers (a URL, "timeout", "unknown") to the open page. */
        @JvmField
        val configListener: WebStoreListener = WebStoreListener { url -> instance?.loadUrl(url) }
    }
}
