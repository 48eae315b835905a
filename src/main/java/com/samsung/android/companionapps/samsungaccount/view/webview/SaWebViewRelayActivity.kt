/*
 * Relays account sign-in, sign-out and token requests through the SDK's browser flow, and picks up
 * the result when a redirect Uri comes back in the launching or a new intent. init routes an
 * intent with no data to handleRequestMode, which starts a sign-in, a sign-out or a refresh-token
 * exchange. An intent with data goes to handleResponseResult, which checks the returned state,
 * decrypts the auth code and server URLs, and then either exchanges the code for tokens and loads
 * user info, or hands the code to the watch. MetaDataManager.metadata holds the state and request
 * kind across the browser round trip, the companion fields hold the code verifier and the watch
 * flag, and onResponseReceived sets the result and finishes.
 */
package com.samsung.android.companionapps.samsungaccount.view.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.impl.e_2
import com.google.android.gms.internal.wear_companion.zt
import com.osp.app.signin.sasdk.core.SaSDKManager
import com.osp.app.signin.sasdk.response.ISaSDKResponse
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.data.AuthInfo
import com.samsung.android.companionapps.samsungaccount.server.common.url.UrlManager
import com.samsung.android.companionapps.samsungaccount.server.request.GetAccessTokenRequest
import com.samsung.android.companionapps.samsungaccount.server.request.GetUserInfoRequest
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionapps.samsungaccount.utils.DeviceSecurityCodeUtil
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionapps.samsungaccount.utils.WatchStatus
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import org.json.JSONObject

class SaWebViewRelayActivity : AppCompatActivity(), ISaSDKResponse {
    /**
     * Per-instance copy of the request kind, taken at the first onResume; 0 means the first
     * onResume has not run yet, and a later onResume without a response treats the flow as
     * cancelled.
     */
    private var currentRequest = 0
    /**
     * Extras from the launching intent's "BUNDLE" entry; requestWatchSignIn adds the auth code and
     * URLs to it before forwarding it.
     */
    private var resultData: Bundle? = null
    private var metaData: SaWebSdkData? = null
    private var localBroadCastManager: LocalBroadcastManager? = null
    /**
     * Set once a redirect Uri arrives; onNewIntent runs before the following onResume, so onResume
     * can tell a real response from the user closing the browser.
     */
    private var isResponseReceived = false
    /**
     * When set, the token exchange uses appIdOfAccessTokenRequest as client id and the tokens are
     * broadcast instead of stored in AuthInfo.
     */
    private var isAccessTokenWithAppIdRequested = false
    private var appIdOfAccessTokenRequest = ""

    private fun init(intent: Intent?) {
        SALog.i(TAG, "init()")
        // Shared holder; the state and request kind written before launching the browser are read
        // back here when the redirect arrives.
        metaData = MetaDataManager.metadata
        // A data Uri is present only when the SDK's redirect brings the activity back, so its
        // presence marks this intent as a response.
        val uri = intent?.data
        if (uri == null) {
            handleRequestMode(intent)
        } else {
            isResponseReceived = true
            handleResponseResult(uri)
        }
    }

    private fun handleRequestMode(intent: Intent?) {
        SALog.i(TAG, "handleRequestMode()")
        // A missing mode becomes "", which matches no branch below and falls through to the token
        // check.
        val requestMode: String = intent?.getStringExtra("mode") ?: ""
        when (requestMode) {
            "sign_out" -> {
                startSignOut()
                return
            }
            "from_watch" -> {
                // With a valid phone access token the phone sign-in is skipped and only the watch
                // auth code is requested.
                if (AuthInfo.isAccessTokenValid()) {
                    startSignInForWatchAuthCode()
                    return
                }
                SALog.i(TAG, "access token for wm is invalid, startSignIn")
                startSignIn()
                return
            }
            "access_token_request_with_app_id" -> {
                val packageName: String? = intent?.getStringExtra("client_id")
                SALog.i(TAG, "access token requested with app id, startSignIn $packageName")
                // An empty client id ends the flow at once without calling setResult.
                if (packageName == null || packageName.isEmpty()) {
                    SALog.i(TAG, "ACCESS_TOKEN_REQUEST_WITH_APP_ID client ID must not be empty")
                    finish()
                    return
                }
                isAccessTokenWithAppIdRequested = true
                appIdOfAccessTokenRequest = packageName
                startSignIn(packageName)
                return
            }
            "from_oobe" -> {
                // Clears any leftover watch request so that this sign-in's redirect goes to the
                // phone token exchange.
                isAuthCodeForWatchRequested = false
                startSignIn()
                return
            }
            "watch_login" -> {
                startSignInForWatchAuthCode()
                return
            }
        }
        // Default path for any other mode. A valid access token answers RESULT_OK straight away, a
        // valid refresh token is exchanged without a browser, and only with neither does a full
        // sign-in start.
        val authInfo = AuthInfo
        if (authInfo.isAccessTokenValid()) {
            SALog.i(TAG, "already have valid token.")
            setResult(RESULT_OK)
            finish()
        } else if (authInfo.isRefreshTokenValid()) {
            SALog.i(TAG, "request token with saved token")
            requestAccessTokenUsingRefreshToken(requestMode)
        } else {
            startSignIn()
        }
    }

    private fun startSignOut() {
        SALog.i(TAG, "startSignOut()")
        val bundle = Bundle()
        // A new state is written to metadata before launch; handleResponseResult uses it as the
        // key to decrypt the returned state.
        metaData?.state = CustomConstants.generateStateValue(20)
        // 107 tells handleResponseResult and onResponseReceived that the pending response is a
        // sign-out.
        metaData?.currentRequest = 107
        bundle.putString("client_id", Config.WM_CLIENT_ID)
        bundle.putString("redirect_uri", "sawebsdk://wear.samsungaccount.auth")
        bundle.putString("state", MetaDataManager.metadata.state)
        SaSDKManager.getInstance().signOut(this, this, this, bundle)
    }

    /**
     * Defaults to the phone client id; the app-id and watch paths pass their own id, which is also
     * sent as the replaceable client id.
     */
    private fun startSignIn(clientId: String = Config.WM_CLIENT_ID) {
        SALog.i(TAG, "startSignIn()")
        SALog.i(TAG, "startSignIn - client id: " + SamsungAccountUtils.getMaskedString(clientId))
        val metaData: SaWebSdkData? = this.metaData
        metaData?.state = CustomConstants.generateStateValue(20)
        val requestMetaData: SaWebSdkData? = this.metaData
        // 105 marks the pending response as a sign-in, which handleResponseResult reads to decrypt
        // the code and server URLs.
        requestMetaData?.currentRequest = 105
        val newCodeVerifier: String = CustomConstants.generateStateValue(50) ?: ""
        // Stored in the companion object so that the token request built in
        // requestAccessTokenUsingAuthCode sends the same verifier that went with this sign-in.
        codeVerifier = newCodeVerifier
        val bundle: Bundle = zt.e("client_id", clientId, "redirect_uri", "sawebsdk://wear.samsungaccount.auth")
        bundle.putString("state", metaData?.state)
        bundle.putString("code_verifier", newCodeVerifier)
        bundle.putString("replaceable_client_connect_yn", "Y")
        bundle.putString("replaceable_client_id", clientId)
        bundle.putString("replaceable_device_physical_address_text", DeviceSecurityCodeUtil.getDeviceSecurityCode(this))
        bundle.putString("scope", scope)
        SaSDKManager.getInstance().signIn(this, this, this, bundle)
    }

    private fun startSignInForWatchAuthCode() {
        SALog.i(TAG, "startSignInForWatchAuthCode()")
        Toast.makeText(this, String.format(getString(R.string.sa_sign_in_to_your_watch_too), SamsungAccountUtils.getBluetoothAliasName(this, WatchStatus.deviceId)), Toast.LENGTH_LONG).show()
        startSignIn("<WATCH_CLIENT_ID>")
        // Set after the launch; handleResponseResult reads it when the redirect returns and passes
        // the code to requestWatchSignIn instead of the phone token exchange.
        isAuthCodeForWatchRequested = true
    }

    private fun handleResponseResult(uri: Uri) {
        SALog.i(TAG, "handleResponseResult()")
        val metaDataManager: MetaDataManager = MetaDataManager
        val state: String? = metaDataManager.metadata.state
        // Without a saved state the returned state can't be decrypted, so the response is refused
        // as cancelled.
        if (state == null || state.isEmpty()) {
            SALog.i(TAG, "Invalid state - empty")
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val encryptedAndEncodedString: String? = uri.getQueryParameter("state")
        // The returned state is decrypted with the saved state as key, and the decrypted value is
        // then the key for the code and both URLs below.
        val decryptedState: String? = SaSDKManager.getInstance().decrypt(encryptedAndEncodedString, metaDataManager.metadata.state)
        if (!(decryptedState != null && !decryptedState.isEmpty() && metaDataManager.isValidState(decryptedState))) {
            SALog.i(TAG, "Invalid state - $decryptedState")
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val bundle = Bundle()
        val currentRequest: Int = metaDataManager.metadata.currentRequest
        if (currentRequest == 107) {
            SALog.i(TAG, "handleResponseResult, SIGNOUT")
            bundle.putString("result", uri.getQueryParameter("result"))
            onResponseReceived(bundle)
        } else if (currentRequest == 105) {
            SALog.i(TAG, "handleResponseResult, SIGNIN")
            val saSdkManager = SaSDKManager.getInstance()
            val authCode: String? = saSdkManager.decrypt(uri.getQueryParameter("code"), decryptedState)
            val authServerUrl: String? = saSdkManager.decrypt(uri.getQueryParameter("auth_server_url"), decryptedState)
            val apiServerUrl: String? = saSdkManager.decrypt(uri.getQueryParameter("api_server_url"), decryptedState)
            // All three values are needed; if any one fails to decrypt to a non-empty string, the
            // whole sign-in is cancelled.
            if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(authServerUrl) || TextUtils.isEmpty(apiServerUrl)) {
                SALog.i(TAG, "Error, failed to get auth code")
                setResult(RESULT_CANCELED)
                finish()
                return
            }
            // The API server URL is stored before the branch, so it is saved for the watch path as
            // well.
            AuthInfo.apiServerUrl = apiServerUrl!!
            if (isAuthCodeForWatchRequested) {
                MessageLog.requireNonNulls(authCode, authServerUrl, apiServerUrl)
                requestWatchSignIn(authCode!!, authServerUrl!!, apiServerUrl!!)
                return
            }
            requestAccessTokenUsingAuthCode(authCode, authServerUrl!!)
        }
    }

    private fun requestAccessTokenUsingAuthCode(authCode: String?, authUri: String) {
        SALog.i(TAG, "requestAccessTokenUsingAuthCode")
        // The client id in the token URL has to match the one used at sign-in, so the app-id path
        // sends appIdOfAccessTokenRequest and the normal path sends the phone client id.
        GetAccessTokenRequest().requestAccessToken(this, UrlManager.getUrlForAccessToken(this, authCode, authUri, codeVerifier, if (isAccessTokenWithAppIdRequested) appIdOfAccessTokenRequest else Config.WM_CLIENT_ID), object : GetAccessTokenRequest.ITokenRequestListener {
            override fun onTokenInfoUpdated(tokenInfo: JSONObject?) {
                if (!isAccessTokenWithAppIdRequested) {
                    SALog.i(TAG, "GetAccessTokenRequest: onTokenInfoUpdated - normal")
                    val authInfo = AuthInfo
                    authInfo.setAuthInfo(tokenInfo)
                    // Passes the login id as it is after setAuthInfo; requestUserProfileInfo
                    // compares it with the value after the user info update.
                    requestUserProfileInfo(authUri, authInfo.loginId)
                    return
                }
                SALog.i(TAG, "GetAccessTokenRequest: onTokenInfoUpdated - requested with app id")
                // Tokens for an app id go out only by broadcast and are not stored in AuthInfo;
                // setResult is not called on this path.
                notifyAccessTokenForAppId(tokenInfo)
                finish()
            }

            override fun onError() {
                if (!isAccessTokenWithAppIdRequested) {
                    SALog.i(TAG, "GetAccessTokenRequest: onError - normal")
                    val bundle = Bundle()
                    bundle.putString("result", "failed")
                    onResponseReceived(bundle)
                    return
                }
                SALog.i(TAG, "GetAccessTokenRequest: onError - requested with app id $appIdOfAccessTokenRequest")
                // RESULT_FIRST_USER lets the caller tell a failed app-id token request from a user
                // cancel.
                setResult(RESULT_FIRST_USER)
                finish()
            }
        })
    }

    private fun notifyAccessTokenForAppId(tokenInfo: JSONObject?) {
        SALog.i(TAG, "notifyAccessTokenForClientId $appIdOfAccessTokenRequest")
        val intent = Intent("com.samsung.android.wearable.samsungaccount.action.ACTION_WEB_ACCESS_TOKEN_BY_APPID")
        val bundle = Bundle()
        bundle.putString("client_id", appIdOfAccessTokenRequest)
        bundle.putString("access_token", tokenInfo?.getString("access_token"))
        bundle.putString("refresh_token", tokenInfo?.getString("refresh_token"))
        // Both lifetimes are read as longs and sent as strings inside the "web_token_result"
        // bundle.
        bundle.putString("access_token_expires_in", tokenInfo?.getLong("access_token_expires_in").toString())
        bundle.putString("refresh_token_expires_in", tokenInfo?.getLong("refresh_token_expires_in").toString())
        bundle.putString("user_id", AuthInfo.userId)
        intent.putExtra("web_token_result", bundle)
        // setPackage limits delivery of the broadcast to receivers in this app's own package.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    private fun requestAccessTokenUsingRefreshToken(requestMode: String) {
        SALog.i(TAG, "requestAccessTokenUsingRefreshToken $requestMode")
        GetAccessTokenRequest().requestAccessToken(this, UrlManager.getUrlForAccessTokenUsingRefreshToken(this, codeVerifier), object : GetAccessTokenRequest.ITokenRequestListener {
            override fun onTokenInfoUpdated(tokenInfo: JSONObject?) {
                // The second argument stops setAuthInfo from doing the same work as a full
                // sign-in; onResponseReceived then branches on whatever request kind metadata
                // already holds.
                AuthInfo.setAuthInfo(tokenInfo, false)
                val bundle = Bundle()
                bundle.putString("result", "success")
                onResponseReceived(bundle)
            }

            override fun onError() {
                val bundle = Bundle()
                bundle.putString("result", "failed")
                onResponseReceived(bundle)
            }
        })
    }

    private fun requestUserProfileInfo(authUri: String, prevLoginId: String?) {
        SALog.i(TAG, "requestUserProfileInfo")
        GetUserInfoRequest().requestUserInfo(UrlManager.getUrlForUserInfo(authUri), object : GetUserInfoRequest.IUserInfoRequestListener {
            override fun onUserInfoUpdated() {
                val bundle = Bundle()
                val authInfo = AuthInfo
                bundle.putString("result", "success")
                // The completion broadcast goes out only when the user info update changed the
                // login id; the caller gets "success" either way.
                if (authInfo.loginId != prevLoginId) {
                    SALog.d(TAG, "loginId updated from $prevLoginId to ${authInfo.loginId}")
                    notifyWebSignInCompleted(authUri)
                }
                onResponseReceived(bundle)
            }

            override fun onError() {
                val bundle = Bundle()
                bundle.putString("result", "failed")
                onResponseReceived(bundle)
            }
        })
    }

    private fun notifyWebSignInCompleted(authUri: String) {
        SALog.i(TAG, "notifyWebSignInCompleted")
        // Created lazily; the broadcast reaches receivers in this process only.
        if (localBroadCastManager == null) {
            localBroadCastManager = LocalBroadcastManager.getInstance(this)
        }
        val intent = Intent("com.samsung.android.wearable.samsungaccount.action.WEB_SIGNIN_COMPLETED")
        val bundle = e_2.f("auth_server_url", authUri)
        val authInfo = AuthInfo
        bundle.putString("user_id", authInfo.userId)
        bundle.putString("access_token", authInfo.accessToken)
        bundle.putString("refresh_token", authInfo.refreshToken)
        bundle.putString("birthday", authInfo.birthday)
        intent.putExtra("web_login_result", bundle)
        localBroadCastManager!!.sendBroadcast(intent)
    }

    private fun requestWatchSignIn(authCode: String, authServerUrl: String, apiServerUrl: String) {
        SALog.i(TAG, "requestWatchSignIn()")
        // During setup with no watch connection, the code and auth URL are stored in AuthInfo for
        // later use instead of being sent.
        if (!SaMainController.isOobeCompleted(this) && !WatchStatus.isConnected) {
            SALog.i(TAG, "requestWatchSignIn: in Oobe, watch connection is not established")
            val authInfo = AuthInfo
            authInfo.authCode = authCode
            authInfo.authServerUrl = authServerUrl
        } else {
            val savedResultData: Bundle? = this.resultData
            // Adds to the launching intent's extras when present, so the watch request carries
            // those extras as well.
            val requestData = savedResultData ?: Bundle()
            requestData.putString("authcode", authCode)
            requestData.putString("auth_server_url", authServerUrl)
            requestData.putString("api_server_url", apiServerUrl)
            resultData = requestData
            SaMainController.sendSignInRequestFromWebAccount(true, requestData)
        }
        // Reports success even when the code was only stored, so the phone sign-in is not
        // cancelled.
        val responseBundle = Bundle()
        responseBundle.putString("result", "success")
        onResponseReceived(responseBundle)
        // Cleared only after onResponseReceived: while the flag is still set, isWatchSignedOut
        // returns false, so the success there finishes instead of starting another watch sign-in.
        isAuthCodeForWatchRequested = false
    }

    private fun isWatchSignedOut(): Boolean {
        // True only when no watch code request is pending and the watch status is neither
        // "completed" nor "requested"; for example, flag false and status "none" gives true.
        val isWatchSignIn = ((!isAuthCodeForWatchRequested) && ("completed" != SaMainController.getWatchLoginStatus()) && ("requested" != SaMainController.getWatchLoginStatus()))
        SALog.i(TAG, "isWatchSignedOut: $isWatchSignIn")
        return isWatchSignIn
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        SALog.i(TAG, "onCreate()")
        // Read before init so requestWatchSignIn can add to these extras.
        resultData = getIntent()?.getBundleExtra("BUNDLE")
        init(getIntent())
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        SALog.i(TAG, "onNewIntent()")
        // A redirect that arrives while the activity is still alive comes in here and goes through
        // the same routing as onCreate.
        init(intent)
    }

    override fun onResponseReceived(bundle: Bundle?) {
        val string: String? = bundle?.getString("result")
        SALog.i(TAG, "onResponseReceived : result = $string")
        // A null metaData or a request kind other than 105 or 107 skips the result handling and
        // only finishes.
        val currentRequest: Int? = metaData?.currentRequest
        if (currentRequest != null) {
            if (currentRequest == 107) {
                // Only the result "true" signs out locally; any other value just finishes.
                if ("true" == string) {
                    SaMainController.handleSamsungAccountSignOut(this, "")
                }
            } else if (currentRequest == 105) {
                if ("success" == string) {
                    setResult(RESULT_OK)
                    // After a phone sign-in succeeds, a watch that is signed out is chained into
                    // its own sign-in when it is connected or setup is still running; the early
                    // return keeps the activity open for that second redirect.
                    if (isWatchSignedOut() && (WatchStatus.isConnected || !SaMainController.isOobeCompleted(this))) {
                        startSignInForWatchAuthCode()
                        return
                    }
                } else {
                    setResult(RESULT_CANCELED)
                    // On failure the watch flag is cleared so that the next redirect is not sent
                    // to requestWatchSignIn.
                    isAuthCodeForWatchRequested = false
                }
            }
        }
        finish()
    }

    public override fun onResume() {
        super.onResume()
        SALog.i(TAG, "onResume")
        // The first onResume follows the launch of the browser flow; later ones mean the user came
        // back from it.
        if (currentRequest == 0) {
            currentRequest = metaData?.currentRequest ?: 0
        } else if (!isResponseReceived) {
            SALog.i(TAG, "before the activity gets the result, it is closed by user's cancellation")
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    public override fun onDestroy() {
        SALog.i(TAG, "onDestroy")
        // Releases the SDK's browser binding before the activity goes away.
        SaSDKManager.getInstance().unBindCustomTabs()
        super.onDestroy()
    }

    companion object {
        private val TAG: String = "SaWebViewRelayActivity"
        private val scope: String = "offline.access galaxystore.openapi"
        /**
         * Companion fields are static, so they survive a new instance of this activity within the
         * same process.
         */
        private var codeVerifier: String = ""
        private var isAuthCodeForWatchRequested = false
    }
}
