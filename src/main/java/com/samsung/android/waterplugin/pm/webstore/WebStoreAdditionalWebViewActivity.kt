package com.samsung.android.waterplugin.pm.webstore

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog

/**
 * A further store page (terms, seller pages and the like) opened from the store: the URL comes in
 * the "url" extra; "gearmanager://" links in it open the app's own screens.
 */
class WebStoreAdditionalWebViewActivity : AppCompatActivity() {

    @JvmField
    var webView: WebView? = null

    /** The page's loading dialog; Back on it closes the page (DialogKeyListener 9). */
    @JvmField
    var commonDialog: CommonDialog? = null
    val loadingDialog: CommonDialog?
        get() = commonDialog
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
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
        commonDialog = CommonDialog(
            this,
            CommonDialog.Title_Type.TITLE_NOTHING,
            CommonDialog.Message_Type.MESSAGE_CIRCLE_PROGRESS_WITHOUT_TEXT,
            CommonDialog.Button_Type.BUTTON_NOTHING
        ).apply {
            createDialog()
            setOnKeyListener(DialogKeyListener(this@WebStoreAdditionalWebViewActivity, 9))
            show()
        }
        view.loadUrl(url)
    }

    override fun onDestroy() {
        commonDialog?.dismiss()
        if (instance === this) {
            instance = null
        }
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "url"

        /** The open page; null when none is open. */
        @JvmField
        var instance: WebStoreAdditionalWebViewActivity? = null
    }
}
