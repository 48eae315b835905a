/*
 * Runs an age check inside a WebView: it builds a request URL carrying a random state value, loads
 * it, and waits for the page to hand back a birth date. The date can arrive two ways: as JSON in
 * the code query parameter of a sawebsdk URL, or as JSON text printed to the console from the
 * closing page's HTML. Either path passes the date string to VerifyAgeManager.verifyAge with
 * mVerifyAgeListener, whose age then sets the result and finishes the activity. Parse failures, a
 * closing page without success, and main-frame load errors finish the activity with a failure code
 * instead.
 */
package com.samsung.android.companionservice.oobe.verifyage

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import org.json.JSONObject
import java.net.URLDecoder
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import kotlin.random.nextInt

class SelfVerifyWebViewActivity : AppCompatActivity() {
    private val TAG = "OOB:" + SelfVerifyWebViewActivity::class.java.simpleName

    private var mWebv: WebView? = null
    private var mPageLoadingProgress: ProgressBar? = null
    /**
     * Starts empty and has a 32-digit value appended once in initWebViewInfo; that value is sent
     * as the state parameter of the request.
     */
    private var mState: String = ""

    /**
     * Assigned in initWebViewInfo just before the load; reading it earlier throws, since it is
     * lateinit.
     */
    private lateinit var mServerUrl: String
    private val VERIFY_AGE_REQUEST_URL_OTHER: String = "https://account.example/accounts/dfltMobileHybrid/userVerifyServiceGate?"
    private val VERIFY_AGE_REQUEST_URL_US: String = "https://us.account.example/accounts/dfltMobileHybrid/userVerifyServiceGate?"

    /**
     * Sent as redirect_uri only in the branch where the device check fails.
     */
    private val mRedirectUri = "sawebsdk://wear.account.example"

    private val BIRTH_DATA = "birthDate"

    // Receives the age computed from the birth date and reports adult / not adult as the activity result
    private var mVerifyAgeListener : ((Int) -> Unit) = { age -> dispatchAgeResult(age, this) }

    private fun initWebViewInfo() {
        // State value sent with the request: four random 8-digit numbers
        val random = SecureRandom().asKotlinRandom()
        // Each term is nextInt over 0..89999999 plus 10000000, so it lies in 10000000..99999999
        // and always has 8 digits; a draw of 0 gives 10000000 and a draw of 89999999 gives
        // 99999999.
        mState += (random.nextInt(0..89999999) + 10000000).toString() +
                (random.nextInt(0..89999999) + 10000000).toString() +
                (random.nextInt(0..89999999) + 10000000).toString() +
                (random.nextInt(0..89999999) + 10000000).toString()

        // The shared device check picks the host: the US gate without a redirect_uri, or the other
        // gate with redirect_uri appended. Locale and country are fixed in both.
        if (SharedCommonUtils.isSamsungDevice()) {
            mServerUrl = VERIFY_AGE_REQUEST_URL_US + "locale=ko_KR&countryCode=KR&clientId=" + Config.WM_CLIENT_ID + "&state=" + mState
        } else {
            mServerUrl = VERIFY_AGE_REQUEST_URL_OTHER + "locale=ko_KR&countryCode=KR&clientId=" + Config.WM_CLIENT_ID + "&state=" + mState + "&redirect_uri=" + mRedirectUri
        }

        HMLog.d2(TAG, "initWebViewInfo() mServerUrl : $mServerUrl")
        mWebv?.let { webv ->
            webv.settings?.let {
                it.setJavaScriptEnabled(true)
                it.setCacheMode(WebSettings.LOAD_NO_CACHE)
                it.setRenderPriority(WebSettings.RenderPriority.HIGH)
            }

            webv.addJavascriptInterface(webv, "android")
            webv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

            webv.webChromeClient = object:WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // When the device check fails, console messages are reported as handled and
                    // never parsed, so the console path for the birth date only works when the
                    // check passes.
                    if (!SharedCommonUtils.isSamsungDevice()) {
                        return true
                    }

                    HMLog.d(TAG, "onConsoleMessage() starts... consoleMsg : ${consoleMessage?.message()}")

                    // Tags are stripped so the HTML printed from onPageFinished reduces to its
                    // text, which must contain birthDate and parse as a JSON object.
                    var resultText:String? = extractTextMsgfromHTML(consoleMessage?.message())
                    if (resultText == null || !resultText.contains(BIRTH_DATA)) {
                        return false
                    }

                    try {
                        val birthDate = JSONObject(resultText)
                        val dobStr = birthDate.getString(BIRTH_DATA)

                        // If birthDate appears in the text but is not a key of the object,
                        // getString throws, and the catch below fails the check.
                        VerifyAgeManager.verifyAge(this@SelfVerifyWebViewActivity, dobStr, mVerifyAgeListener)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        setResult(VERIFY_AGE_RESULT_FAIL)
                        finish()
                    }

                    // Returning false leaves the default console handling in place.
                    return false
                }
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // The spinner is hidden only at 100; a load that stops short leaves it
                    // visible.
                    if( newProgress == 100 ) {
                        mPageLoadingProgress?.visibility = View.GONE
                    }
                }
            }

            webv.webViewClient = object: WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    HMLog.i(TAG, "shouldOverrideUrlLoading() starts... url : ${request.url}")

                    var url = request.url.toString()

                    // Any URL containing sawebsdk, not just mRedirectUri, is taken over here and
                    // never loaded; the birth date is read from it instead.
                    if (url.contains("sawebsdk", false)) {
                        parseBirthDateFromURL(url)
                        return true
                    } else {
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }

                override fun onPageFinished(view: WebView, url: String) {
                    HMLog.i(TAG, "onPageFinished() starts... url : $url")

                    val isClosedURL: Boolean = url.contains("closedAction", false)
                    val isSuccessClosed: Boolean = url.contains("NameCheckSuccess", false)

                    // Only a URL containing closedAction ends the flow here. If it also contains
                    // NameCheckSuccess, the HTML is read through the console; otherwise the result
                    // is failure. Other pages are left alone.
                    if (isClosedURL) {
                        if(isSuccessClosed) {
                            // Print the page HTML to the console so onConsoleMessage can read the birth date, then hide the page
                            view.loadUrl("javascript:console.log(document.getElementsByTagName('html')[0].innerHTML);")
                            view.loadUrl("javascript:(function() { document.getElementsByTagName('html')[0].style.display = 'none'; })()");
                        } else {
                            setResult(VERIFY_AGE_RESULT_FAIL)
                            if (!isFinishing) {
                                finish()
                            }
                            return
                        }
                    }
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest,
                                             error: WebResourceError)
                {
                    HMLog.e(TAG, "onReceivedError() for ${request.url} with errorCode ${error.errorCode}")
                    // Errors for images, scripts and other subresources are only logged; just a
                    // main-frame failure ends the activity, with VERIFY_AGE_REQUEST_FAIL.
                    if (!request.isForMainFrame) {
                        return
                    }
                    setResult(VERIFY_AGE_REQUEST_FAIL)
                    if (!isFinishing) {
                        finish()
                    }
                }
            }

            // WebView timers are shared across the process, so resuming them lets page scripts run
            // even if another WebView paused them.
            webv.resumeTimers()
            webv.loadUrl(mServerUrl)
        }
    }

    private fun parseBirthDateFromURL(url: String) {
        HMLog.d2(TAG, "parseBirthDateFromURL for: $url");

        try {
            // The whole URL is decoded before parsing so that the code value comes out as JSON
            // text. If code is missing or has no birthDate key, nothing happens and the activity
            // stays open.
            var sUrl = Uri.parse(URLDecoder.decode(url, "UTF-8"))
            var queryObject = sUrl.getQueryParameter("code")

            HMLog.d2(TAG, "queryObject : $queryObject")
            if (queryObject != null) {
                val birthDate = JSONObject(queryObject)
                HMLog.i(TAG, "resultObject : $birthDate")
                if(birthDate.has(BIRTH_DATA)) {
                    val dobStr = birthDate.getString(BIRTH_DATA)

                    VerifyAgeManager.verifyAge(this@SelfVerifyWebViewActivity, dobStr, mVerifyAgeListener)
                }
            }

        } catch(e: Exception) {
            // Malformed JSON or a decoding error ends the activity with VERIFY_AGE_RESULT_FAIL.
            HMLog.e(TAG, "onPageFinished() parsing failed with " + e.message)

            e.printStackTrace()
            setResult(VERIFY_AGE_RESULT_FAIL)

            if (!isFinishing) {
                finish()
            }
        }
    }

    fun extractTextMsgfromHTML(msg:String?): String? {
        if(msg != null) {
            // The lazy pattern removes each tag from < to the nearest >, so
            // <p>{"birthDate":"x"}</p> becomes {"birthDate":"x"}; null input returns null.
            return msg.replace("\\<.*?>".toRegex(), "")
        }

        return null
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.verify_age_webview_layout)

        mWebv = findViewById(R.id.webv)
        mPageLoadingProgress = findViewById(R.id.page_loading_progress)

        // The light status bar flag, which draws dark icons, is added only when night mode is off.
        if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Must come after the findViewById calls, since every WebView setup step is skipped while
        // mWebv is null.
        initWebViewInfo()
    }

    companion object {
        /** The age from the birth date: 19 or over is reported as adult, then the activity ends (ResultDispatcher kind too). */
        @JvmStatic
        fun dispatchAgeResult(age: Int, activity: SelfVerifyWebViewActivity): Any {
            // Posting to the UI thread makes setResult and finish run on the main thread,
            // whichever thread invokes the listener. An age of 18 gives VERIFY_AGE_RESULT_FAIL and
            // 19 gives VERIFY_AGE_RESULT_SUCCESS.
            activity.runOnUiThread {
                val isAdult: Boolean = age >= 19
                HMLog.d(activity.TAG, "mVerifyAgeListener, isAdult : $isAdult")
                if (isAdult) {
                    activity.setResult(VERIFY_AGE_RESULT_SUCCESS)
                } else {
                    activity.setResult(VERIFY_AGE_RESULT_FAIL)
                }
                activity.finish()
            }
            // The return value is always Unit; the work itself is posted to the UI thread above.
            return Unit
        }

        /**
         * -1 equals Activity.RESULT_OK. VERIFY_AGE_RESULT_FAIL (-100) covers an under-age,
         * unsuccessful or unreadable check, and VERIFY_AGE_REQUEST_FAIL (-10) covers a main-frame
         * load error.
         */
        val VERIFY_AGE_RESULT_SUCCESS = -1
        val VERIFY_AGE_RESULT_FAIL = -100
        val VERIFY_AGE_REQUEST_FAIL = -10
    }
}
