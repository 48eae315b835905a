/*
 * Receives watch messages through the Wearable message API, turns their raw bytes into a Bundle,
 * and dispatches on its ACTIVITY_ACTION string to WatchRequest methods. Payloads are first read as
 * UTF-8 JSON; if that fails, they are read as a parcelled Bundle. Which format arrived is recorded
 * as the watch update status in SaMainController. A payload that fits neither format becomes an
 * empty Bundle, which only logs a missing action.
 */
package com.samsung.android.companionapps.samsungaccount.service

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.companionapps.samsungaccount.SamsungAccountCompanion
import com.samsung.android.companionapps.samsungaccount.utils.JsonBundleConverter
import com.samsung.android.companionapps.samsungaccount.utils.SALog
import com.samsung.android.companionapps.samsungaccount.watch.WatchRequest
import com.samsung.android.companionapps.samsungaccount.watch.WatchRequestImpl
import com.samsung.android.plugin.sharedlib.settings.lib.android.os.VERSION_CODES_BAKLAVA
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class SaReceiverService : WearableListenerService() {
    /**
     * Built when the service is constructed, using the context from SamsungAccountCompanion rather
     * than this service itself.
     */
    private val request: WatchRequest = WatchRequestImpl(SamsungAccountCompanion.getContext())

    private fun bytesToBundle(bytes: ByteArray): Bundle {
        SALog.i(TAG, "bytesToBundle")
        // JSON path: any failure in decoding, parsing or converting falls through to the parcel
        // path below.
        return runCatching {
            val jsonString = String(bytes, StandardCharsets.UTF_8)
            val json = JSONObject(jsonString)
            JsonBundleConverter().jsonToBundle(json)
                .also {
                    SALog.d(TAG, "Watch SAClient updated")
                    // A JSON payload sets the watch update status to false.
                    SaMainController.setWatchSaUpdateStatus(false)
                }
        }.getOrElse {
            // Not JSON: fall back to a parcelled Bundle
            val parcel = Parcel.obtain()
            // Parcel path: any error yields an empty Bundle, and the Parcel is recycled whether
            // the read succeeds or fails.
            runCatching {
                SALog.i(TAG, "Trying to deserialize using parcel")
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                // A null read result becomes an empty Bundle.
                val bundle = parcel.readBundle(parcel.javaClass.classLoader) ?: Bundle()
                bundle.also {
                    SALog.i(TAG, "Watch SA client update available")
                    // Sets true only on SDK levels at or above VERSION_CODES_BAKLAVA. Below that,
                    // a parcel payload leaves the status unchanged.
                    if (Build.VERSION.SDK_INT >= VERSION_CODES_BAKLAVA)
                        SaMainController.setWatchSaUpdateStatus(true)
                }
            }.onFailure { throwable ->
                SALog.e(TAG, "Error deserializing with parcel: $throwable")
            }.getOrDefault(Bundle()).also { parcel.recycle() }
        }
    }

    private fun parseMessageData(data: Bundle) {
        val action = data.getString("ACTIVITY_ACTION")
        // The China agreement flag is handled before the action and independently of it, even when
        // the action is null or unknown.
        if (data.getBoolean("sa_china_agreement")) {
            SaMainController.setChinaServiceNoticeAgreed()
        }
        if (action != null) {
            SALog.i(TAG, "parseMessageData, action : $action")
            // Actions not listed here fall to the empty else branch and are ignored without a log.
            when (action) {
                "ACTION_REQUEST_SIGNIN_VIEW" -> {
                    // The watch login status is reset to none before the sign-in request is
                    // forwarded.
                    SaMainController.updateWatchLoginStatus("none")
                    request.requestSignIn(data)
                }
                "ACTION_REQUEST_CONFIRM_PASSWORD_VIEW" -> request.requestConfirmPasswordView(data)
                "ACTION_REQUEST_LOGIN_ID" -> request.requestLoginId(data)
                "ACTION_REQUEST_OPEN_PERSONAL_INFORMATION" -> request.requestOpenPersonalInfo(data)
                "ACTION_REQUEST_OPEN_PUSH_RECOMMEND_VIEW" -> request.requestOpenPushRecommendView(data)
                "ACTION_REQUEST_TNC_AGREEMENT" -> request.requestTncAgreement(data)
                "ACTION_RESPONSE_SIGN_IN_ERROR" -> request.handleWatchSignInError(data)
                "ACTION_RESPONSE_SIGN_IN_COMPLETED" -> request.sendBroadcastWatchSignInCompleted(data)
                "ACTION_RESPONSE_SIGN_OUT_COMPLETED" -> request.handleWatchSignOutResponse(true, data)
                "ACTION_RESPONSE_SIGN_OUT_ERROR" -> request.handleWatchSignOutResponse(false, data)
                else -> {}
            }
        } else {
            SALog.e(TAG, "parseMessageData, Action key is null")
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // bytesToBundle catches its own parse errors, so a malformed payload reaches
        // parseMessageData as an empty Bundle.
        super.onMessageReceived(messageEvent)
        SALog.i(TAG, "onMessageReceived, SourceNodeId : ${messageEvent.sourceNodeId}, RequestId : ${messageEvent.requestId}")
        val bytes = messageEvent.data
        val bundle = bytesToBundle(bytes)
        parseMessageData(bundle)
    }

    companion object { private const val TAG = "SaReceiverService" }
}
