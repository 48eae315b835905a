/*
 * Turns incoming Wearable message events into typed message objects. getMsgId reads the msgId
 * field from the payload text. createMessageByMsgId takes that id as a parameter, picks the class,
 * and has Gson parse the same payload into it.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.message

import android.util.Log
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.alarm.model.LogHelper
import org.json.JSONException
import org.json.JSONObject

object MessageFactory {
    const val TAG = "MessageFactory"

    @JvmStatic
    fun createMessageByMsgId(msgId: Int, messageEvent: MessageEvent): Message {
        // Only ids 101, 203, 301, 302 and 303 have a class. Any other id, including the -1 from
        // getMsgId, yields a plain Message with id and type 0. For example, a payload with msgId
        // 302 becomes a RamMessage.
        return when (msgId) {
            101 -> LogHelper.gsonFromJson(DashBoardMessage::class.java, String(messageEvent.data)) as Message
            203 -> LogHelper.gsonFromJson(PsmMessage::class.java, String(messageEvent.data)) as Message
            301 -> LogHelper.gsonFromJson(MemoryUsageMessage::class.java, String(messageEvent.data)) as Message
            302 -> LogHelper.gsonFromJson(RamMessage::class.java, String(messageEvent.data)) as Message
            303 -> LogHelper.gsonFromJson(MemoryCleanMessage::class.java, String(messageEvent.data)) as Message
            else -> Message(0, 0)
        }
    }

    // Returns -1 when the payload is not valid JSON
    @JvmStatic
    fun getMsgId(messageEvent: MessageEvent): Int {
        // The raw bytes are decoded as UTF-8 before parsing.
        val strData = String(messageEvent.data)
        return try {
            val jsonObject = JSONObject(strData)
            Log.i(TAG, "strData $jsonObject")
            // A missing or non-integer msgId also throws JSONException, so it too ends in -1.
            jsonObject.getInt("msgId")
        } catch (e: JSONException) {
            Log.e(TAG, e.toString() + " -- " + strData + "  ")
            -1
        }
    }

}
