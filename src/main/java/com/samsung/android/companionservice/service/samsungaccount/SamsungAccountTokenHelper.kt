/*
 * Gets Samsung account data (access token, user id, country code, birthday and related values) for
 * callers and returns it through callbacks. Public request methods add a callback to
 * responseCallbacks and set scope. They then either start an account login through
 * SamsungAccountLoginHelper or, on Samsung devices, bind the account service; once it connects,
 * serviceConnection calls requestAccessToken again, which registers and sends the request. Results
 * reach every waiting caller through fireCallbacks, and failure paths clear the list. The
 * singleton's mutable fields (bound service, registrationCode, scope, pending app ID and retry
 * count) are shared by all requests, and handleRequestSuccess caches returned values in private
 * preferences that later serve country code and birthday requests.
 */
package com.samsung.android.companionservice.service.samsungaccount

import _COROUTINE.a_2
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.DeadObjectException
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import com.msc.sa.aidl.d
import com.msc.sa.aidl.e_2
import com.msc.sa.aidl.f_2
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.utils.PrefUtils
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils

object SamsungAccountTokenHelper {
    /**
     * data is null on most failure paths, but the non-Samsung country-code path sends a bundle
     * holding an empty cc when it reports failure.
     */
    interface ISamsungAccountTokenCallback {
        fun onReceiveTokenResult(isSuccess: Boolean, data: Bundle?)
    }

    private val TAG: String = "SamsungAccountTokenHelper"
    const val PREF_USER_ID_KEY = "user_id"
    const val PREF_ACCESS_TOKEN_KEY = "access_token"
    const val PREF_REFRESH_TOKEN_KEY = "refresh_token"
    const val PREF_AUTH_SERVER_URL_KEY = "auth_server_url"
    const val PREF_CC = "cc"
    private const val PREF_BIRTHDAY = "birthday"
    const val GALAXY_STORE_SCOPE = "galaxystore.openapi"

    private const val SAMSUNG_ACCOUNT_PACKAGE = "com.osp.app.signin"
    private const val SAMSUNG_ACCOUNT_CLASS_NAME = "com.msc.sa.service.RequestService"
    private const val SAMSUNG_ACCOUNT_REQUEST_SERVICE = "com.msc.action.samsungaccount.REQUEST_SERVICE"

    /**
     * Set in onServiceConnected and cleared on disconnect or unbindService; together with
     * saCallback it decides isServiceBound.
     */
    private var iSAService: f_2? = null
    /**
     * Holds the value returned when registering with the service and is passed to t0 and v0. It
     * survives across requests, and registerCallback retries registration only while it is null.
     */
    private var registrationCode: String? = null
    private var saCallback: SamsungAccountCallback? = null
    private var isAccessTokenWithAppIDRequested = false // app ID request waiting for the service connection
    private var appIDForAccessTokenRequest: String = "" // app ID for which the token is requested
    /**
     * Written by isMaxRetry on every requestTokenAndUserInfo call; when true, requestAccessToken()
     * also sends the cached token as expired_access_token.
     */
    private var isExpiredToken = false
    /**
     * Overwritten by each public request method; an empty value means no "scope" key is sent.
     */
    private var scope: String = ""

    const val MAX_RETRY_COUNT = 3
    /**
     * Counts expired-token requests. Example: with tokenExpired true, three calls raise it to 1, 2
     * and 3 and proceed, and the fourth returns before its callback is added. Only
     * handleRequestSuccess sets it back to 0.
     */
    private var retry = 0

    /**
     * Built once when the object is first used. Every access below goes through ?., so with a null
     * pref reads yield empty strings and handleRequestSuccess stores nothing.
     */
    private val pref: SharedPreferences? = a_2.r(HMApplication.getAppContext())
        ?.getSharedPreferences("samsung_account_helper_pref", Context.MODE_PRIVATE)
        .also { if (it == null) { SALog.e(TAG, "SharedPreferences is null") } }

    /**
     * One list is shared by all requests, so a single result answers every caller waiting at that
     * moment; the same callback added twice is called twice.
     */
    val responseCallbacks: ArrayList<ISamsungAccountTokenCallback> by lazy { createResponseCallbackList() }

    /** The callback list, made on first use (StaticCallDispatcher id 23). */
    @JvmStatic
    fun createResponseCallbackList(): ArrayList<ISamsungAccountTokenCallback> = ArrayList()

    /**
     * On a Samsung device a successful login leads to a token request. Elsewhere the login result
     * bundle itself is what the callbacks receive. The callback list is emptied after the login
     * result unless a token request was started, whose result still goes to the waiting callbacks.
     */
    internal val loginCallback: (Boolean, Bundle?) -> Unit = { isSuccess, bundle ->
        SALog.i(TAG, "onSamsungAccountLoginResult() isSuccess : $isSuccess")
        if (isSuccess) {
            if (CommonUtils.isSamsungDevice()) {
                requestAccessToken()
            } else {
                fireCallbacks(isSuccess, bundle)
            }
        } else {
            fireCallbacks(isSuccess, null)
        }
        if (!isSuccess || !CommonUtils.isSamsungDevice() || !checkIfAllowRequestsForKidMode()) {
            clearResponseCallbacks()
        }
    }

    private val serviceConnection: ServiceConnection = object: ServiceConnection {
        // Runs after bindService. Storing both fields makes isServiceBound true, so the re-entered
        // request takes the sending branch instead of binding again.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            SALog.i(TAG, "serviceConnection onServiceConnected()")
            iSAService = e_2.s0(service)
            saCallback = SamsungAccountCallback()
            if (isAccessTokenWithAppIDRequested) {
                SALog.i(TAG, "requestAccessToken with App ID")
                // Cleared before the call because requestAccessToken(appID) sets it to true again,
                // then back to false in its bound branch.
                isAccessTokenWithAppIDRequested = false
                requestAccessToken(appIDForAccessTokenRequest)
            } else {
                SALog.i(TAG, "requestAccessToken")
                requestAccessToken()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            SALog.i(TAG, "serviceConnection onServiceDisconnected()")
            // Nulling both makes the next request bind again.
            iSAService = null
            saCallback = null
        }
    }

    /**
     * Sent under "additional". Of these values, handleRequestSuccess stores only user_id,
     * birthday, cc, auth_server_url and refresh_token, plus access_token.
     */
    private val ADDITIONAL_INFO = arrayOf("user_id",
        "birthday",
        "login_id",
        "login_id_type",
        "cc",
        "mcc",
        "api_server_url",
        "auth_server_url",
        "refresh_token");


    /**
     * Does not empty the list; callers clear it where needed. Each callback runs in its own try,
     * so one throwing callback does not stop the rest, and a DeadObjectException means the remote
     * process holding that callback has died.
     */
    fun fireCallbacks(isSuccess: Boolean, data: Bundle?) {
        SALog.i(TAG, "fireCallbacks")
        for (callback in responseCallbacks) {
            try {
                callback.onReceiveTokenResult(isSuccess, data)
            } catch (e: Throwable) {
                if (e is DeadObjectException) {
                    SALog.i(TAG, "loginCallback(), dead callback")
                } else {
                    SALog.i(TAG, "loginCallback(), Exception: $e")
                }
            }
        }
    }

    /**
     * Android throws IllegalArgumentException when unbinding a connection that is not bound, so
     * this must follow a bindService.
     */
    fun unbindService() {
        HMApplication.getAppContext().unbindService(serviceConnection)
        iSAService = null
        saCallback = null
    }

    /**
     * Does nothing unless both the service and a registration code exist; failures are only
     * logged, and registrationCode keeps its value.
     */
    fun unregisterCallback() {
        if (iSAService != null && registrationCode != null) {
            try {
                (iSAService!! as d).v0(registrationCode)
            } catch (e: RuntimeException) {
                SALog.e(TAG, "RuntimeException in unregisterCallback : $e")
            } catch (e: RemoteException) {
                SALog.e(TAG, "RemoteException in unregisterCallback : $e")
            }
        }
    }

    /**
     * On an unbound service this only binds and returns, and the actual request is sent from
     * onServiceConnected. On a non-Samsung device it does nothing, and the waiting callbacks stay
     * in the list.
     */
    private fun requestAccessToken() {
        // Reports failure but leaves the list as it is; loginCallback clears it afterwards.
        if (!checkIfAllowRequestsForKidMode()) {
            fireCallbacks(false, null)
            return
        }
        val isSamsungDevice: Boolean = CommonUtils.isSamsungDevice()
        SALog.i(TAG, "requestAccessToken, isSamsungDevice: $isSamsungDevice")
        if (isSamsungDevice) {
            if (!isServiceBound()) {
                bindService()
            } else {
                var result = false
                val bundle: Bundle = Bundle()
                bundle.putStringArray("additional", ADDITIONAL_INFO)
                // True only when the last requestTokenAndUserInfo call passed tokenExpired; an
                // empty cache adds no key.
                if (isExpiredToken) {
                    val expiredAccessToken: String = pref?.getString(PREF_ACCESS_TOKEN_KEY, "") ?: ""
                    if (!TextUtils.isEmpty(expiredAccessToken)) {
                        SALog.i(
                            TAG,
                            "requestAccessToken() add expired token to get a refresh one"
                        )
                        bundle.putString("expired_access_token", expiredAccessToken)
                    }
                }
                if (scope.isNotEmpty()) {
                    bundle.putString("scope", scope)
                }
                // Registration must come first because t0 takes the registrationCode it produces.
                registerCallback()
                try {
                    // result stays false when t0 throws; a false result answers the waiting
                    // callbacks with failure and removes them.
                    result = (iSAService!! as d).t0(0, registrationCode, bundle)
                } catch (e: RuntimeException) {
                    SALog.e(TAG, "RuntimeException in requestAccessToken")
                } catch (e: RemoteException) {
                    SALog.e(TAG, "RemoteException in requestAccessToken")
                }


                SALog.d(TAG, "requestAccessToken() requestResult : $result")
                // A true result leaves the waiting callbacks in the list.
                if (!result) {
                    fireCallbacks(false, null)
                    clearResponseCallbacks()
                }
            }
        }
    }

    /**
     * Unlike the no-argument overload, this one never sends an expired token and registers with
     * appID in place of Config.WM_CLIENT_ID.
     */
    private fun requestAccessToken(appID: String) {
        if (!checkIfAllowRequestsForKidMode()) {
            fireCallbacks(false, null)
            return
        }
        val isSamsungDevice: Boolean = CommonUtils.isSamsungDevice()
        SALog.i(TAG, "requestAccessToken (appId), isSamsungDevice: $isSamsungDevice")
        if (isSamsungDevice) {
            // Set before binding so onServiceConnected routes back to this overload with the
            // stored appID.
            isAccessTokenWithAppIDRequested = true
            appIDForAccessTokenRequest = appID
            if (!isServiceBound()) {
                bindService()
            } else {
                isAccessTokenWithAppIDRequested = false
                var result = false
                val bundle: Bundle = Bundle()
                bundle.putStringArray("additional", ADDITIONAL_INFO)
                if (scope.isNotEmpty()) {
                    bundle.putString("scope", scope)
                }
                registerCallback(appID)
                try {
                    result = (iSAService!! as d).t0(0, registrationCode, bundle)
                } catch (e: RuntimeException) {
                    SALog.e(TAG, "RuntimeException in requestAccessToken (appId)")
                } catch (e: RemoteException) {
                    SALog.e(TAG, "RemoteException in requestAccessToken (appId)")
                }
                SALog.d(TAG, "requestAccessToken (appId) requestResult : $result")
                if (!result) {
                    fireCallbacks(false, null)
                    clearResponseCallbacks()
                }
            }
        }
    }

    /**
     * Adds without checking for duplicates.
     */
    private fun addResponseCallbacks(callback: ISamsungAccountTokenCallback) {
        SALog.i(TAG, "addResponseCallbacks, callback = $callback")
        responseCallbacks.add(callback)
    }

    fun clearResponseCallbacks() {
        SALog.i(TAG, "clearResponseCallbacks")
        responseCallbacks.clear()
    }

    /**
     * context is used only to start a login on non-Samsung devices; Samsung devices go straight to
     * the service request.
     */
    private fun handleToken(context: Context) {
        SALog.d(TAG, "handleToken() isExpiredToken : $isExpiredToken, hasToken : ${!TextUtils.isEmpty(pref?.getString(PREF_ACCESS_TOKEN_KEY, ""))}")

        val isSamsungDevice: Boolean = CommonUtils.isSamsungDevice()

        SALog.d(TAG, "handleToken() isSamsungDevice? $isSamsungDevice")
        if (isSamsungDevice) {
            requestAccessToken()
        } else {
            SamsungAccountLoginHelper.requestSamsungAccountLogin(context, scope, loginCallback)
        }
    }

    private fun checkIfAllowRequestsForKidMode(): Boolean {
        val watchLoginStatus = SaMainController.getWatchLoginStatus()
        SALog.i(TAG, "watchLoginStatus: $watchLoginStatus")
        // In kid mode, requests are allowed only after OOBE is completed
        // or while the watch login is "requested" or "completed".
        val allowRequestsForKidMode = !SaMainController.isKidMode() ||
                SaMainController.isOobeCompleted(HMApplication.getAppContext()) ||
                (watchLoginStatus == "completed" || watchLoginStatus == "requested")

        SALog.i(TAG, "checkIfAllowRequestsForKidMode: $allowRequestsForKidMode")
        return allowRequestsForKidMode
    }

    private fun getSamsungAccountInfoFromPref(key: String): String {
        // Reads the key from the "scs_pref_HM" preference file; a missing value becomes "".
        return PrefUtils.getPreferenceWithFilename(HMApplication.getAppContext(), "", "scs_pref_HM", key)?: ""
    }

    /**
     * Answers directly except on a Samsung-device cache miss, which goes through the shared token
     * flow. When no account is signed in, it reports failure with null data.
     */
    fun requestCountryCode(context: Context, callback: ISamsungAccountTokenCallback) {
        SALog.i(TAG, "requestCountryCode");
        if (SamsungAccountUtils.isSignedIn(context)) {
            if (CommonUtils.isSamsungDevice()) {
                val countryCodeFromCache = pref?.getString(PREF_CC, "") ?: ""
                if (countryCodeFromCache.isNotEmpty()) {
                    SALog.i(TAG, "return country code from cache.");
                    val bundle = Bundle()
                    bundle.putString(PREF_CC, countryCodeFromCache)
                    callback.onReceiveTokenResult(true, bundle)
                } else {
                    // tokenExpired false means isMaxRetry never blocks, and the default scope ""
                    // replaces any earlier scope.
                    requestTokenAndUserInfo(context, false, callback)
                }
            } else {
                var isSuccessful = false
                // On other devices, success means the stored cc is non-empty; the value is read a
                // second time for the bundle.
                if (getSamsungAccountInfoFromPref(PREF_CC).isNotEmpty()) {
                    isSuccessful = true
                }
                val bundle = Bundle()
                bundle.putString(PREF_CC, getSamsungAccountInfoFromPref(PREF_CC))
                callback.onReceiveTokenResult(isSuccessful, bundle)
            }
        } else {
            callback.onReceiveTokenResult(false, null)
        }
    }

    fun requestTokenAndUrl(context: Context, tokenExpired: Boolean, callback: ISamsungAccountTokenCallback) {
        SALog.i(TAG, "requestTokenAndUrl, isSamsungDevice: ${CommonUtils.isSamsungDevice()}");
        // Differs from requestTokenAndUserInfo only by forcing GALAXY_STORE_SCOPE.
        requestTokenAndUserInfo(context, tokenExpired, callback, GALAXY_STORE_SCOPE)
    }

    /**
     * Has a side effect: it stores the flag in isExpiredToken for requestAccessToken to read. It
     * counts only expired-token calls and blocks once retry has reached MAX_RETRY_COUNT.
     */
    private fun isMaxRetry(isExpiredToken: Boolean): Boolean {
        this.isExpiredToken = isExpiredToken
        SALog.d(TAG, "retryRequest, tokenExpired: $isExpiredToken, count: ($retry/$MAX_RETRY_COUNT)")

        if (this.isExpiredToken && retry == MAX_RETRY_COUNT) {
            return true
        } else if (this.isExpiredToken) {
            ++retry
        }
        return false
    }

    /**
     * The retry check runs before the callback is added, so a blocked call leaves no entry. scope
     * must be set before handleToken or the login request, because both read it.
     */
    fun requestTokenAndUserInfo(context: Context, tokenExpired: Boolean, callback: ISamsungAccountTokenCallback, specificScope: String = "") {
        SALog.i(TAG, "requestTokenAndUserInfo, isSamsungDevice: ${CommonUtils.isSamsungDevice()}");

        if (isMaxRetry(tokenExpired)) {
            return
        }

        addResponseCallbacks(callback)

        scope = specificScope

        val isSingedIn = SamsungAccountUtils.isSignedIn(context)
        SALog.d(TAG, "isSignedIn: $isSingedIn")
        if (isSingedIn) {
            handleToken(context)
        } else {
            SamsungAccountLoginHelper.requestSamsungAccountLogin(context, scope, loginCallback)
        }
    }

    /**
     * On a cache miss it calls handleToken directly and skips isMaxRetry, so isExpiredToken keeps
     * the value from the last requestTokenAndUserInfo call.
     */
    fun requestBirthDayInfo(context: Context, callback: ISamsungAccountTokenCallback) {
        SALog.i(TAG, "requestBirthDayInfo()");
        scope = ""
        val isSamsungDevice: Boolean = CommonUtils.isSamsungDevice()
        if (isSamsungDevice) {
            val isSignedIn = SamsungAccountUtils.isSignedIn(context)
            SALog.d(TAG, "isSignedIn: $isSignedIn")
            if (isSignedIn) {
                val birthdayFromCache = pref?.getString(PREF_BIRTHDAY, "") ?: ""
                if (birthdayFromCache.isNotEmpty()) {
                    SALog.i(TAG, "return birthday from cache.");
                    val bundle = Bundle()
                    bundle.putString(PREF_BIRTHDAY, birthdayFromCache)
                    callback.onReceiveTokenResult(true, bundle)
                } else {
                    addResponseCallbacks(callback)
                    handleToken(context)
                }
            } else {
                SALog.i(TAG, "requestBirthDayInfo, has no Samsung account signed in.");
                callback.onReceiveTokenResult(false, null)
            }
        } else {
            // Success is judged by a stored access token, so the birthday sent may still be empty.
            if (getSamsungAccountInfoFromPref(PREF_ACCESS_TOKEN_KEY).isNotEmpty()) {
                SALog.i(TAG, "requestBirthDayInfo, non-Samsung device: get birthday");
                val bundle = Bundle()
                bundle.putString(PREF_BIRTHDAY, getSamsungAccountInfoFromPref(PREF_BIRTHDAY))
                callback.onReceiveTokenResult(true, bundle)
            } else {
                SALog.i(TAG, "requestBirthDayInfo, non-Samsung device: no Samsung account");
                callback.onReceiveTokenResult(false, null)
            }
        }
    }

    /**
     * Skips the signed-in check and the retry limit. On non-Samsung devices
     * requestAccessToken(appID) returns without answering, and the callback stays in the list.
     */
    fun requestAccessTokenWithAppId(appId: String,
                                    callback: ISamsungAccountTokenCallback,
                                    scope: String = "") {
        SALog.i(TAG, "requestAccessTokenWithAppId, isSamsungDevice: ${CommonUtils.isSamsungDevice()}");
        addResponseCallbacks(callback)
        this.scope = scope
        requestAccessToken(appId)
    }

    /**
     * Each stored key equals the bundle key it reads, with missing values saved as "". apply
     * writes asynchronously, and no callbacks are fired here.
     */
    fun handleRequestSuccess(bundle: Bundle) {
        retry = 0
        pref?.let { sharedPref ->
            with (sharedPref.edit()) {
                putString(PREF_ACCESS_TOKEN_KEY, bundle.getString("access_token", ""))
                putString(PREF_USER_ID_KEY, bundle.getString("user_id", ""))
                putString(PREF_REFRESH_TOKEN_KEY, bundle.getString("refresh_token", ""))
                putString(PREF_AUTH_SERVER_URL_KEY, bundle.getString("auth_server_url", ""))
                putString(PREF_CC, bundle.getString("cc", ""))
                putString(PREF_BIRTHDAY, bundle.getString("birthday", ""))
                apply()
            }
        }
    }

    private fun toBundle() {
        val bundle = Bundle()
        pref?.let { sharedPref ->
            bundle.putString(
                PREF_ACCESS_TOKEN_KEY,
                sharedPref.getString(PREF_ACCESS_TOKEN_KEY, "")
            )
            bundle.putString(
                PREF_USER_ID_KEY,
                sharedPref.getString(PREF_USER_ID_KEY, "")
            )
            bundle.putString(
                PREF_REFRESH_TOKEN_KEY,
                sharedPref.getString(PREF_REFRESH_TOKEN_KEY, "")
            )
            bundle.putString(
                PREF_AUTH_SERVER_URL_KEY,
                sharedPref.getString(PREF_AUTH_SERVER_URL_KEY, "")
            )
        }
    }

    /**
     * Targets the account service by explicit package and class; the boolean from bindService is
     * not checked, and the request continues in onServiceConnected.
     */
    private fun bindService() {
        val serviceIntent = Intent().apply {
            action = SAMSUNG_ACCOUNT_REQUEST_SERVICE
            setClassName(SAMSUNG_ACCOUNT_PACKAGE, SAMSUNG_ACCOUNT_CLASS_NAME)
        }
        HMApplication.getAppContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun isServiceBound(): Boolean {
        // Both must be set, which happens only together in onServiceConnected.
        val result = iSAService != null && saCallback != null
        SALog.i(TAG, "isServiceBound: $result")
        return result
    }

    /**
     * Registers with Config.WM_CLIENT_ID and saCallback. A second attempt runs only if
     * registrationCode is still null, so a failure while an earlier code exists keeps that older
     * code.
     */
    private fun registerCallback() {
        val clientId = Config.WM_CLIENT_ID;
        val appPkgName = HMApplication.getAppContext().packageName
        try {
            registrationCode = (iSAService!! as d).s0(
                clientId,
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456",
                appPkgName,
                saCallback
            )
        } catch (e: java.lang.Exception) {
            SALog.e(TAG, "exception in first registerCallback : $e")
        }
        if (registrationCode == null) {
            try {
                registrationCode = (iSAService!! as d).s0(
                    clientId,
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456",
                    appPkgName,
                    saCallback
                )
            } catch (e: java.lang.Exception) {
                SALog.e(TAG, "exception in second registerCallback : $e")
            }
        }
    }

    /**
     * Same two-attempt registration as registerCallback(), but with appID as the client id.
     */
    private fun registerCallback(appID: String) {
        val appPkgName = HMApplication.getAppContext().packageName
        try {
            registrationCode = (iSAService!! as d).s0(
                appID,
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456",
                appPkgName,
                saCallback
            )
        } catch (e: java.lang.Exception) {
            SALog.e(TAG, "exception in first registerCallback (appId) : $e")
        }
        if (registrationCode == null) {
            try {
                registrationCode = (iSAService!! as d).s0(
                    appID,
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456",
                    appPkgName,
                    saCallback
                )
            } catch (e: java.lang.Exception) {
                SALog.e(TAG, "exception in second registerCallback (appId) : $e")
            }
        }
    }
}
