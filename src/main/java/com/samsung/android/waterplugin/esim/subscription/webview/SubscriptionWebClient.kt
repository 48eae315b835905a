/*
 * Runs a WebView page flow that fetches the starting page with a custom POST, hands links off to
 * other apps and catches an OpenID style redirect. The constructor decodes the starting URL and
 * reads its redirect_uri parameter. shouldInterceptRequest then replays the request that matches
 * the starting URL as a synchronous POST and posts the answer to the main thread for display.
 * shouldOverrideUrlLoading tries link hand-off first, then redirect capture, and results go back
 * to the activity through LoadUrlListener. mUrl, redirectUrl and mMethodType are shared across
 * these callbacks, so their values at construction decide which requests get special handling.
 */
package com.samsung.android.waterplugin.esim.subscription.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.model.EsimDataInterface
import com.samsung.android.waterplugin.esim.model.GMFeatureInfo
import com.samsung.android.waterplugin.esim.subscription.webview.model.LoadUrlListener
import com.samsung.android.waterplugin.esim.subscription.webview.model.PostData
import com.samsung.android.waterplugin.esim.subscription.webview.rest.RestHelper
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.ConnectException
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.net.URLDecoder

class SubscriptionWebClient(
    private val activity: SetupWizardOdaSubscriptionActivity,
    private val mWebView: WebView,
    private val mMobileNetworksInfo: EsimDataInterface,
) : WebViewClient() {
    /**
     * Is mutable so the POST replay runs once: it is cleared after a successful replay and set
     * back to "POST" after an IOException.
     */
    private var mMethodType: String? = mMobileNetworksInfo.methodType
    private val mHeaders = mMobileNetworksInfo.headers
    private val mBody = mMobileNetworksInfo.body
    /**
     * Bound to the activity's main looper, because WebView methods such as loadDataWithBaseURL
     * must run there.
     */
    private val mHandler: Handler = Handler(activity.mainLooper)
    /**
     * The activity itself is the listener, so the OpenID results reach the hosting screen
     * directly.
     */
    private val listener: LoadUrlListener
    private val mWebviewType: Int
    /**
     * Holds the decoded starting URL, and stays null when decoding fails or the URL is empty.
     */
    private var mUrl: String? = null
    /**
     * The redirect_uri target compared in reDirectVerification, and stays null if the start URL
     * has no such parameter.
     */
    private var redirectUrl: String? = null

    init {
        listener = activity
        mWebviewType = mMobileNetworksInfo.webviewType
        val url = mMobileNetworksInfo.url
        EsimLog.dw(
            TAG,
            "SubscriptionWebClient() - " + " mMobileNetworksInfo.getExtendedAuthSupport() : "
                    + mMobileNetworksInfo.extendedAuthSupport + ", mWebviewType : " + mWebviewType + ", mURL : " + url
        )

        if (TextUtils.isEmpty(url)) {
            EsimLog.ew(TAG, "SubscriptionWebClient() - url is empty.")
        } else {
            //Decoding url
            try {
                var url = url!!
                // A '%' not followed by two hex digits would make URLDecoder throw, so it is
                // escaped first. For example, "a%zz" becomes "a%25zz" and decodes back to "a%zz".
                url = url.replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25")
                // Keeps a literal '+' after decoding instead of letting URLDecoder turn it into a
                // space.
                url = url.replace("\\+".toRegex(), "%2B")
                mUrl = URLDecoder.decode(url, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even if decoding threw, in which case mUrl is null and redirectUrl ends up null
            // too.
            redirectUrl = getRedirectUrl(mUrl)
        }

        LogUtils.esimWarnString("SubscriptionWebClient() > redirectUrl : ", redirectUrl, TAG)
    }

    /**
     * Runs on every intercepted request, which arrives off the UI thread, so the settings change
     * is posted to the main looper. A missing or empty User-Agent header leaves the WebView's
     * default in place.
     */
    private fun customSetUserAgent(view: WebView) {
        val modifiedUa = mMobileNetworksInfo.headers["User-Agent"]
        EsimLog.dw(TAG, "shouldInterceptRequest: customSetUserAgent $modifiedUa")
        if (TextUtils.isEmpty(modifiedUa)) {
            return
        }
        Handler(Looper.getMainLooper()).post {
            view.settings.userAgentString = modifiedUa
        }
    }

    /**
     * Prefers the afl query parameter, then S.browser_fallback_url, then a fixed default. The same
     * default is used when parsing throws.
     */
    private fun getFallbackUrl(url: String): String {
        return try {
            val uri = Uri.parse(url)
            uri.getQueryParameter("afl") // Try to get 'afl' first
                ?: uri.getQueryParameter("S.browser_fallback_url") // Fallback option
                ?: "https://default-fallback.com" // Default URL if no fallback parameter is present

        } catch (e: Exception) {
            EsimLog.ew(TAG, "Error extracting fallback URL: ${e.message}")
            // Default fallback URL if extraction fails
            "https://default-fallback.com"
        }
    }

    /**
     * Passes the whole decoded URL, not only its query, so the string is split on '&' and '='. A
     * value is returned only for a segment whose key is exactly redirect_uri.
     */
    private fun getRedirectUrl(value: String?): String? {
        return queryToMap(value)["redirect_uri"]
    }

    private fun handleFirebaseDynamicLink(view: WebView, url: String) {
        EsimLog.dw(TAG, "handleFirebaseDynamicLink()")

        try {
            val intent = if (url.startsWith("intent://")) {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector and adding the browsable category means the
                    // intent can only reach activities that accept browsable links, never a named
                    // class.
                    component = null
                    selector = null
                }
            } else {
                loadUrl(view, url)
                return
            }

            // When no app can take the intent, the page falls back to the URL from getFallbackUrl
            // instead of failing silently.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                loadUrl(view, getFallbackUrl(url))
            }

        } catch (e: Exception) {
            EsimLog.ew(TAG, "FDL handling failed : ${e.message}")
            loadUrl(view, getFallbackUrl(url))
        }
    }

    private fun handleRegularDeepLink(url: String) {
        EsimLog.dw(TAG, "handleRegularDeepLink()")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            EsimLog.ew(TAG, "handleRegularDeepLink() :: No compatible app found to process the request")
        }
    }

    private fun isDeepLinkSupported(view: WebView, url: String): Boolean {
        return runCatching {
            // The `return false` inside runCatching returns from the whole function. tel: links
            // always continue, and when the web deep-link feature flag is on, every non-blank URL
            // takes this path and yields true.
            if (url.isBlank() || !(url.startsWith("tel:") || GMFeatureInfo.getInstance().isWebEnableDeeplink)) {
                return false
            }

            if (isFirebaseDynamicLink(url)) {
                handleFirebaseDynamicLink(view, url)
            } else {
                handleRegularDeepLink(url)
            }

            true
        }.getOrElse {
            EsimLog.ew(TAG, "Error handling deeplink: ${it.message}")
            loadUrl(view, getFallbackUrl(url))
            false
        }
    }

    // Helper function to check FDL patterns
    private fun isFirebaseDynamicLink(url: String): Boolean =
        url.contains(".page.link/") ||
                url.startsWith("intent://") && url.contains("package=com.google.firebase.dynamiclinks") ||
                url.contains("link=") && url.contains("apn=")


    // Load the URL on the main thread
    private fun loadUrl(view: WebView, url: String) {
        Handler(Looper.getMainLooper()).post {
            EsimLog.dw(TAG, "loadUrl() >> $url")
            view.loadUrl(url)
        }
    }
    /**
     * Returns false when the URL is not the expected redirect, which lets the WebView load it. It
     * returns true when code/state data was sent, and null when the caller should use default
     * handling.
     */
    private fun openIDLoadUrlData(url: String): Boolean? {
        // Parse the redirect URI and forward OpenID results to the listener
        var url = url
        var urlData: URL? = null
        var query: String? = null
        try {
            url = url.replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25")
            url = url.replace("\\+".toRegex(), "%2B")
            val decodedUrl = URLDecoder.decode(url, "UTF-8")
            urlData = URL(decodedUrl)
            query = urlData.query
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        // Decoding failures leave query and urlData null, giving an empty map and then a false
        // result from reDirectVerification.
        val map = queryToMap(query)

        if (!reDirectVerification(urlData)) {
            return false
        }

        // Receives the escaped but not decoded URL string as the origin URL.
        if (sendRedirectUrl(map, url)) {
            return true
        }

        val accessToken = map["access_token"]
        val authorizationCode = map["authorization_code"]

        // access_token takes priority, and authorization_code is sent only when no access token is
        // present. If neither is present, nothing is sent.
        if (!TextUtils.isEmpty(accessToken)) {
            EsimLog.dw(TAG, "success access_token")
            listener.sendUrlData("access_token", accessToken)
        } else if (!TextUtils.isEmpty(authorizationCode)) {
            EsimLog.dw(TAG, "success authorization_code")
            listener.sendUrlData("authorization_code", authorizationCode)
        }
        return null
    }

    private fun reDirectVerification(url: URL?): Boolean {
        if (url == null) {
            return false
        }

        // URL.port is -1 when the URL names no port, and in that case no ":port" part is added.
        val port = if ((url.port != -1)) ":" + url.port else ""
        val urlData = url.protocol + "://" + url.host + port + url.path
        val isNotQuery = url.query == null
        LogUtils.appendAndLogEsim(
            StringBuilder("reDirectVerification()> isNotQuery : ").append(isNotQuery)
                .append(", redirectUrl : ").append(redirectUrl).append(", urlData : "),
            urlData, TAG
        )

        return !isNotQuery && TextUtils.equals(urlData, redirectUrl)
    }

    private fun sendRedirectUrl(urlParams: Map<String, String>, originUrl: String): Boolean {
        val code = urlParams["code"]
        val state = urlParams["state"]
        val error = urlParams["error"]
        val errorDesc = urlParams["error_description"]

        // True when code and state are both present, or when code is missing but state comes with
        // an error or error_description. The listener is told only in those cases.
        val value = !TextUtils.isEmpty(code) && !TextUtils.isEmpty(state)
            || (TextUtils.isEmpty(code) && !TextUtils.isEmpty(state) && (!TextUtils.isEmpty(error)
                    || !TextUtils.isEmpty(errorDesc)))
        LogUtils.appendAndLogEsim(
            StringBuilder("sendRedirectUrl > code : ").append(code).append(", state : ").append(state)
                .append(", value : ").append(value).append(", error : ").append(error).append(", errorDesc : "),
            errorDesc, TAG
        )
        if (value) {
            listener.sendOpenIDData(code, state, originUrl)
        }
        return value
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        LogUtils.esimWarnString("onPageFinished() - url : ", url, TAG)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        LogUtils.esimWarnString("onPageStarted() - url : ", url, TAG)
        super.onPageStarted(view, url, favicon)
    }

    /**
     * WebView calls this on a background thread, which is why the synchronous POST can block here
     * while page updates are posted to mHandler.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        var url = request.url.toString()
        val method = request.method

        EsimLog.dw(TAG, "shouldInterceptRequest - method : $method, mUrl : $mUrl, url : $url, mMethodType : $mMethodType")

        if (!TextUtils.isEmpty(url)) {
            // A URL already equal to mUrl is left alone. Others get the same escaping as the
            // constructor before decoding so they can be compared with mUrl.
            if (mUrl != url) {
                try {
                    //디코딩시에 + 표시가 " "으로 슬래쉬가 /로 변경 되는등 깨지는 경우가 발생하여 디코딩 전 대체
                    //어차피 디코딩된 url을 사용할것이기 때문에 디코딩 전에 대체 처리해도 됨
                    url = url.replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25")
                    //recovery + 작업
                    url = url.replace("\\+".toRegex(), "%2B")
                    url = URLDecoder.decode(url, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }

        customSetUserAgent(view)


        // Only the request matching the decoded starting URL is replayed, and only while
        // mMethodType is still "POST".
        if ("POST" == mMethodType && mUrl == url) {
            try {
                val responsePair = RestHelper.syncPostRequest(url, mHeaders, mBody)
                val responseBody = responsePair.body()
                val responseHeader = responsePair.raw()
                val data = responseBody!!.string()

                // Uses the URL of the request held by the raw response as the base URL for the
                // loaded page.
                val finalUrl = responseHeader.request.url
                EsimLog.dw(TAG, "shouldInterceptRequest: finalUrl $finalUrl")
                EsimLog.dw(TAG, "shouldInterceptRequest: data $data")

                // Content-Type 파라미터 제거
                val contentType = responseHeader.header("Content-Type", "text/html")!!
                    .split(";".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0]
                    .trim { it <= ' ' }

                // Shows the parameter-stripped Content-Type worked out above: "text/html;
                // charset=utf-8" becomes "text/html", and the value defaults to text/html when the
                // header is absent.
                EsimLog.dw(TAG, "shouldInterceptRequest: mimeType $contentType")

                val encoding = responseHeader.header("content-encoding", "utf-8")
                EsimLog.dw(TAG, "shouldInterceptRequest: encoding $encoding")

                val postData = PostData(finalUrl.toString(), data, contentType, encoding)
                mHandler.post { loadPostData(this, postData) }
                // Clearing the method makes later loads of the same URL, such as the page rendered
                // from loadPostData, go through normal handling.
                mMethodType = ""
            } catch (e: ConnectException) {
                EsimLog.dw(TAG, "ConnectException: $e")
                Log.e(TAG, "Exception : $e")
                val intent = Intent().apply {
                    putExtra("connection_timeout", "")
                }
                // A connection failure ends the activity with RESULT_CANCELED and a
                // connection_timeout extra so the caller can tell it apart.
                activity.setResult(Activity.RESULT_CANCELED, intent)
                activity.finish()
                return super.shouldInterceptRequest(view, request)
            } catch (e: MalformedURLException) {
                EsimLog.dw(TAG, "MalformedURLException | ProtocolException: $e")
                return super.shouldInterceptRequest(view, request)
            } catch (e: ProtocolException) {
                EsimLog.dw(TAG, "MalformedURLException | ProtocolException: $e")
                return super.shouldInterceptRequest(view, request)
            } catch (e: IOException) {
                EsimLog.dw(TAG, "Fail send post method on WebView")
                // Restores the flag so the next request for the starting URL tries the POST again.
                mMethodType = "POST"
                return super.shouldInterceptRequest(view, request)
            } catch (e: Exception) {
                EsimLog.dw(TAG, "Exception $e")
                return super.shouldInterceptRequest(view, request)
            }

            // Returning null lets the WebView fetch the request itself, while the posted
            // loadPostData replaces the page with the POST answer.
            return null
        }


        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()

        EsimLog.dw(TAG, "shouldOverrideUrlLoading() - originUrl : $url")

        when {
            isDeepLinkSupported(view, url) -> {
                EsimLog.dw(TAG, "shouldOverrideUrlLoading() :: start deep link")
                return true
            }

            // Redirect capture applies only to webview type 2 with extended auth support. The
            // elvis returns the default handling when openIDLoadUrlData gives null.
            mMobileNetworksInfo.webviewType == 2
                && mMobileNetworksInfo.extendedAuthSupport -> {
                return openIDLoadUrlData(url) ?: return super.shouldOverrideUrlLoading(view, request)
            }

            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    companion object {
        val TAG: String = "SubscriptionWebClient"

        /** Sets the user agent the operator asked for (WebViewLoadTask runs it on the main thread). */
        @JvmStatic
        fun setUserAgentOnView(view: WebView, userAgent: String?) {
            view.settings.userAgentString = userAgent
        }

        /** Shows the page that the intercepted POST answered with (posted to the main thread). */
        @JvmStatic
        fun loadPostData(client: SubscriptionWebClient, postData: PostData) {
            // The POST URL serves as the base for relative links in the returned markup, and no
            // history URL is given.
            client.mWebView.loadDataWithBaseURL(postData.url, postData.data, postData.mimeType, postData.encoding, null)
        }

        /** Loads url in the view (WebViewLoadTask runs it on the main thread). */
        @JvmStatic
        fun loadUrlOnView(view: WebView, url: String) {
            EsimLog.dw(TAG, "loadUrl() >> $url")
            view.loadUrl(url)
        }

        /**
         * Splits on '&' and then '=', and later duplicate keys overwrite earlier ones. "a=1&b"
         * gives {a=1, b=""}, "a=b=c" keeps only "b", and a null or empty query gives an empty map.
         */
        private fun queryToMap(query: String?): Map<String, String> {
            val result: MutableMap<String, String> = HashMap()
            if (query != null) {
                for (param in query.split("&".toRegex()).dropLastWhile { it.isEmpty() }) {
                    val entry = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                    if (entry.size > 1) {
                        result[entry[0]] = entry[1]
                    } else {
                        result[entry[0]] = ""
                    }
                }
            }
            return result
        }
    }
}
