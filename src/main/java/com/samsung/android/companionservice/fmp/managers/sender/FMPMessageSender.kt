/*
 * Builds the outgoing find-my-phone messages (a finish-alert request, a start-alert response and a
 * stop-alert response), turns each into JSON with Gson, and hands it to the shared
 * CommonMessageSender on FMPConstants.DATA_TRANSFER_PATH toward toNode. The data id that send
 * returns is only logged here. The outcome arrives later through the success or failure callback.
 * Each callback logs it and then passes the same data id, and on failure the reason, to the
 * caller's optional listeners.
 */
package com.samsung.android.companionservice.fmp.managers.sender

import com.google.gson.Gson
import com.samsung.android.companionservice.common.CommonMessageSender
import com.samsung.android.companionservice.fmp.managers.log.FMPLogManager
import com.samsung.android.companionservice.fmp.messages.FMPConstants
import com.samsung.android.companionservice.fmp.messages.FMPFinishAlertReq
import com.samsung.android.companionservice.fmp.messages.FMPStartAlertRes
import com.samsung.android.companionservice.fmp.messages.FMPStopAlertRes

/**
 * Holds no state besides the injected sender. Each call builds a new message object and a new Gson
 * instance, so calls share no data.
 */
class FMPMessageSender(private val commonMessageSender: CommonMessageSender) {
    companion object {
        private const val TAG = "Sender"
    }

    /**
     * Caller-side hook for a confirmed send. It receives the data id that the underlying sender
     * reports to its success callback.
     */
    interface OnSuccessListener {
        fun onMessageSendSuccessful(dataId: Int)
    }

    /**
     * Caller-side hook for a failed send. The reason is passed through unchanged as the integer
     * the underlying sender supplies.
     */
    interface OnFailedListener {
        fun onMessageSendFailed(dataId: Int, reason: Int)
    }

    /**
     * The type string goes into the JSON unchanged, so it should be one of the
     * FMP_FINISH_ALERT_TYPE_* values. msg_id is always the finish-alert request id. Either
     * listener may be null; in that case the outcome is only logged.
     */
    fun sendFmpFinishAlertReq(type: String, toNode: String?, successListener: OnSuccessListener?, failedListener: OnFailedListener?) {
        val fmpFinishAlertReq = FMPFinishAlertReq().apply {
            this.type = type
        }
        val message = Gson().toJson(fmpFinishAlertReq)
        // The id returned here is only logged, so callers learn the id only through their
        // listeners.
        val dataId = commonMessageSender.send(message,
            FMPConstants.DATA_TRANSFER_PATH,
            toNode,
            object : CommonMessageSender.OnSuccessCallBack {
                override fun onMessageSendSuccessful(dataId: Int) {
                    FMPLogManager.i(TAG, "message sending successful [dataId = $dataId]")
                    successListener?.onMessageSendSuccessful(dataId)
                }
            },
            object : CommonMessageSender.OnFailedCallBack {
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    FMPLogManager.i(TAG, "message sending failed [dataId = $dataId, reason = $reason]")
                    failedListener?.onMessageSendFailed(dataId, reason)
                }
            }
        )
        // Logged after send returns, so the line includes the assigned data id together with the
        // target node and the exact JSON payload.
        FMPLogManager.i(TAG, "sending FMPFinishAlertReq [$dataId, $toNode, $message]")
    }

    /**
     * Example: result = false and reason = "during_call" give
     * {"msg_id":"fmp-startalert-rsp","result":false,"reason":"during_call"}. The reason field is
     * sent even on success, so callers always pass some reason string.
     */
    fun sendFmpStartAlertRes(result: Boolean, reason: String, toNode: String?, successListener: OnSuccessListener?, failedListener: OnFailedListener?) {
        val fmpStartAlertRes = FMPStartAlertRes().apply {
            this.result = result
            this.reason = reason
        }
        val message = Gson().toJson(fmpStartAlertRes)
        val dataId = commonMessageSender.send(message,
            FMPConstants.DATA_TRANSFER_PATH,
            toNode,
            object : CommonMessageSender.OnSuccessCallBack {
                override fun onMessageSendSuccessful(dataId: Int) {
                    FMPLogManager.i(TAG, "message sending successful [dataId = $dataId]")
                    successListener?.onMessageSendSuccessful(dataId)
                }
            },
            object : CommonMessageSender.OnFailedCallBack {
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    FMPLogManager.i(TAG, "message sending failed [dataId = $dataId, reason = $reason]")
                    failedListener?.onMessageSendFailed(dataId, reason)
                }
            }
        )
        FMPLogManager.i(TAG, "sending FMPStartAlertRes [$dataId, $toNode, $message]")
    }

    /**
     * The stop-alert response carries only the result flag and no reason. For example, true gives
     * {"msg_id":"fmp-stopalert-rsp","result":true}.
     */
    fun sendFmpStopAlertRes(result: Boolean, toNode: String?, successListener: OnSuccessListener?, failedListener: OnFailedListener?) {
        val fmpStopAlertRes = FMPStopAlertRes().apply {
            this.result = result
        }
        val message = Gson().toJson(fmpStopAlertRes)
        val dataId = commonMessageSender.send(message,
            FMPConstants.DATA_TRANSFER_PATH,
            toNode,
            object : CommonMessageSender.OnSuccessCallBack {
                override fun onMessageSendSuccessful(dataId: Int) {
                    FMPLogManager.i(TAG, "message sending successful [dataId = $dataId]")
                    successListener?.onMessageSendSuccessful(dataId)
                }
            },
            object : CommonMessageSender.OnFailedCallBack {
                override fun onMessageSendFailed(dataId: Int, reason: Int) {
                    FMPLogManager.i(TAG, "message sending failed [dataId = $dataId, reason = $reason]")
                    failedListener?.onMessageSendFailed(dataId, reason)
                }
            }
        )
        FMPLogManager.i(TAG, "sending FMPStopAlertRes [$dataId, $toNode, $message]")
    }
}
