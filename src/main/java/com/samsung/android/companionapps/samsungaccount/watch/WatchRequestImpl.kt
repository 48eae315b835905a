/*
 * Handles requests that arrive from the watch by comparing login ids, driving the phone-side
 * sign-in flow and reporting the outcome. requestLoginId is the main entry point: it compares the
 * watch's login id with the phone's or child account's id. It then either sets the watch login
 * status in SaMainController, signs the watch out, or hands off to requestSignIn. requestSignIn in
 * turn fetches an auth code through bindService and saRequest, launches LoginRelayActivity, or
 * sends cached info. Results go out as local broadcasts that carry the node_id, through a
 * LocalBroadcastManager created on first use. The context is held weakly, so each method that
 * needs it logs and does nothing once it is gone.
 */
package com.samsung.android.companionapps.samsungaccount.watch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.samsung.android.companionapps.bixby.util.BixbyUtils
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.aidl.SARequest
import com.samsung.android.companionapps.samsungaccount.aidl.SARequestImpl
import com.samsung.android.companionapps.samsungaccount.aidl.SARequestQueueItemId
import com.samsung.android.companionapps.samsungaccount.aidl.SARequestQueueItemType
import com.samsung.android.companionapps.samsungaccount.data.AuthInfo
import com.samsung.android.companionapps.samsungaccount.preference.AppPref
import com.samsung.android.companionapps.samsungaccount.preference.SaWatchPref
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionapps.samsungaccount.utils.ChildInfoUtil
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionapps.samsungaccount.utils.WatchStatus
import com.samsung.android.companionapps.samsungaccount.view.ConfirmRelayActivity
import com.samsung.android.companionapps.samsungaccount.view.LoginRelayActivity
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.lang.ref.WeakReference

/**
 * Implements the [WatchRequest]
 */
internal class WatchRequestImpl(context: Context) : WatchRequest {

    // weak reference for the context variable
    private val contextRef: WeakReference<Context> = WeakReference(context)

    // to broadcast message to notify account loading status
    private var localBroadCastManager: LocalBroadcastManager? = null

    // sends requests to the account service
    private val saRequest: SARequest = SARequestImpl(context)

    /**
     * Requests account binding to the account application
     */
    private fun bindService(bundle: Bundle?): String {
        // Returns the session string from registerCallback only when the service is already bound.
        // Otherwise it starts the bind, passing the bundle along with an item type, and returns an
        // empty string. For requestAuthCode, that empty string leads to the "register failed"
        // branch.
        SALog.i(TAG, "bindService")

        var time: String = ""
        if (saRequest.isBind()) {
            // bound with account service
            time = saRequest.registerCallback(bundle, SARequestQueueItemId.SA_WATCH) ?: ""
        } else {
            // if unbind, request bind with service
            SALog.i(TAG, "bindService")
            // The item type comes from isExplicitRequest: ACTIVITY_ACTION
            // "ACTION_REQUEST_SIGNIN_VIEW" gives EXPLICIT_SIGN_IN, and any other value, a missing
            // key or a null bundle gives SA_LOGIN.
            saRequest.bindService(
                    if (isExplicitRequest(bundle)) SARequestQueueItemType.EXPLICIT_SIGN_IN else SARequestQueueItemType.SA_LOGIN,
                    SARequestQueueItemId.SA_WATCH,
                    bundle)
        }
        return time
    }

    /**
     * Check if start action is request of signin view
     * @return true if sign in view is requested, false otherwise
     */
    private fun isExplicitRequest(bundle: Bundle?): Boolean {
        var startActivityAction: String? = null
        if (bundle != null) {
            startActivityAction = bundle.getString("ACTIVITY_ACTION")
        }

        // A null bundle or a missing key leaves the action null, which never equals the constant,
        // so the result is false.
        return startActivityAction == "ACTION_REQUEST_SIGNIN_VIEW"
    }

    /**
     * Launches push recommend activity from the account app
     */
    private fun launchPushRecommendActivity(loginPushPopupMode: String) {
        val optContext: Context? = contextRef.get()

        if (optContext != null) {
            // Any exception from building or starting the intent, such as no matching activity, is
            // logged rather than thrown.
            kotlin.runCatching {
                val pushRecommendActivity = Intent().apply {
                    action = "com.samsung.android.samsungaccount.action.PUSH_RECOMMEND_ACTIVITY"
                    setPackage("com.osp.app.signin")
                    putExtra("key_login_push_popup_mode", loginPushPopupMode)
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that
                    // is not an Activity.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }

                optContext.startActivity(pushRecommendActivity)
            }.exceptionOrNull()?.let {
                MessageLog.logError("launchPushRecommendActivity, ", it.message, TAG)
            }
        } else {
            SALog.i(TAG, "launchPushRecommendActivity, no context")
        }
    }

    /**
     * Launches account login activity
     */
    private fun launchSamsungAccountLogin(context: Context, bundle: Bundle?) {
        SALog.i(TAG, "launchSamsungAccountLogin")
        BixbyUtils.turnOnScreen(context)

        val loginActivity = Intent()
        // The whole watch bundle is forwarded unchanged under "BUNDLE" for LoginRelayActivity to
        // read.
        loginActivity.putExtra("BUNDLE", bundle)
        loginActivity.setClass(context, LoginRelayActivity::class.java)
        loginActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(loginActivity)
    }

    /**
     * Sends watch sign in failed broadcast to app component
     */
    private fun sendBroadcastWatchSignInFailed(bundle: Bundle?, errorCode: Int?) {
        val saMainController = SaMainController
        // The status update and finishWatchSamsungAccountSignIn(false) run before the context
        // check, so they happen even when no broadcast can be sent.
        saMainController.updateWatchLoginStatus("failed")
        SALog.i(TAG, "sendBroadcastWatchSignInFailed, WatchLoginState.FAILED")
        saMainController.finishWatchSamsungAccountSignIn(false)

        val optContext = contextRef.get()
        optContext?.let { context ->
            if (null == localBroadCastManager) {
                // The manager is created on first use and kept in the field, shared with
                // sendBroadcastWatchSignInCompleted; this is why the later !! holds.
                localBroadCastManager = LocalBroadcastManager.getInstance(context)
            }

            var nodeId = ""

            bundle?.let {
                // Bundle.getString with a default returns "" when the key is absent, so a null
                // bundle or a missing key both broadcast an empty node_id.
                val nodeIdtemp = bundle.getString("node_id", "")
                nodeIdtemp?.let {
                    nodeId = nodeIdtemp
                }
            }

            SALog.i(TAG, "sendBroadcastWatchSignInFailed(): $nodeId")
            Intent("com.samsung.android.wearable.samsungaccount.action.WATCH_SIGNIN_FAILED").also { intent ->
                intent.putExtra("node_id", nodeId)
                intent.putExtra("ErrorCode", errorCode)

                localBroadCastManager!!.sendBroadcast(intent)
            }
        } ?: SALog.i(TAG, "sendBroadcastWatchSignInFailed() no context")
    }

    /**
     * Shows internet browser url on browser
     */
    private fun showWebUrlOnBrowser(url: String?) {
        // A null or empty url is logged as an error and nothing is launched.
        if (url.isNullOrEmpty()) {
            SALog.e(TAG, "showWebUrlOnBrowser(), url is null or empty")
            return
        }

        kotlin.runCatching {
            val startLink = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startLink.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // If the context has been collected, the safe call skips the launch and nothing is
            // logged.
            contextRef.get()?.startActivity(startLink)
        }.exceptionOrNull()?.let {
            MessageLog.logError("No browser app is available, ", it.message, TAG)
        }
    }

    override fun requestLoginId(bundle: Bundle?) {
        SALog.i(TAG, "requestLoginId")

        val saMainController = SaMainController

        // The login-id timer is cancelled first, so a reply from the watch stops it even when this
        // method returns early below.
        saMainController.cancelRequestTimerForLoginID()

        // A missing login_id or a null bundle becomes "", which the checks below treat as the
        // watch not being signed in.
        val loginId: String = bundle?.getString("login_id", "") ?: ""

        val optContext: Context? = contextRef.get()
        val watchStatus = WatchStatus
        val deviceId = watchStatus.deviceId
        // Without a device id from WatchStatus or a live context, the method returns without
        // changing the watch login status.
        if (deviceId.isEmpty() || null == optContext) {
            SALog.i(TAG, "device id is empty or context is null")
            return
        }

        val nodeId = bundle?.getString("node_id", "") ?: ""
        // The watch's node_id is stored in AppPref, even as "".
        AppPref().setString(optContext, "node_id", nodeId)

        SALog.i(TAG, "nodeId: $nodeId")

        // child mode login
        if (saMainController.isKidMode()) {
            // The child account id is read from the per-device SaWatchPref, falling back to
            // ChildInfoUtil when that is empty.
            var childId = SaWatchPref(optContext, deviceId).getChildAccountId()
            if (childId.isEmpty()) {
                childId = ChildInfoUtil.getChildAccountId(optContext, deviceId)
            }

            SALog.i(TAG, "watchId : ${SamsungAccountUtils.getMaskedString(loginId)}\nchildId : ${SamsungAccountUtils.getMaskedString(childId)}")

            // For example, watch "" or watch "a" with child "b" sets id_confirmed and starts
            // sign-in. Watch "a" with child "a" marks the sign-in completed without sending the
            // completed broadcast.
            if (loginId.isEmpty() || loginId != childId) {
                SALog.i(TAG, "Watch is not signed-in yet with child account")

                SALog.i(TAG, "requestLoginId, WatchLoginState.ID_CONFIRMED")
                saMainController.updateWatchLoginStatus("id_confirmed")
                requestSignIn(bundle)
            } else {
                SALog.i(TAG, "kids signed in status in watch: true")

                // If the status is true, Child mode sign-in is completed already
                saMainController.updateWatchLoginStatus("completed")

                saMainController.finishWatchSamsungAccountSignIn(true)
            }
        } else {
            // On devices where isSamsungDevice is true, the phone id comes from the account app;
            // on other devices it comes from the cached AuthInfo.loginId.
            val loginIdMobile = if (SharedCommonUtils.isSamsungDevice()) SamsungAccountUtils.getSALoginID(optContext) else AuthInfo.loginId

            SALog.d(TAG, "\nwatch : $loginId\nmobile : $loginIdMobile")

            // Both empty is checked first so that two empty ids are not taken as a match. Equal
            // ids (e.g. both "a") broadcast completion only if the status is not already
            // completed, so repeated replies do not broadcast again. Watch "a" with phone "" signs
            // the watch device out. Any other pair, such as watch "" with phone "a", or "a" with
            // "b", sets id_confirmed and starts sign-in.
            if (loginId.isEmpty() && loginIdMobile.isEmpty()) {
                saMainController.updateWatchLoginStatus("none")
            } else if (TextUtils.equals(loginId, loginIdMobile)) {
                if (saMainController.getWatchLoginStatus() != "completed") {
                    sendBroadcastWatchSignInCompleted(bundle)
                }
            } else if (loginIdMobile.isEmpty()) {
                saMainController.handleSamsungAccountSignOut(optContext, deviceId)
            } else {
                SALog.i(TAG, "requestLoginId, WatchLoginState.ID_CONFIRMED")
                saMainController.updateWatchLoginStatus("id_confirmed")
                requestSignIn(bundle)
            }
        }
    }

    override fun requestTncAgreement(bundle: Bundle?) {
        SALog.i(TAG, "requestTncAgreement")

        if (SharedCommonUtils.isSamsungDevice()) {
            TODO("Not yet implemented")
        } else {
            TODO("Not yet implemented")
        }
    }

    override fun requestAuthCode(bundle: Bundle?, nodeId: String?) {
        SALog.i(TAG, "requestAuthCode")

        // sessionId is "" whenever the service was not yet bound, so no auth code is requested on
        // this call.
        val sessionId = bindService(bundle)
        if (!TextUtils.isEmpty(sessionId)) {
            // The request code is the ordinal of EXPLICIT_SIGN_IN or SIGN_IN, chosen by the same
            // ACTIVITY_ACTION check that bindService used.
            val requestCode = if (isExplicitRequest(bundle))
                Config.RequestCode.EXPLICIT_SIGN_IN.ordinal
            else
                Config.RequestCode.SIGN_IN.ordinal

            if (saRequest.requestSignInDCSAuthCode(
                            requestCode,
                            sessionId,
                            bundle)) {
                SALog.i(TAG, "requestAuthCode, request success")
            } else {
                // On a failed request, the service is unbound and the watch login status becomes
                // request_failed.
                saRequest.unBindService("requestAuthCode-watchRequestImpl")
                SALog.i(TAG, "requestAuthCode, WatchLoginState.REQUEST_FAILED")
                SaMainController.updateWatchLoginStatus("request_failed")
            }
        } else {
            SALog.i(TAG, "requestSignIn, register failed")
        }
    }

    override fun requestSignIn(bundle: Bundle?) {
        SALog.i(TAG, "requestSignIn")
        val optContext: Context? = contextRef.get()

        // Where isSamsungDevice is true, a phone already signed in goes straight to
        // requestAuthCode with the bundle's node_id; otherwise the login UI is shown. On other
        // devices, cached info is sent only when both accessToken and authCode are non-empty;
        // otherwise the login UI is shown.
        optContext?.let { context ->
            if (SharedCommonUtils.isSamsungDevice()) {
                if (SamsungAccountUtils.isSignedIn(context)) {
                    val nodeId = bundle?.getString("node_id", "")
                    requestAuthCode(bundle, nodeId)
                } else {
                    launchSamsungAccountLogin(context, bundle)
                }
            } else {
                val hasToken = AuthInfo.accessToken.isNotEmpty() && AuthInfo.authCode.isNotEmpty()
                if (hasToken) {
                    SaMainController.sendCachedInfoForNonSamsungDevice()
                } else {
                    launchSamsungAccountLogin(context, bundle)
                }
            }
        } ?: SALog.i(TAG, "requestSignIn() no context")
    }

    override fun sendBroadcastWatchSignInCompleted(bundle: Bundle?) {
        SALog.i(TAG, "sendBroadcastWatchSignInCompleted, WatchLoginState.COMPLETED")
        val saMainController = SaMainController
        // The status is set to completed and the sign-in finished before the context check, so
        // both still happen when the context is gone.
        saMainController.updateWatchLoginStatus("completed")

        saMainController.finishWatchSamsungAccountSignIn(true)

        val optContext = contextRef.get()
        optContext?.let { context ->
            if (null == localBroadCastManager) {
                localBroadCastManager = LocalBroadcastManager.getInstance(context)
            }

            var nodeId = ""

            bundle?.let {
                val nodeIdtemp = bundle.getString("node_id", "")
                nodeIdtemp?.let {
                    nodeId = nodeIdtemp
                }
            }
            SALog.i(TAG, "sendBroadcastWatchSignInCompleted(): $nodeId")

            // Unlike the failed broadcast, this one carries only node_id and no error code.
            Intent("com.samsung.android.wearable.samsungaccount.action.WATCH_SIGNIN_COMPLETED").also { intent ->
                intent.putExtra("node_id", nodeId)
                localBroadCastManager!!.sendBroadcast(intent)
            }
        } ?: SALog.i(TAG, "sendBroadcastWatchSignInCompleted() no context")
    }

    override fun requestConfirmPasswordView(bundle: Bundle?) {
        SALog.i(TAG, "requestConfirmPasswordView")

        val context = contextRef.get()
        context?.let {
            val confirmActivity = Intent()
            // The watch bundle is forwarded under "BUNDLE" for ConfirmRelayActivity, as with the
            // login relay.
            confirmActivity.putExtra("BUNDLE", bundle)
            confirmActivity.setClass(context, ConfirmRelayActivity::class.java)
            confirmActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(confirmActivity)
        } ?: SALog.i(TAG, "requestConfirmPasswordView() no context")
    }

    override fun handleWatchSignInError(bundle: Bundle?) {
        // getInt returns 0 for a missing key, so errorCode is null only when the bundle is null.
        // Both 0 and null fall to the "unknown error" branch and are still broadcast as failures.
        val errorCode: Int? = bundle?.getInt("error_code")

        when (errorCode) {
            1000 -> SALog.i(TAG, "handleWatchSignInError, network error")
            1001 -> SALog.i(TAG, "handleWatchSignInError, internal error")
            1002 -> SALog.i(TAG, "handleWatchSignInError, bundle is empty.")
            2000 -> SALog.i(TAG, "handleWatchSignInError, api fail")
            2001 -> SALog.i(TAG, "handleWatchSignInError, duplicated")
            else -> SALog.i(TAG, "handleWatchSignInError, unknown error: $errorCode")
        }

        // a duplicated request is not reported as a failure
        if (errorCode != 2001) {
            sendBroadcastWatchSignInFailed(bundle, errorCode)
        }
    }

    override fun handleWatchSignOutResponse(isSuccess: Boolean, bundle: Bundle?) {
        SALog.i(TAG, "handleWatchSignOutResponse, isSuccess: $isSuccess")

        val saMainController = SaMainController
        val loginStatus = saMainController.getWatchLoginStatus()
        // While the status is sync_waiting, a sign-out reply triggers a fresh login-id request to
        // WatchStatus.nodeId and resends the customized service data.
        if (loginStatus == "sync_waiting") {
            val context = contextRef.get()
            context?.let {
                saMainController.sendRequestLoginId(it, WatchStatus.nodeId)
                saMainController.sendCustomizedServiceData(it)
            }
        }

        // The status is reset to none whether or not the sign-out succeeded, and after any
        // requests above were sent.
        saMainController.updateWatchLoginStatus("none")
    }

    override fun requestOpenPersonalInfo(bundle: Bundle?) {
        SALog.i(TAG, "requestOpenPersonalInfo()")

        contextRef.get()?.let { context ->
            if (SamsungAccountUtils.getSamsungAccountVersion(context) >= SA_VERSION_CODE_Q) {
                // The intent has no package or class set, so it is resolved by its action alone;
                // if nothing matches, ActivityNotFoundException is caught and logged.
                val personalInfoActivity = Intent("com.samsung.android.samsungaccount.action.OPEN_PERSONAL_INFORMATION")
                personalInfoActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                try {
                    context.startActivity(personalInfoActivity)
                } catch (e: ActivityNotFoundException) {
                    MessageLog.logError("requestOpenPersonalInfo(), ", e.message, TAG)
                }
            } else {
                SALog.i(TAG, "requestOpenPersonalInfo(), current client version cannot handle this request.")
            }
        } ?: SALog.i(TAG, "requestOpenPersonalInfo() no context")
    }

    override fun requestOpenPushRecommendView(bundle: Bundle?) {
        SALog.i(TAG, "requestOpenPushRecommendView")

        // The mode picks the flow: a password reset or a new sign-in. Devices where
        // isSamsungDevice is true open the account app's activity, and other devices open a web
        // page in a browser instead. A missing or unknown mode is only logged.
        val loginPushPopupMode = bundle?.getString("key_login_push_popup_mode", "")
        if (loginPushPopupMode == "mode_reset_password_otp") {
            SALog.i(TAG, "requestOpenPushRecommendView, reset password attempt")

            if (SharedCommonUtils.isSamsungDevice()) {
                launchPushRecommendActivity("mode_reset_password_otp")
            } else {
                showWebUrlOnBrowser("https://help.example/csweb/faq/searchFaq.do")
            }
        } else if (loginPushPopupMode == "mode_login_push_otp") {
            SALog.i(TAG, "requestOpenPushRecommendView, new sign in attempt")

            if (SharedCommonUtils.isSamsungDevice()) {
                launchPushRecommendActivity("mode_login_push_otp")
            } else {
                showWebUrlOnBrowser("https://account.example/dashboard/intro")
            }
        } else {
            SALog.i(TAG, "requestOpenPushRecommendView, invalid push popup mode")
        }
    }

    companion object {
        private const val TAG = "WatchRequestImpl"
        /**
         * The minimum account app version compared in requestOpenPersonalInfo.
         */
        private const val SA_VERSION_CODE_Q = 1100000000
    }
}
