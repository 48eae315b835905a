/*
 * Decodes wearable messages into MessageObject values and routes each one by its msgId to a
 * handler that deserializes the JSON data and hands it on. NotificationBridgeDataLayer calls parse
 * for messages on its path. parse drops every message until both setMessageWatchCallback and
 * setMessagePhoneCallback have been called, because feature exchange results go to the watch
 * callback and mute sync requests go to the phone callback. Other message kinds go to the history,
 * notifier and watch-only action utilities, or to an EventBus event and a broadcast within this
 * app's package. Each handler catches its own exceptions, so a bad payload is logged rather than
 * thrown to the caller.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer

import android.content.Intent
import android.os.Build

import com.google.android.gms.wearable.MessageEvent
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject as l_2
import com.samsung.android.companionservice.notificationbridge.application.NotificationBridgeApplication
import com.samsung.android.companionservice.notificationbridge.datalayer.define.FeatureExchangeData
import com.samsung.android.companionservice.notificationbridge.datalayer.define.MessageObject
import com.samsung.android.companionservice.notificationbridge.datalayer.define.MutePendingSyncData
import com.samsung.android.companionservice.notificationbridge.datalayer.define.NotificationHistoryFromWatch
import com.samsung.android.companionservice.notificationbridge.datalayer.define.NotificationReplyHistory
import com.samsung.android.companionservice.notificationbridge.datalayer.define.NotificationResetHistory
import com.samsung.android.companionservice.notificationbridge.datalayer.define.ShowOnlyWatchNotificationData
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchFeatureExchangeEvent
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.phone.OnlyWatchNotificationActionUtil
import com.samsung.android.companionservice.notificationbridge.utils.HistoryUtil
import com.samsung.android.sdk.smp.common.util.NotifierUtil
import org.greenrobot.eventbus.EventBus

object MessageParser {
    const val TAG = "MessageParser"

    // Json key
    const val MSG_ID = "msgId"
    const val MSG_TYPE = "msgType"
    const val DATA = "data"

    /**
     * Set through setMessageWatchCallback, and each call replaces the previous one. parse returns
     * early while either this or phoneCallback is null, so both must be registered before messages
     * arrive.
     */
    private var watchCallback: MessageWatchCallback? = null
    private var phoneCallback: MessagePhoneCallback? = null

    /**
     * Returns null when the payload is empty or Gson throws. Otherwise it overwrites any deviceId
     * from the JSON with the sending node's id, which every handler then uses as nodeId.
     */
    private fun convertMessageObject(messageEvent: MessageEvent) : MessageObject? {
        val data = messageEvent.data
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        val message = String(data)
        var msgObj: MessageObject? = null

        if (message.isNotEmpty()) {
            try {
                NBLog.v(TAG, "convertSettingsMessage", message)
                msgObj = GsonBuilder().create().fromJson(message, MessageObject::class.java)
                // Gson can return null for a payload such as the literal null, hence the safe
                // call.
                msgObj?.let {
                    it.deviceId = messageEvent.sourceNodeId
                }
            } catch (e: Exception) {
                NBLog.e(TAG, "convertSettingsMessage", "$e")
                return null
            }
        } else {
            NBLog.e(TAG, "convertSettingsMessage", "message is empty")
            return null
        }

        return msgObj
    }

    /**
     * dataObj is a Gson JsonObject. A missing action or extraInform is passed as an empty string,
     * so doAction always receives non-null values.
     */
    private fun doWatchOnlyNotificationAction(nodeId: String, dataObj: l_2) {
        try {
            val showOnlyWatchNotificationData = GsonBuilder().create().fromJson(dataObj,
                ShowOnlyWatchNotificationData::class.java)

            NBLog.v(TAG, "doWatchOnlyNotificationAction",
                "action : ${showOnlyWatchNotificationData.action} / " +
                        "inform : ${showOnlyWatchNotificationData.extraInform}")

            OnlyWatchNotificationActionUtil.doAction(
                nodeId, showOnlyWatchNotificationData.action ?: "",
                showOnlyWatchNotificationData.extraInform ?: "")
        } catch (e: Exception) {
            NBLog.w(TAG, "doWatchOnlyNotificationAction", "$e")
        }
    }

    /**
     * The watch callback gets the features before the broadcast is sent. If deserialization or the
     * callback throws, the broadcast is skipped.
     */
    private fun processFeatureExchange(nodeId: String, dataObj: l_2) {
        try {
            NBLog.d2(TAG, "processFeatureExchange")
            val featureExchange = GsonBuilder().create().fromJson(dataObj,
                FeatureExchangeData::class.java)

            NBLog.w(TAG, "processFeatureExchange", "$featureExchange")

            watchCallback?.onFeatureExchanged(
                nodeId = nodeId,
                features = featureExchange
            )
            notifyFeatureExchangeForCmc(nodeId)
        } catch (e: Exception) {
            NBLog.e(TAG, "processFeatureExchange", "$e")
        }
    }

    /**
     * setPackage limits delivery to receivers in this app's own package. Nothing is sent while the
     * application context is unavailable.
     */
    private fun notifyFeatureExchangeForCmc(nodeId: String) {
        val appContext = NotificationBridgeApplication.applicationContext
        if (appContext != null) {
            val intent = Intent("com.samsung.android.companionservice.cmc.FEATURE_EXCHANGE_STARTED")
            intent.setPackage(appContext.packageName)
            intent.putExtra("nodeId", nodeId)
            appContext.sendBroadcast(intent)
        }
    }

    /**
     * Unlike the other handlers, this one deserializes the whole raw payload. packageName and
     * receivedTime are therefore read from the top level of the message JSON, not from data.
     */
    private fun processReceivedHistoryFromWatch(nodeId: String, message: String) {
        try {
            val history = GsonBuilder().create().fromJson(message,
                NotificationHistoryFromWatch::class.java)

            HistoryUtil.addHistoryForRecentHistoryFromWatch(
                nodeId, history.packageName, history.receivedTime)
        } catch (e: Exception) {
            NBLog.e(TAG, "processReceivedHistoryFromWatch", "$e")
        }
    }

    /**
     * On SDK levels below TIRAMISU (33), the message is ignored. Otherwise the reply is posted
     * through the notifier for its userId, package and key, and the returned result is only
     * logged.
     */
    private fun processAddReplyHistoryFromWatch(nodeId: String, dataObj: l_2) {
        NBLog.w(TAG, "processAddReplyHistoryFromWatch")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NBLog.d2(TAG, "processAddReplyHistoryFromWatch",
                    "$dataObj")
                val reply = GsonBuilder().create().fromJson(dataObj,
                    NotificationReplyHistory::class.java)

                NotificationBridgeApplication.applicationContext?.let {
                    val ret = NotifierUtil.getNotifier().postNotification(it, reply.userId, reply.packageName,
                        reply.key, reply.title, reply.content)
                    NBLog.w(TAG, "processAddReplyHistoryFromWatch", "ret :$ret - time : ${reply.time}")
                }
            }
        } catch (e: Exception) {
            NBLog.e(TAG, "processAddReplyHistoryFromWatch", "$e")
        }
    }

    /**
     * It uses the same SDK and context gating as the reply handler. It forwards userId, key and
     * isPackage to the notifier's setNotificationEnabled and only logs the result.
     */
    private fun resetHistoryFromWatch(dataObj: l_2) {
        NBLog.v(TAG, "resetHistoryFromWatch")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NBLog.d2(TAG, "resetHistoryFromWatch",
                    "$dataObj")
                val reset = GsonBuilder().create().fromJson(dataObj,
                    NotificationResetHistory::class.java)

                NotificationBridgeApplication.applicationContext?.let {
                    val ret = NotifierUtil.getNotifier().setNotificationEnabled(it, reset.userId, reset.key,
                        reset.isPackage)
                    NBLog.w(TAG, "resetHistoryFromWatch", "ret :$ret - time : ${reset.time}")
                }
            }
        } catch (e: Exception) {
            NBLog.e(TAG, "resetHistoryFromWatch", e.message)
        }
    }

    /**
     * Forwards the decoded request, tagged with the sender's node id, to the phone callback.
     */
    private fun processRequestMutePendingSync(nodeId: String, dataObj: l_2) {
        try {
            NBLog.d2(TAG, "processRequestMutePendingSync")
            val syncData = GsonBuilder().create().fromJson(dataObj, MutePendingSyncData::class.java)

            phoneCallback?.onRequestMutePendingSync(nodeId, syncData)
        } catch (e: Exception) {
            NBLog.e(TAG, "processRequestMutePendingSync", "$e")
        }
    }

    /**
     * parse reads whichever callback is current when each message arrives.
     */
    fun setMessageWatchCallback(callback: MessageWatchCallback) {
        watchCallback = callback
    }

    fun setMessagePhoneCallback(callback: MessagePhoneCallback) {
        phoneCallback = callback
    }

    /**
     * Entry point for each message received on the bridge path.
     */
    fun parse(messageEvent: MessageEvent) {
        try {
            // Both callbacks are required even for message kinds that use neither of them, so
            // every message is dropped until both setters have run.
            watchCallback?.let {} ?: kotlin.run {
                NBLog.e(TAG, "parse", "watchCallback is null")
                return
            }

            phoneCallback?.let {} ?: kotlin.run {
                NBLog.e(TAG, "parse", "phoneCallback is null")
                return
            }

            val msgObj = convertMessageObject(messageEvent)

            // A null msgObj or an unrecognised msgId matches no branch, and the message is
            // ignored.
            when (msgObj?.msgId) {
                "add_reply_history" -> {
                    processAddReplyHistoryFromWatch(msgObj.deviceId, msgObj.data)
                }
                "notification_feature_exchange" -> {
                    NBLog.w(TAG, "parse", "${msgObj.deviceId}:${msgObj.msgType}")
                    // msgType travels as the enum ordinal, so GET is 0 and RESPONSE is 3.
                    // Reordering MsgType would change what incoming values mean. The RESPONSE
                    // event is posted before the data is processed, so it is sent even if the
                    // feature data then fails to parse.
                    if (msgObj.msgType == MsgType.GET.ordinal) {
                        EventBus.getDefault().post(WatchFeatureExchangeEvent(msgObj.deviceId, MsgType.RESPONSE))
                    }
                    processFeatureExchange(msgObj.deviceId, msgObj.data)
                }
                "notification_history_from_watch" -> {
                    // Passes the payload re-decoded from the event bytes instead of the data
                    // member.
                    processReceivedHistoryFromWatch(msgObj.deviceId, String(messageEvent.data))
                }
                "request_mute_pending_sync" -> {
                    processRequestMutePendingSync(msgObj.deviceId, msgObj.data)
                }
                "response_only_show_on_watch_notification" -> {
                    doWatchOnlyNotificationAction(msgObj.deviceId, msgObj.data)
                }
                "reset_history" -> {
                    // Resets do not use the sender's node id.
                    resetHistoryFromWatch(msgObj.data)
                }
            }
        } catch (e: Exception) {
            NBLog.e(TAG, "parse", "$e")
            e.printStackTrace()
        }
    }
}
