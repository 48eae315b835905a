/*
 * Runs a Samsung account web sign-in and, on success, opens the store for the connected watch. A
 * launch with no intent data resets the shared sessionData, generates a new state and code
 * verifier, and calls signIn with them. The redirect comes back later as intent data through
 * onNewIntent. Its state is checked against the stored one, its code and server URLs are
 * decrypted, and a POST to the token endpoint is queued, with SaWebStoreTokenListener handling
 * both outcomes. onResponseReceived launches the store on a success result and otherwise cancels,
 * then finishes, while onResume cancels if the activity returns without a redirect.
 */
package com.samsung.android.waterplugin.pm.webstore.samsungaccount

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.google.android.gms.internal.wear_companion.zt
import com.osp.app.signin.sasdk.core.SaSDKManager
import com.osp.app.signin.sasdk.response.ISaSDKResponse
import com.samsung.android.companionapps.samsungaccount.utils.DeviceSecurityCodeUtil
import com.samsung.android.companionapps.samsungaccount.view.webview.CustomConstants
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.sdk.smp.common.interfaces.SdkCallback
import com.samsung.android.sdk.smp.common.util.ConverterUtil
import com.samsung.android.sdk.smp.display.DisplayController
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.BaseActivity
import com.samsung.android.waterplugin.activity.GalaxyAppsLaunchHelper
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import org.bouncycastle.jcajce.util.a_2

class SaWebStoreLoginActivity : BaseActivity(), ISaSDKResponse {
    private val TAG = "SaWebStoreLoginActivity"

    /**
     * Stays 0 until the first onResume copies sessionData.currentRequest into it; onResume uses 0
     * to tell its first call from later ones.
     */
    var requestCode = 0
    /**
     * Set once a redirect URI arrives, so the onResume that follows onNewIntent does not cancel
     * the flow.
     */
    var handlingRedirect: Boolean = false
    var scope = ""

    companion object {
        /**
         * Held in the companion rather than the instance, so it outlives any one activity object;
         * handleIntent replaces it on every launch without data, and the redirect branch reads it.
         */
        var sessionData: SaWebSdkData? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate()")
        intent?.getBundleExtra("BUNDLE")
        val scopeString: String? = intent?.getStringExtra("scope")
        // A null or empty scope falls back to offline.access, e.g. a launch with scope "" signs in
        // with offline.access.
        scope = if (scopeString.isNullOrEmpty()) {
            "offline.access"
        } else {
            scopeString
        }
        handleIntent(intent)
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy $handlingRedirect")
        // Runs on every destroy, whatever point the flow reached.
        SaSDKManager.getInstance().unBindCustomTabs()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.i(TAG, "onNewIntent()")
        handleIntent(intent)
    }

    /**
     * Final step for both the SDK callback and the token failures reported by
     * SaWebStoreTokenListener; it acts only on a session marked 105 by handleIntent, and always
     * finishes.
     */
    override fun onResponseReceived(data: Bundle?) {
        Log.i(TAG, "onResponseReceived : result = ${data?.getString("result")}")
        val session: SaWebSdkData? = sessionData
        // With no session or a different currentRequest, no result is set and the activity just
        // finishes.
        if (session != null && session.currentRequest == 105) {
            val result: String? = data?.getString("result")

            // String?.equals with ignoreCase treats a null result as not equal, so a missing
            // result takes the cancel branch, while "SUCCESS" still matches.
            if (result.equals("success", ignoreCase = true)) {
                val companionServiceClient: CompanionServiceClient =
                    CompanionServiceClient.instance
                val currentWatchBtAddress: String? =
                    companionServiceClient.getCurrentWatchBtAddress()
                // Joins getModelName() and the watch model number with an underscore, e.g. "A" and
                // "B" give "A_B".
                val fakeModelName = SharedCommonUtils.getModelName() + "_" +
                        companionServiceClient.getWatchModelNumber(currentWatchBtAddress)
                val watchPlatformVersion =
                    companionServiceClient.getWatchAndroidVersion(currentWatchBtAddress)
                HomeLog.i(
                    TAG,
                    "launchStoreActivity() fakeModelName : $fakeModelName  " +
                            "watchPlatformVersion : $watchPlatformVersion , $currentWatchBtAddress"
                )
                // Without a current watch address the store is not opened and no result is set,
                // but the activity still finishes below.
                if (currentWatchBtAddress != null) {
                    GalaxyAppsLaunchHelper.linkToGalaxyAppStore(
                        this,
                        currentWatchBtAddress,
                        fakeModelName,
                        watchPlatformVersion,
                        5
                    )
                }
            } else {
                setResult(RESULT_CANCELED)
            }
        }
        finish()
    }

    /**
     * The first resume, right after onCreate started sign-in, only records currentRequest; any
     * later resume with no redirect being handled cancels and finishes.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.i("onResume ", TAG, handlingRedirect)
        if (this.requestCode == 0) {
            val data: SaWebSdkData? = sessionData
            // Becomes 105 after a sign-in start, but stays 0 if sessionData is null, so the next
            // resume again only records.
            this.requestCode = data?.currentRequest ?: 0
            return
        }
        // On Android onNewIntent runs before onResume, so a redirect sets handlingRedirect in time
        // to skip this cancel.
        if (!this.handlingRedirect) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Intent data picks the branch: none starts a new sign-in, while a URI is the sign-in redirect
     * carrying encrypted query parameters.
     */
    fun handleIntent(intent: Intent?) {
        Log.i(TAG, "init()")
        val uri: Uri? = intent?.data
        Log.i(TAG, "init() $uri")
        if (uri == null) {
            // Every start builds a new session and drops any earlier state and verifier, so a
            // redirect from an older attempt fails the state check.
            val sdkData = SaWebSdkData()
            sdkData.state = ""
            sdkData.currentRequest = 0
            sdkData.authCode = ""
            sdkData.accessToken = ""
            sdkData.userId = ""
            sdkData.codeVerifier = ""
            sessionData = sdkData
            Log.i(TAG, "startSignIn()")
            // Generated once per attempt; the redirect's state must match this value, and the
            // verifier is sent again in the token request.
            sessionData?.state = CustomConstants.generateStateValue(20)
            // 105 is the marker that onResponseReceived checks and onResume copies.
            sessionData?.currentRequest = 105
            sessionData?.codeVerifier = CustomConstants.generateStateValue(50)
            val bundle =
                zt.e(
                    "client_id",
                    "YOUR_CLIENT_ID",
                    "redirect_uri",
                    "sawebsdk://wear.webstore.samsungaccount.auth"
                )
            // Both values come from the session so the redirect and the token request can be
            // matched against them later.
            bundle.putString("state", sessionData?.state)
            bundle.putString("code_verifier", sessionData?.codeVerifier)
            bundle.putString("replaceable_client_connect_yn", "Y")
            bundle.putString("replaceable_client_id", "YOUR_CLIENT_ID")
            // The device security code is also sent in the token URL.
            bundle.putString(
                "replaceable_device_physical_address_text",
                DeviceSecurityCodeUtil.getDeviceSecurityCode(this)
            )
            bundle.putString("scope", scope)
            SaSDKManager.getInstance().signIn(this, this, this, bundle)
        } else {
            // Set first, so the onResume after onNewIntent does not cancel while the redirect is
            // handled; the failure paths below finish on their own.
            handlingRedirect = true
            Log.i(TAG, "handleResponseResult()")
            // If sessionData is null or has no state, there is nothing to check the redirect
            // against, so it is refused.
            if (sessionData?.state.isNullOrEmpty()) {
                Log.i(TAG, "Invalid state - empty")
                setResult(RESULT_CANCELED)
                finish()
                return
            }
            val saSdkManager: SaSDKManager = SaSDKManager.getInstance()
            // The returned state is decrypted using the stored state, and the result must equal
            // that stored state; a redirect from another attempt gives a different value and is
            // rejected.
            val encryptedParameter: String? = saSdkManager.decrypt(
                uri.getQueryParameter("state"),
                sessionData?.state
            )
            if (sessionData?.state != encryptedParameter) {
                Log.i(TAG, "Invalid state - $encryptedParameter")
                setResult(RESULT_CANCELED)
                finish()
                return
            }
            Log.i(TAG, "handleResponseResult, SIGNIN")
            // Once verified, the state value decrypts the other three parameters.
            val authCode: String? = saSdkManager.decrypt(
                uri.getQueryParameter("code"),
                encryptedParameter
            )
            val authServerUrl: String? = saSdkManager.decrypt(
                uri.getQueryParameter("auth_server_url"),
                encryptedParameter
            )
            val apiServerUrl: String? = saSdkManager.decrypt(
                uri.getQueryParameter("api_server_url"),
                encryptedParameter
            )
            // All three are required: the code for the grant, authServerUrl as the token host, and
            // apiServerUrl for storage.
            if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(authServerUrl)
                || TextUtils.isEmpty(apiServerUrl)
            ) {
                Log.i(TAG, "Error, failed to get auth code")
                setResult(RESULT_CANCELED)
                finish()
                return
            }
            Log.i("SaWebStoreAuthInfo", "setAccessTokenUrl")
            // Saved before the token request, so it is kept even if that request fails; a null
            // editor writes nothing.
            WebStoreAuthInfo.editor?.putString("api_server_url", apiServerUrl)?.apply()
            Log.i(
                TAG,
                "requestAccessTokenUsingAuthCode >> authServerUrl : $authServerUrl"
            )
            Log.i(TAG, "requestAccessTokenUsingAuthCode")
            val callback = SdkCallback()
            // The host is authServerUrl and the path is /auth/oauth2/token; the code_verifier from
            // this session must match the one given at signIn for the PKCE exchange.
            val tokenUrl: String = Uri.Builder()
                .scheme("https")
                .authority(authServerUrl)
                .appendPath("auth")
                .appendPath("oauth2")
                .appendPath("token")
                .appendQueryParameter("grant_type", "authorization_code")
                .appendQueryParameter("code", authCode)
                .appendQueryParameter("client_id", "YOUR_CLIENT_ID")
                .appendQueryParameter("code_verifier", sessionData?.codeVerifier)
                .appendQueryParameter(
                    "physical_address_text",
                    DeviceSecurityCodeUtil.getDeviceSecurityCode(this)
                )
                .build()
                .toString()
            // The query holds the auth code and verifier, so only the endpoint is logged
            Log.d(
                "SaWebStoreUrlManager",
                Uri.parse(tokenUrl).buildUpon().clearQuery().build().toString()
            )
            val handler = a_2(this, 25)
            // The queue lives on DisplayController and is created on first use, so later sign-ins
            // reuse it.
            if (DisplayController.requestQueue == null) {
                DisplayController.requestQueue = ConverterUtil.newRequestQueue(this)
            }
            // Two SaWebStoreTokenListener instances sharing the same callback and handler serve as
            // the success and the error listener.
            val requestQueue: RequestQueue? = DisplayController.requestQueue
            // Method 1 is a POST to the token endpoint
            requestQueue?.add(
                StringRequest(
                    1,
                    tokenUrl,
                    SaWebStoreTokenListener(callback, handler),
                    SaWebStoreTokenListener(callback, handler)
                )
            )
        }
    }
}
