/*
 * Each public send method builds one message object from the messages package and copies its
 * arguments into that object's fields. It then turns the object into JSON with a fresh Gson
 * instance and passes the string, a path and the target node to the injected CommonMessageSender.
 * Two anonymous callbacks go with every send. Each callback logs the outcome and then forwards the
 * data id, and on failure a reason, to the caller's optional listener. Every method uses the same
 * path except the reset request, which uses its own. The class holds no state besides the injected
 * sender, so nothing requires the methods to be called in a particular order.
 */
package com.samsung.android.companionservice.fmw.managers

import com.google.gson.Gson
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.fmw.log.FMWLogManager
import com.samsung.android.companionservice.fmw.messages.FMWCurrentStateReq
import com.samsung.android.companionservice.fmw.messages.FMWFinishAlertRes
import com.samsung.android.companionservice.fmw.messages.FMWLockDeviceReq
import com.samsung.android.companionservice.fmw.messages.FMWResetWatchReq
import com.samsung.android.companionservice.fmw.messages.FMWStartAlertReq
import com.samsung.android.companionservice.fmw.messages.FMWStopAlertReq
import com.samsung.android.companionservice.fmw.messages.FMWUnlockDeviceReq
import com.samsung.android.companionservice.fmw.messages.FMWUnlockDeviceRes
import com.samsung.android.companionservice.fmw.messages.FMWUpdateInfoReq

/**
 * The constructor takes the shared CommonMessageSender that performs every send. Each method below
 * repeats the same build, serialize, send and log steps, and differs only in the message type, the
 * fields it sets and the path it uses.
 */
class FMWMessageSender
    (private val commonMessageSender: CommonMessageSender) {
    // The connectionType value is copied into the request unchanged, with no range check here, so
    // any Int reaches the receiver as given.
    fun sendFmwCurrentStateReq(
        connectionType: Int,
        toNode: String?,
        successListener: OnSuccessListener?,
        failedListener: OnFailedListener?
    ) {
        val req = FMWCurrentStateReq()
        req.connectionType = connectionType
        // A new Gson is created on every call, so the JSON keys come from FMWCurrentStateReq's own
        // field names. Renaming those fields changes what the receiver sees.
        val messageReq = Gson().toJson(req)
        // The id that send returns is kept only for the log line below. The callbacks get their
        // own dataId parameter from CommonMessageSender, which is the value they pass on to the
        // listeners.
        val dataId = commonMessageSender.send(messageReq, "/w_apps_find_my_watch", toNode, object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                FMWLogManager.i(TAG, "onMessageSendSuccessful: dataId=$dataId")
                // Both listeners may be null. In that case the outcome is only written to the log
                // and the caller is not told anything.
                successListener?.onMessageSendSuccessful(dataId)
            }
        }, object : CommonMessageSender.OnFailedCallBack {
            override fun onMessageSendFailed(dataId: Int, reason: Int) {
                FMWLogManager.e(TAG, "onMessageSendFailed: dataId=$dataId, reason=$reason")
                // The reason code is forwarded exactly as CommonMessageSender reports it. This
                // class does not interpret it.
                failedListener?.onMessageSendFailed(dataId, reason)
            }
        })
        FMWLogManager.i(TAG, "sendFmwCurrentStateReq: id=$dataId, node=$toNode, $messageReq]")
    }

    // The status argument is stored in the response's result field, so callers pass true or false
    // for whatever outcome the receiver expects.
    fun sendFmwFinishAlertRes(
        status: Boolean,
        toNode: String?,
        successListener: OnSuccessListener?,
        failedListener: OnFailedListener?
    ) {
        val res = FMWFinishAlertRes()
        res.result = status
        val messageReq = Gson().toJson(res)
        val dataId = commonMessageSender.send(messageReq, "/w_apps_find_my_watch", toNode, object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                FMWLogManager.i(TAG, "onMessageSendSuccessful: dataId=$dataId")
                successListener?.onMessageSendSuccessful(dataId)
            }
        }, object : CommonMessageSender.OnFailedCallBack {
            override fun onMessageSendFailed(dataId: Int, reason: Int) {
                FMWLogManager.e(TAG, "onMessageSendFailed: dataId=$dataId, reason=$reason")
                failedListener?.onMessageSendFailed(dataId, reason)
            }
        })
        FMWLogManager.i(TAG, "sendFmwFinishAlertRes: id=$dataId, node=$toNode, $messageReq]")
    }

    // The PIN and contactInfo are non-null Strings that go into the JSON body as given. Neither
    // value is checked for length or format before sending.
    fun sendFmwLockDeviceReq(
        pin: String,
        contactInfo: String,
        toNode: String?,
        successListener: OnSuccessListener?,
        failedListener: OnFailedListener?
    ) {
        val req = FMWLockDeviceReq()
        req.lockPin = pin
        req.contactInfo = contactInfo
        val messageReq = Gson().toJson(req)
        val dataId = commonMessageSender.send(messageReq, "/w_apps_find_my_watch", toNode, object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                FMWLogManager.i(TAG, "onMessageSendSuccessful: dataId=$dataId")
                successListener?.onMessageSendSuccessful(dataId)
            }
        }, object : CommonMessageSender.OnFailedCallBack {
            override fun onMessageSendFailed(dataId: Int, reason: Int) {
                FMWLogManager.e(TAG, "onMessageSendFailed: dataId=$dataId, reason=$reason")
                failedListener?.onMessageSendFailed(dataId, reason)
            }
        })
        // The message carries the lock PIN, so its body is not logged
        FMWLogManager.i(TAG, "sendFmwLockDeviceReq: id=$dataId, node=$toNode]")
    }

    // Nothing from the arguments goes into this request, so the body is whatever FMWResetWatchReq
    // serializes to by default. It is the only message sent on the reset path rather than the
    // shared path.
    fun sendFmwResetWatchReq(
        toNode: String?,
        successListener: OnSuccessListener?,
        failedListener: OnFailedListener?
    ) {
        val req = FMWResetWatchReq()
        val messageReq = Gson().toJson(req)
        // Because the path differs from the other methods, a receiver listening only on the shared
        // path will not see this message.
        val dataId = commonMessageSender.send(messageReq, "/wcs_extension/internal/reset", toNode, object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                FMWLogManager.i(TAG, "onMessageSendSuccessful: dataId=$dataId")
                successListener?.onMessageSendSuccessful(dataId)
            }
        }, object : CommonMessageSender.OnFailedCallBack {
            override fun onMessageSendFailed(dataId: Int, reason: Int) {
                FMWLogManager.e(TAG, "onMessageSendFailed: dataId=$dataId, reason=$reason")
                failedListener?.onMessageSendFailed(dataId, reason)
            }
        })
        FMWLogManager.i(TAG, "sendFmwResetWatchReq: id=$dataId, node=$toNode, $messageReq]")
    }

    // Like the stop and unlock requests, this request takes no payload arguments. Only the message
    // type, and any defaults that type sets, tell the receiver what action is wanted.
    fun sendFmwStartAlertReq(
        toNode: String?,
        successListener: OnSuccessListener?,
        failedListener: OnFailedListener?
    ) {
        val req = FMWStartAlertReq()
        val messageReq = Gson().toJson(req)
        val dataId = commonMessageSender.send(messageReq, "/w_apps_find_my_watch", toNode, object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                FMWLogManager.i(TAG, "onMessageSendSuccessful: dataId=$dataId")
                successListener?.onMessageSendSuccessful(dataId)
            }
        }, object : CommonMessageSender.OnFailedCallBack {
            override fun onMessageSendFailed(dataId: Int, reason: Int) {
                FMWLogManager.e(TAG, "onMessageSendFailed: dataId=$dataId, reason=$reason")
                failedListener?.onMessageSendFailed(dataId, reason)
            }
        })
        FMWLogManager.i(TAG, "sendFmwStartAlertReq: id=$dataId, node=$toNode, $messageReq]")
    }

    // This method has the same shape as the start request, but it serializes FMWStopAlertReq
    // instead.
    fun sendFmwStopAlertReq(
        toNode: String?,
        successListener: OnSuccessListener?,
        failedListener: OnFailedListener?
    ) {
        val req = FMWStopAlertReq()
        val messageReq = Gson().toJson(req)
        val dataId = commonMessageSender.send(messageReq, "/w_apps_find_my_watch", toNode, object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                FMWLogManager.i(TAG, "onMessageSendSuccessful: dataId=$dataId")
                successListener?.onMessageSendSuccessful(dataId)
            }
        }, object : CommonMessageSender.OnFailedCallBack {
            override fun onMessageSendFailed(dataId: Int, reason: Int) {
                FMWLogManager.e(TAG, "onMessageSendFailed: dataId=$dataId, reason=$reason")
                failedListener?.onMessageSendFailed(dataId, reason)
            }
        })
        FMWLogManager.i(TAG, "sendFmwStopAlertReq: id=$dataId, node=$toNode, $messageReq]")
    }

    // Only the message type marks this as an unlock request. No PIN or other field is set before
    // sending.
    fun sendFmwUnlockDeviceReq(
        toNode: String?,
        successListener: OnSuccessListener?,
        failedListener: OnFailedListener?
    ) {
        val req = FMWUnlockDeviceReq()
        val messageReq = Gson().toJson(req)
        val dataId = commonMessageSender.send(messageReq, "/w_apps_find_my_watch", toNode, object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                FMWLogManager.i(TAG, "onMessageSendSuccessful: dataId=$dataId")
                successListener?.onMessageSendSuccessful(dataId)
            }
        }, object : CommonMessageSender.OnFailedCallBack {
            override fun onMessageSendFailed(dataId: Int, reason: Int) {
                FMWLogManager.e(TAG, "onMessageSendFailed: dataId=$dataId, reason=$reason")
                failedListener?.onMessageSendFailed(dataId, reason)
            }
        })
        FMWLogManager.i(TAG, "sendFmwUnlockDeviceReq: id=$dataId, node=$toNode, $messageReq]")
    }

    // The result flag is copied into FMWUnlockDeviceRes, so the reply carries just that one
    // boolean beyond the type's defaults.
    fun sendFmwUnlockDeviceRes(
        result: Boolean,
        toNode: String?,
        successListener: OnSuccessListener?,
        failedListener: OnFailedListener?
    ) {
        val res = FMWUnlockDeviceRes()
        res.result = result
        val messageReq = Gson().toJson(res)
        val dataId = commonMessageSender.send(messageReq, "/w_apps_find_my_watch", toNode, object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                FMWLogManager.i(TAG, "onMessageSendSuccessful: dataId=$dataId")
                successListener?.onMessageSendSuccessful(dataId)
            }
        }, object : CommonMessageSender.OnFailedCallBack {
            override fun onMessageSendFailed(dataId: Int, reason: Int) {
                FMWLogManager.e(TAG, "onMessageSendFailed: dataId=$dataId, reason=$reason")
                failedListener?.onMessageSendFailed(dataId, reason)
            }
        })
        FMWLogManager.i(TAG, "sendFmwUnlockDeviceRes: id=$dataId, node=$toNode, $messageReq]")
    }

    // The name argument is stored in contactInfo, the same field the lock request fills from its
    // contactInfo argument. The receiver therefore sees the same key in both messages.
    fun sendFmwUpdateInfoReq(
        name: String,
        toNode: String?,
        successListener: OnSuccessListener?,
        failedListener: OnFailedListener?
    ) {
        val req = FMWUpdateInfoReq()
        // No null check is needed because name is a non-null String. An empty string is still sent
        // as given.
        req.contactInfo = name
        val messageReq = Gson().toJson(req)
        val dataId = commonMessageSender.send(messageReq, "/w_apps_find_my_watch", toNode, object : CommonMessageSender.OnSuccessCallBack {
            override fun onMessageSendSuccessful(dataId: Int) {
                FMWLogManager.i(TAG, "onMessageSendSuccessful: dataId=$dataId")
                successListener?.onMessageSendSuccessful(dataId)
            }
        }, object : CommonMessageSender.OnFailedCallBack {
            override fun onMessageSendFailed(dataId: Int, reason: Int) {
                FMWLogManager.e(TAG, "onMessageSendFailed: dataId=$dataId, reason=$reason")
                failedListener?.onMessageSendFailed(dataId, reason)
            }
        })
        FMWLogManager.i(TAG, "sendFmwUpdateInfoReq: id=$dataId, node=$toNode, $messageReq]")
    }

    // This is a fun interface, so callers can pass a lambda. The dataId it receives is the one
    // CommonMessageSender supplied to the success callback.
    fun interface OnSuccessListener {
        fun onMessageSendSuccessful(dataId: Int)
    }

    // This is also a fun interface. It receives both the data id and the reason code, forwarded
    // without change from the failure callback.
    fun interface OnFailedListener {
        fun onMessageSendFailed(dataId: Int, reason: Int)
    }

    companion object {
        /**
         * TAG is the log tag for every success, failure and send line written by this class.
         */
        private const val TAG = "Sender"
    }
}
