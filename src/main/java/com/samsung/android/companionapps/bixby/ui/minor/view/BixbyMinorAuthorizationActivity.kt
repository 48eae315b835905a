/*
 * Shows a name-check web page in a WebView and turns the page's closing navigation into a
 * BixbyMinorAuthorization that is sent through the view model. onCreate loads the URL from
 * getMinorCheckUrl, and every navigation then passes through shouldOverrideUrlLoading, which asks
 * isClosed whether the URL carries a close signal. A success action builds a verified result
 * through parseFromResult, which decodes fields with param2String and fills in a missing check
 * time. A plain close, or a back press with no WebView history left, sends a default-constructed
 * result instead, and the activity finishes after sending.
 */
package com.samsung.android.companionapps.bixby.ui.minor.view

import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.viewModels

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.data.auth.BixbyMinorAuthorization
import com.samsung.android.companionapps.bixby.ui.minor.viewmodel.MinorAuthorizationViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.databinding.BixbyMinorAuthorizationActivityBinding

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class BixbyMinorAuthorizationActivity : Hilt_BixbyMinorAuthorizationActivity(
    R.layout.bixby_minor_authorization_activity
) {
    companion object {
        private const val TAG = "BixbyMinorAuthorizationActivity"
    }

    private val viewModel by viewModels<MinorAuthorizationViewModel>()
    /**
     * Inflated on first access, which is normally in onCreate before setContentView; the later
     * users onBackPressed and onDestroy reuse the same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BixbyMinorAuthorizationActivityBinding.inflate(layoutInflater)
    }

    /**
     * An empty value is replaced by the current local time as 14 digits. For example, 5 March 2024
     * at 09:07:30 gives "20240305090730".
     */
    private fun getCheckDateTime(value: String): String {
        return if (value.isEmpty()) {
            val date = Date(System.currentTimeMillis())
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            dateFormat.format(date)
        } else {
            value
        }
    }

    /**
     * Returns true only after sending a result and finishing. The caller then stops loading
     * instead of following the URL.
     */
    private fun isClosed(resultURL: Uri): Boolean {
        BLog.d(TAG, "resultURL = $resultURL")

        val param = resultURL.getQueryParameter("close") ?: ""
        val action = resultURL.getQueryParameter("closedAction") ?: ""

        // The success action is checked first, so a URL with both closedAction=NameCheckSuccess
        // and close=true yields the parsed, verified result.
        if (action.isNotEmpty() && action == "NameCheckSuccess") {
            viewModel.sendMinorAuthorization(parseFromResult(resultURL))
            finish()
            return true
        }
        if (param.isNotEmpty() && param == "true") {
            viewModel.sendMinorAuthorization(BixbyMinorAuthorization())
            finish()
            return true
        }
        return false
    }

    // Decodes percent-encoded UTF-8 text, keeping unencoded parts as they are
    private fun param2String(byteString: String): String {
        val stringBuilder = StringBuilder()
        val params = byteString.split("%")

        if (params.isNotEmpty()) {
            if (params[0].isNotEmpty()) {
                stringBuilder.append(params[0])
            }
            // Sized by segment count, which is enough because each segment adds at most one byte.
            val valBytes = ByteArray(params.size)
            var valCount = 0
            for (i in 1 until params.size) {
                // Segments with fewer than two characters carry no full hex byte and are dropped.
                if (params[i].length < 2) {
                    continue
                }
                if (params[i].length == 2) {
                    valBytes[valCount++] = params[i].toInt(16).toByte()
                } else {
                    val hex = params[i].substring(0, 2)
                    val str = params[i].substring(2)
                    valBytes[valCount++] = hex.toInt(16).toByte()
                    if (str.isNotEmpty()) {
                        val bytes = ByteArray(valCount)
                        System.arraycopy(valBytes, 0, bytes, 0, valCount)

                        stringBuilder.append(bytes.toString(Charsets.UTF_8))
                        stringBuilder.append(str)
                        valCount = 0
                    }
                }
            }

            // Flushes bytes left at the end of the input, for example when the text ends in "%41".
            if (valCount > 0) {
                val finalVal = ByteArray(valCount)
                System.arraycopy(valBytes, 0, finalVal, 0, valCount)

                stringBuilder.append(finalVal.toString(Charsets.UTF_8))
            }
        }

        return stringBuilder.toString()
    }

    /**
     * Marked verified without further checks. Only birthDate is taken as it stands; the other text
     * fields go through param2String, and an empty check time is filled with the current time.
     */
    private fun parseFromResult(resultURL: Uri): BixbyMinorAuthorization {
        return BixbyMinorAuthorization(
            isVerified = true,
            familyName = param2String(
                resultURL.getQueryParameter("familyName") ?: ""
            ),
            givenName = param2String(
                resultURL.getQueryParameter("givenName") ?: ""
            ),
            birthDate = resultURL.getQueryParameter("birthDate") ?: "",
            ci = param2String(
                resultURL.getQueryParameter("CI") ?: ""
            ),
            checkDatetime = getCheckDateTime(
                resultURL.getQueryParameter("nameCheckDatetime") ?: ""
            )
        )
    }

    /**
     * The WebView's history is used first. Only a back press with no page to return to sends the
     * empty result and closes the activity.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            viewModel.sendMinorAuthorization(
                BixbyMinorAuthorization()
            )
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // If the view model reports it is finished, the activity closes before the WebView is set
        // up or any page is loaded.
        if (viewModel.isFinish()) {
            finish()
            return
        }

        with(binding.webView) {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    BLog.i(TAG, "onPageFinished, $url")
                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    val statusCode = errorResponse.statusCode
                    BLog.i(TAG, "onReceivedHttpError, statusCode : $statusCode")
                    // Only a 404 stops loading; other HTTP errors are only logged.
                    if (statusCode == 404) {
                        view.stopLoading()
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView, request: WebResourceRequest
                ): Boolean {
                    val url = request.url

                    // Each non-empty URL is first checked for a close signal; otherwise it is
                    // loaded again in the same WebView.
                    if (url?.toString()?.isNotEmpty() == true) {
                        if (isClosed(url)) {
                            view.stopLoading()
                        } else {
                            view.loadUrl(url.toString())
                        }
                    } else {
                        // url is null
                        BLog.i(TAG, "loading failed: url is null")
                    }

                    // Returning true means the WebView never handles the navigation itself; this
                    // client decides for every URL.
                    return true
                }
            }
            loadUrl(viewModel.getMinorCheckUrl())
        }
    }

    /**
     * The WebView is destroyed before super.onDestroy, so binding must not be used after this
     * point.
     */
    override fun onDestroy() {
        binding.webView.run {
            clearHistory()
            destroy()
        }
        super.onDestroy()
    }
}
