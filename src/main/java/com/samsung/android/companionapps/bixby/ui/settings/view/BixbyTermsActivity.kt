/*
 * Shows a terms page from a URL. onCreate takes the URL from the view model (passing the
 * night-mode state) when extra_action is TERM_AND_DETAIL, and from the "terms_url" extra
 * otherwise; an empty URL closes the activity. With the default "WEB_VIEW" type, the page loads in
 * an embedded WebView under a toolbar. Any other type passes the URL to an ACTION_VIEW intent and
 * then finishes. TermsViewClient recolours each finished page, sends every navigation to
 * navigateTo as a deep link, and falls back to "terms_default_url" when the main frame hits an
 * HTTP error. Downloads go to the system DownloadManager.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyTermsViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.databinding.BixbyTermsActivityBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyTermsActivity : Hilt_BixbyTermsActivity() {
    /**
     * Assigned in onCreate only after the needToFinish check; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BixbyTermsActivityBinding

    private val viewModel: BixbyTermsViewModel by viewModels()

    private fun showWebView(termUrl: String) {
        with(binding.webView) {
            // JavaScript must be on for the javascript: URL that onPageFinished loads.
            settings.javaScriptEnabled = true
            webViewClient = TermsViewClient()
            setBackgroundColor(getColor(R.color.bixby_common_background))
            setDownloadListener(DownloadStartListener(this@BixbyTermsActivity, 0))

            loadUrl(termUrl)
        }
    }

    /** A download the terms page starts goes to the system DownloadManager. */
    fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        try {
            // DownloadManager.Request accepts only http and https URIs and throws for anything
            // else; that failure, like a null url, is caught below and only logged.
            val request = DownloadManager.Request(Uri.parse(url))
            request.allowScanningByMediaScanner()
            // The notification stays visible while the download runs and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val dmt =
                getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            dmt.enqueue(request)
        } catch (e: Exception) {
            LogHelper.errorBLog("onDownloadStart, ", e.message, TAG)
        }
    }

    inner class TermsViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            BLog.d(TAG, "onPageFinished : $url")
            // Applies the theme's primary text color to the loaded page
            val textColor = getColor(R.color.bixby_common_text_primary) and 0x00FFFFFF
            val cssFormat = "#%06X"
            val textColorHex = String.format(cssFormat, textColor)
            // The "important" priority makes this colour win over the page's own color rules; it
            // is applied again after every page finishes loading.
            view.loadUrl("javascript:document.body.style.setProperty(\"color\", \"$textColorHex\", \"important\");")
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Every navigation request, including link taps, is handed to navigateTo as a deep
            // link, and returning true stops the WebView from loading it itself.
            this@BixbyTermsActivity.navigateTo(
                BixbyNavigation.DeepLink(request.url.toString()),
                ""
            )
            return true
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            BLog.e(TAG, "onReceivedHttpError, " + errorResponse.statusCode)
            val defaultUrl = intent.extras?.getString("terms_default_url")
            // Falls back to "terms_default_url" on an HTTP error of the main page; skipping the fallback when it is
            // already the current URL prevents an endless reload loop.
            if (request.isForMainFrame && defaultUrl.isNullOrEmpty().not() && defaultUrl != view.url) {
                view.stopLoading()
                BLog.i(TAG, "only loading default url")
                // The condition above already ruled out null, so the !! cannot throw here.
                view.loadUrl(defaultUrl!!)
            }
        }
    }

    /**
     * Sets the toolbar as the action bar with an up arrow; an empty titleString gives an empty
     * title.
     */
    fun initActionBar(toolbar: Toolbar, titleString: String) {
        setSupportActionBar(toolbar)
        toolbar.setBackgroundResource(R.color.bixby_common_background)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.title = titleString
            supportActionBar.setHomeButtonEnabled(true)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is finishing, binding is never assigned.
        if (needToFinish) return
        binding = DataBindingUtil.setContentView(this, R.layout.bixby_terms_activity)
        binding.lifecycleOwner = this
        // These defaults stay in place when intent is null; the empty url then makes the activity
        // finish below.
        var url = ""
        var title = ""
        var displayType = "WEB_VIEW"
        intent?.let {
            if (it.getStringExtra("extra_action") == "TERM_AND_DETAIL") {
                url = viewModel.getTncUrl(
                    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                ).orEmpty()
            } else {
                url = it.getStringExtra("terms_url") ?: ""
            }
            title = it.getStringExtra("terms_title") ?: ""
            // A missing "view_type" falls back to "WEB_VIEW".
            displayType = it.getStringExtra("view_type") ?: "WEB_VIEW"
            BLog.d(TAG, "url: $url")
        }

        // Finishes before any toolbar or WebView setup when no URL was found.
        if (url.isEmpty()) {
            finish()
            return
        }

        when (displayType) {
            "WEB_VIEW" -> {
                val toolbar = binding.toolbar
                initActionBar(toolbar, title)
                showWebView(url)
            }
            else -> {
                // Any view_type other than "WEB_VIEW" hands the URL to an external viewer in a new
                // task, then closes this activity.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val TAG = "BixbyTermsActivity"
    }
}
