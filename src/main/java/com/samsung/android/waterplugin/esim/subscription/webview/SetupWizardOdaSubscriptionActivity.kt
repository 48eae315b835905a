package com.samsung.android.waterplugin.esim.subscription.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.webkit.WebView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.BaseActivity
import com.samsung.android.waterplugin.esim.log.EsimLog
import com.samsung.android.waterplugin.esim.model.EsimDataInterface
import com.samsung.android.waterplugin.esim.model.GMFeatureInfo
import com.samsung.android.waterplugin.esim.pluginrequest.EsimPluginRequest
import com.samsung.android.waterplugin.esim.subscription.webview.model.LoadUrlListener

/**
 * The operator's web sign-up for one watch ("deviceid"). The page (URL, method, headers, body) is
 * the one the servers handed over for the watch; SubscriptionWebClient loads it and reads the
 * redirects, the page's scripts reach AndroidSubscriptionManager or, where the operator asks for
 * it, ODSAServiceFlow. Tokens and OpenID codes go to the servers as OpenID authentication; the
 * watch's answers arrive through SetupWizardOdaController, registered for the time the screen
 * lives and handed back to "before_category" afterwards.
 */
class SetupWizardOdaSubscriptionActivity : BaseActivity(), LoadUrlListener,
    SetupWizardOdaController.OdaControllerListener {

    private var deviceId: String? = null
    private var beforeCategory: String? = null
    private lateinit var esimData: EsimDataInterface
    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setupwizard_oda_subscription)
        deviceId = intent.getStringExtra("deviceid")
        beforeCategory = intent.getStringExtra("before_category")
        val from = intent.getStringExtra("from")
        esimData = EsimDataInterface.getInstance(deviceId)
        val backgroundDownload = GMFeatureInfo.getInstance().isProfileBackgroundDownload()
        EsimLog.iw(TAG, "onCreate() - from : $from, backgroundDownload : $backgroundDownload")

        val controller = SetupWizardOdaController(this, deviceId)
        controller.setFrom(from)
        controller.setProfileBackgroundDownload(backgroundDownload)
        try {
            CompanionServiceClient.instance.companionServiceInterface?.registerEsimWebviewListener(controller)
        } catch (e: RemoteException) {
            EsimLog.e(TAG, "registerEsimWebviewListener() - " + e.message)
        }

        webView = findViewById(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val webviewType = esimData.webviewType
        if (GMFeatureInfo.getInstance().isJSCallbackODSAServiceFlow()) {
            webView.addJavascriptInterface(
                ODSAServiceFlow(this, deviceId, webviewType, esimData.webviewEntryPoint, backgroundDownload), "ODSAServiceFlow"
            )
        } else {
            webView.addJavascriptInterface(
                AndroidSubscriptionManager(this, deviceId, backgroundDownload, webviewType), "AndroidSubscriptionManager"
            )
        }
        webView.webViewClient = SubscriptionWebClient(this, webView, esimData)
        loadUrl()
    }

    override fun onDestroy() {
        try {
            CompanionServiceClient.instance.companionServiceInterface?.unRegisterEsimWebviewListener(beforeCategory)
        } catch (e: RemoteException) {
            EsimLog.e(TAG, "unRegisterEsimWebviewListener() - " + e.message)
        }
        webView.destroy()
        super.onDestroy()
    }

    /** Loads the page the servers handed over (a POST page is fetched by SubscriptionWebClient). */
    override fun loadUrl() {
        val url = esimData.url
        if (url.isNullOrEmpty()) {
            EsimLog.ew(TAG, "loadUrl() - url is empty")
            return
        }
        runOnUiThread(WebViewLoadTask(url, webView))
    }

    override fun activityFinish() {
        finish()
    }

    override fun activitySetResult(resultCode: Int, intent: Intent?) {
        setResult(resultCode, intent)
        finish()
    }

    /** A token or code the page reported goes to the servers, which finish the sign-up. */
    override fun sendUrlData(key: String, value: String?) {
        EsimLog.iw(TAG, "sendUrlData() - key : $key")
        val subscriptionType = esimData.nextWorkingAPI
        if ("access_token" == key) {
            EsimPluginRequest.requestOpenIDAuth(deviceId, subscriptionType, null, value, null, null)
        } else {
            EsimPluginRequest.requestOpenIDAuth(deviceId, subscriptionType, value, null, null, null)
        }
        setResult(RESULT_OK)
        finish()
    }

    /** An OpenID redirect: its code and state go to the servers with the page they came from. */
    override fun sendOpenIDData(code: String?, state: String?, originUrl: String) {
        EsimLog.iw(TAG, "sendOpenIDData()")
        EsimPluginRequest.requestOpenIDAuth(deviceId, esimData.nextWorkingAPI, code, null, state, originUrl)
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val TAG = "SetupWizardOdaSubscriptionActivity"
    }
}
