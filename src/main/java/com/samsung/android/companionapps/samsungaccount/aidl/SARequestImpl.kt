/*
 * Binds to the Samsung Account request service and queues each request until the connection
 * arrives. It then registers SACallback and issues the queued access token or sign-in auth code
 * request. bindService() adds the item to requestQueue and starts binding. onServiceConnected()
 * stores the service interface, creates a fresh SACallback, and passes one polled item to
 * registerCallbackAndExecuteItem(), whose registration code is kept for unRegisterCallback().
 * isBind, iSAService and saCallback are shared state that unBindService() and
 * onServiceDisconnected() reset together, and the request methods do not call the service while
 * they are unset.
 */
package com.samsung.android.companionapps.samsungaccount.aidl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.msc.sa.aidl.d
import com.msc.sa.aidl.e_2
import com.msc.sa.aidl.f_2
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionapps.samsungaccount.utils.DeviceSecurityCodeUtil
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionapps.samsungaccount.utils.WatchStatus
import com.samsung.android.plugin.sharedlib.samsungaccount.Config

class SARequestImpl(private val context: Context) : SARequest {
    /**
     * Created anew on each connection and passed with the client credentials in
     * registerCallback(); null while unbound.
     */
    private var saCallback: SACallback? = null
    private var iSAService: f_2? = null
    /**
     * Set through setResultListener() and read by SACallback when an access token result arrives.
     */
    private var resultListener: ((resultCode: Int, data: Bundle?) -> Unit)? = null

    //Keep track of the registration Code
    private var registrationCode: String? = null

    // true while bound to the Samsung Account request service
    private var isBind = false
    private val requestQueue = SARequestQueue()

    // accessTokenAdditional is an array of additional info to be returned with the access token
    private val accessTokenAdditional = arrayOf(
            "user_id", "birthday", "login_id", "login_id_type",
            "cc", "mcc", "region_mcc", "api_server_url", "auth_server_url"
    )

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            SALog.i(TAG, "serviceConnection onServiceConnected")
            // isBind is set again here because bindService() only records whether binding started,
            // and onServiceDisconnected() may have cleared it.
            isBind = true
            iSAService = e_2.s0(service)
            saCallback = SACallback(context, this@SARequestImpl)
            SALog.i(TAG, "requestQueue= " + requestQueue.hasItem())
            // Only one item is polled per connection event; any others remain in requestQueue.
            if (requestQueue.hasItem()) {
                val item = requestQueue.pollRequest()
                registerCallbackAndExecuteItem(item)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            SALog.i(TAG, "serviceConnection onServiceDisconnected")
            iSAService = null
            saCallback = null
            isBind = false
        }
    }

    override fun bindService(type: SARequestQueueItemType?, id: SARequestQueueItemId?, bundle: Bundle?) {
        SALog.i(TAG, "bindService")
        requestQueue.addRequest(type, id, bundle)
        val i = Intent(ACTION_SAMSUNG_ACCOUNT_REQUEST_SERVICE)
        i.setClassName(SAMSUNG_ACCOUNT_CLIENT_PACKAGE, SAMSUNG_ACCOUNT_CLASS_NAME)
        // The request is queued before binding so it is already waiting when onServiceConnected()
        // runs; isBind takes the return value of Context.bindService, true when binding was
        // started.
        isBind = context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun getResultListener(): ((resultCode: Int, data: Bundle?) -> Unit)? {
        return resultListener
    }

    override fun isBind(): Boolean {
        return isBind
    }

    override fun registerCallback(bundle: Bundle?, id: SARequestQueueItemId): String? {
        SALog.i(TAG, "registerCallback")
        val packageName = context.packageName
        try {
            SALog.i(TAG, "saCallback = $saCallback")
            // If iSAService is null the !! throws, and the catch treats that like any other
            // failure, leaving registrationCode null.
            registrationCode = (iSAService!! as d).s0(
                    id.clientId,
                    id.clientSecret,
                    packageName,
                    saCallback
            )
        } catch (e: Exception) {
            SALog.e(TAG, "exception in first registerCallback")
            registrationCode = null
        }
        // A null result from the first attempt, whether returned or caused by an exception,
        // triggers one more attempt with the same arguments; if that also fails, null is returned
        // and registerCallbackAndExecuteItem() sends no request.
        if (registrationCode == null) {
            try {
                SALog.i(TAG, "saCallback = $saCallback")
                registrationCode = (iSAService!! as d).s0(
                        id.clientId,
                        id.clientSecret,
                        packageName,
                        saCallback
                )
            } catch (e: Exception) {
                SALog.e(TAG, "exception in second registerCallback")
            }
        }
        return registrationCode
    }

    override fun requestAccessToken(requestId: Int, registrationCode: String?, data: Bundle?): Boolean {
        SALog.i(TAG, "requestAccessToken")
        var isSuccess = false
        // Both are checked because isBind can be true from bindService() before the connection has
        // delivered iSAService.
        if (isBind && iSAService != null) {
            SALog.i(TAG, "requestAccessToken, service is bound")
            // If data is null no keys are added and null is passed to the service.
            data?.putStringArray("additional", accessTokenAdditional)
            try {
                SALog.i(TAG, "requestAccessToken to SA client")
                isSuccess = (iSAService!! as d).t0(requestId, registrationCode, data)
            } catch (e: RemoteException) {
                SALog.e(TAG, "RemoteException in requestAccessToken")
            } catch (e: NullPointerException) {
                SALog.e(TAG, "NullPointerException in requestAccessToken")
            }
        } else {
            SALog.e(TAG, "service Instance is null, isBind: " + isBind + ", iSAService: " + iSAService)
        }
        return isSuccess
    }

    override fun requestSignInDCSAuthCode(requestId: Int, registrationCode: String?, data: Bundle?): Boolean {
        SALog.i(TAG, "requestSignInDCSAuthCode")
        var isSuccess = false
        //When device service has bound with SA
        if (isBind && iSAService != null) {
            SALog.i(TAG, "requestSignInDCSAuthCode: request to SA Client")
            data?.putStringArray("additional", arrayOf("api_server_url", "auth_server_url"))
            data?.putString("replaceable_duid", DeviceSecurityCodeUtil.getDeviceSecurityCode(context))
            data?.putString("replaceable_client_id", "YOUR_SA_CLIENT_ID") // SA watch app client id
            data?.putString("replaceable_client_secret", "YOUR_SA_CLIENT_ID") // SA watch app client secret
            // An empty WatchStatus.deviceId aborts with false before the service is called; keys
            // already put into data stay in it.
            if (WatchStatus.deviceId.isEmpty()) {
                SALog.i(TAG, "device id is empty ")
                return false
            }
            // In kid mode a child user id is required, and an empty one also aborts with false.
            if (SaMainController.isKidMode()) {
                val childUserId = SaMainController.getChildUserId(context, WatchStatus.deviceId)
                if (childUserId.isEmpty()) {
                    SALog.i(TAG, "In kids childUserId is empty")
                    return false
                }
                data?.putString("child_user_id", childUserId)
            }
            data?.putString("state", "alsksdkfkskfskfw")
            try {
                SALog.i(TAG, "requestSignInDCSAuthCode - requestAuthCode")
                isSuccess = (iSAService!! as d).u0(requestId, registrationCode, data)
            } catch (e: Exception) {
                SALog.e(TAG, "exception in requestAuthCode")
            }
        } else {
            SALog.e(TAG, "service Instance is null, isBind: " + isBind + ", iSAService: " + iSAService)
            // Unlike requestAccessToken(), the unbound case here also asks SaMainController to
            // retry the watch sign-in.
            SaMainController.retryWatchSignIn()
        }
        return isSuccess
    }

    override fun setResultListener(resultListener: ((resultCode: Int, data: Bundle?) -> Unit)?) {
        this.resultListener = resultListener
    }

    override fun unBindService(callerName: String) {
        try {
            // State is cleared before unbindService, so later request calls see the service as
            // unbound even if unbinding throws.
            isBind = false
            iSAService = null
            saCallback = null
            context.unbindService(serviceConnection)
            SALog.i(TAG, callerName + ": called unBindService, isBind: " + isBind + ", iSAService: " + iSAService)
        } catch (e: Exception) {
            MessageLog.logError("unBindService(): ", e.message, TAG)
        }
    }

    override fun unRegisterCallback(callerName: String) {
        SALog.i(TAG, "unRegisterCallback caller: $callerName registrationCode: $registrationCode")
        // With no registration code there is nothing to unregister; registrationCode itself is not
        // cleared, and a null iSAService skips the call.
        val registrationCode = registrationCode ?: return
        runCatching {
            (iSAService as d?)?.v0(registrationCode)
        }.onFailure {
            SALog.i(TAG, "unRegisterCallback exception: " + it.message)
        }
    }


    private fun registerCallbackAndExecuteItem(item: SARequestQueueItem?) {
        SALog.i(TAG, "registerCallbackAndExecuteItem")
        // A null item, as on an empty queue, or a null type means nothing is registered or
        // executed.
        if (item == null || item.type == null) {
            SALog.i(TAG, "registerCallbackAndExecuteItem, item is null")
            return
        }
        val registrationCode = registerCallback(item.bundle, item.id)

        // Each type maps to the Config.RequestCode ordinal that SACallback uses to look the
        // request code up again; SA_LOGIN sends SIGN_IN, so its result is handled as a plain
        // sign-in.
        if (registrationCode != null) {
            when (item.type) {
                SARequestQueueItemType.GET_ACCESS_TOKEN -> {
                    requestAccessToken(Config.RequestCode.ACCESS_TOKEN.ordinal,
                            registrationCode, item.bundle)
                }
                SARequestQueueItemType.EXPLICIT_SIGN_IN -> {
                    requestSignInDCSAuthCode(Config.RequestCode.EXPLICIT_SIGN_IN.ordinal,
                            registrationCode, item.bundle)
                }
                SARequestQueueItemType.SA_LOGIN -> {
                    requestSignInDCSAuthCode(Config.RequestCode.SIGN_IN.ordinal,
                            registrationCode, item.bundle)
                }
            }
        }
    }

    companion object {
        private const val TAG = "SARequestImpl"
        private const val ACTION_SAMSUNG_ACCOUNT_REQUEST_SERVICE =
                "com.msc.action.samsungaccount.REQUEST_SERVICE"
        private const val SAMSUNG_ACCOUNT_CLASS_NAME = "com.msc.sa.service.RequestService"
        private const val SAMSUNG_ACCOUNT_CLIENT_PACKAGE = "com.osp.app.signin"
    }
}
