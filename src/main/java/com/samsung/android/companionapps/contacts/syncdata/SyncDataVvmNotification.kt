/*
 * Collects call-log rows that are new, unread and of one log type, along with their voicemail
 * fields, and sends them as a JSON message to a connected node through DataLayerUtil. sendMessage
 * stores the node id and runs sendVVMNotificationMessage. That method reads the rows through the
 * notificationDataForSync getter and wraps them with a msgId. It then sends the list, sends an
 * all-cleared message, or sends nothing. lastSyncedVVMDataCount holds the size of the last sent
 * list and is compared with the new size to detect cleared entries. queryFailed is set by the
 * getter and checked right after it, so a failed query sends nothing.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CallLog

import androidx.annotation.VisibleForTesting

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.contacts.setting.CallLogNotificationSetting
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils

import org.json.JSONObject

/**
 * nodeId and the last-sent count are instance state, so change detection across calls only works
 * when the same instance is reused; a new instance starts from a count of 0.
 */
class SyncDataVvmNotification : SyncDataInterface {
    private val context: Context = ApplicationUtil.getAppContext()

    private var nodeId: String = ""

    /**
     * Set only by the notificationDataForSync getter and reflects its most recent read, so it must
     * be checked after that read and before any other.
     */
    private var queryFailed = false

    @Suppress("ComplexMethod")
    private val notificationDataForSync: ArrayList<VVMNotificationData>
        /**
         * Every read runs a new query, with rows ordered newest first by date.
         */
        private get() {
            val dataList: ArrayList<VVMNotificationData> = ArrayList()
            // Reset here so a failure from an earlier read does not block a later successful one.
            queryFailed = false
            try {
                context.contentResolver.query(
                    SAMSUNG_LOGS_URI, getVvmNotificationProjection(), SELECTION_FOR_NEW_VVM_CALL, null,
                    "date DESC "
                ).use { cursor ->
                    if (cursor == null) {
                        // A null cursor returns an empty list without marking failure, so it is
                        // handled like having no rows, which in one-number mode can lead to an
                        // all-clear message.
                        return dataList
                    }

                    while (cursor.moveToNext()) {
                        dataList.add(createVVMNotificationData(cursor))
                    }
                }
            } catch (e: Exception) {
                // Any exception, including a missing column reported by getColumnIndexOrThrow,
                // marks the read as failed; rows read before it stay in the list, but
                // sendVVMNotificationMessage then drops the whole result.
                queryFailed = true
                SaContactB2LogUtil.d(TAG, "Exception: $e")
            }

            return dataList
        }

    /**
     * Order here does not matter because each column is looked up by name; all ten names must
     * exist in the provider or reading a row throws.
     */
    private fun getVvmNotificationProjection(): Array<String> {
        return arrayOf(
            CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.VOICEMAIL_URI,
            CallLog.Calls.NUMBER_PRESENTATION, CALL_LOGS_COLUMN_VVM_ID, CALL_LOGS_COLUMN_CNAP_NAME,
            CALL_LOGS_COLUMN_SEC_MEMO, CALL_LOGS_COLUMN_E164_NUMBER, CALL_LOGS_COLUMN_SIM_ID
        )
    }

    /**
     * Every column is read with getString, so numeric columns such as type arrive as text and SQL
     * NULL values arrive as null.
     */
    private fun createVVMNotificationData(cursor: Cursor): VVMNotificationData {
        val _id: String?
        val number: String?
        val type: String?
        val voicemailURI: String?
        val numberPresentation: String?
        val vvmId: String?
        val cnapName: String?
        val secMemo: String?
        val e164Number: String?
        val simCardId: String?

        var columnIndex = cursor.getColumnIndexOrThrow(CallLog.Calls._ID)
        _id = cursor.getString(columnIndex)

        columnIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER)
        number = cursor.getString(columnIndex)

        columnIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE)
        type = cursor.getString(columnIndex)

        columnIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.VOICEMAIL_URI)
        voicemailURI = cursor.getString(columnIndex)

        columnIndex = cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER_PRESENTATION)
        numberPresentation = cursor.getString(columnIndex)

        columnIndex = cursor.getColumnIndexOrThrow(CALL_LOGS_COLUMN_VVM_ID)
        vvmId = cursor.getString(columnIndex)

        columnIndex = cursor.getColumnIndexOrThrow(CALL_LOGS_COLUMN_CNAP_NAME)
        cnapName = cursor.getString(columnIndex)

        columnIndex = cursor.getColumnIndexOrThrow(CALL_LOGS_COLUMN_SEC_MEMO)
        secMemo = cursor.getString(columnIndex)

        columnIndex = cursor.getColumnIndexOrThrow(CALL_LOGS_COLUMN_E164_NUMBER)
        e164Number = cursor.getString(columnIndex)

        columnIndex = cursor.getColumnIndexOrThrow(CALL_LOGS_COLUMN_SIM_ID)
        simCardId = cursor.getString(columnIndex)

        return VVMNotificationData(
            _id, number, type, voicemailURI,
            numberPresentation, vvmId, cnapName, secMemo, e164Number, simCardId
        )
    }

    /**
     * Gson serializes this as the message body: a msgId plus the notiDataList array.
     */
    @VisibleForTesting
    class VVMNotificationDataList(
        @SerializedName(
            "msgId"
        )
        val msgId: String, @SerializedName("notiDataList")
        val notiDataList: java.util.ArrayList<VVMNotificationData>
    )

    /**
     * Reading notificationDataForSync here runs the query and updates queryFailed as a side
     * effect.
     */
    private fun createVVMNotificationDataList(): VVMNotificationDataList {
        return VVMNotificationDataList(IND_LOG_VVM_NOTIFICATION_DATA_CHANGED, notificationDataForSync)
    }

    /**
     * Starts at 0 and is set in the send callback, including when an all-clear message is sent.
     */
    private var lastSyncedVVMDataCount = 0

    /**
     * True when nothing was synced and nothing is present, or when fewer entries exist than were
     * last sent; for example, last 3 and now 1 gives true, while last 0 and now 2 gives false.
     */
    private fun hasClearedMissedCallNotificationData(dataList: VVMNotificationDataList): Boolean {
        return lastSyncedVVMDataCount == 0 && dataList.notiDataList.isEmpty() ||
            lastSyncedVVMDataCount > dataList.notiDataList.size
    }

    private fun hasNoChangedNotificationData(dataList: VVMNotificationDataList): Boolean {
        return lastSyncedVVMDataCount == 0 && dataList.notiDataList.isEmpty()
    }

    private fun createAllClearMessage(): String {
        val reportJson = JSONObject()
        reportJson.put("msgId", IND_LOG_VVM_NOTIFICATION_ALL_CLEARED)
        return reportJson.toString()
    }

    private fun sendMessageByMessageClient(message: String, dataListSize: Int) {
        DataLayerUtil.sendMessage(
            ApplicationUtil.getAppContext(), nodeId, message, true
        ) { ret: Int ->
            SaContactB2LogUtil.secI(TAG, "send VVM ret: $ret")
            // Stored whatever ret is, but only once the callback runs; until then, later calls
            // compare against the previous count.
            lastSyncedVVMDataCount = dataListSize
        }
    }

    private fun sendVVMNotificationMessage() {
        val dataList = createVVMNotificationDataList()
        // Checked after the list is built because building it runs the query that sets this flag.
        if (queryFailed) {
            return
        }
        var sendMessage = SaContactB2Utils.gsonToJson(dataList)

        // In one-number mode the cleared check runs first, so a last count of 0 with an empty list
        // still sends an all-clear; outside that mode the same case returns on the next branch.
        if (SaContactB2Utils.isOneNumber() && hasClearedMissedCallNotificationData(dataList)) {
            SaContactB2LogUtil.i(TAG, "has cleared VVM notification under one number server")
            sendMessage = createAllClearMessage()
        } else if (hasNoChangedNotificationData(dataList)) {
            return
        } else if (!isCallLogNotificationEnabled(nodeId) && !SaContactB2Utils.isOneNumber()) {
            return
        }

        // The stored size is the queried list size even when the all-clear message is sent, so
        // after a clear the count drops to the new, smaller size.
        sendMessageByMessageClient(sendMessage, dataList.notiDataList.size)
        SaContactB2LogUtil.secI(TAG, "send VVM notification info: " + dataList.notiDataList.size)
    }

    override fun sendMessage(nodeId: String) {
        // Stored before sending because both the setting check and the send read this field.
        this.nodeId = nodeId
        sendVVMNotificationMessage()
    }

    @VisibleForTesting
    fun isCallLogNotificationEnabled(nodeId: String): Boolean {
        // Passes true as the second argument along with the node id.
        return CallLogNotificationSetting.getInstance(context).getMissedCallNotificationEnabled(nodeId, true)
    }

    /**
     * Gson uses these key names in the message; simCardId is sent under the key simId.
     */
    class VVMNotificationData(
        @SerializedName(
            "_id"
        )
        val _id: String? = null, @SerializedName("number")
        val number: String? = null, @SerializedName("type") val type: String? = null, @SerializedName("voicemailURI")
        val voicemailURI: String? = null,
        @SerializedName("numberPresentation") val numberPresentation: String? = null, @SerializedName("vvmId")
        val vvmId: String? = null,
        @SerializedName("cnapName") val cnapName: String? = null, @SerializedName("secMemo")
        val secMemo: String? = null,
        @SerializedName("e164Number") val e164Number: String? = null, @SerializedName("simId")
        val simCardId: String? = null
    )

    companion object {
        private const val TAG = "SyncDataVVMNotification"

        private const val CALL_LOGS_COLUMN_VVM_ID = "vvm_id"
        private const val CALL_LOGS_COLUMN_CNAP_NAME = "cnap_name"
        private const val CALL_LOGS_COLUMN_SEC_MEMO = "sec_memo"
        private const val CALL_LOGS_COLUMN_E164_NUMBER = "e164_number"
        private const val CALL_LOGS_COLUMN_SIM_ID = "sim_id"

        private val SAMSUNG_LOGS_URI = Uri.parse("content://logs/call")
        private const val SEC_LOG_TYPE = "logtype"
        /**
         * Matches only rows where new is 1, logtype equals this constant and is_read is 0; no
         * selection arguments are used.
         */
        private const val SELECTION_FOR_NEW_VVM_CALL = "new = 1 AND " + SEC_LOG_TYPE + " = 950 AND " +
            CallLog.Calls.IS_READ + " = 0"

        /**
         * Sent alone as the msgId, with no list, when entries were cleared in one-number mode.
         */
        private const val IND_LOG_VVM_NOTIFICATION_ALL_CLEARED = "logs-VVM-notification-all-cleared-ind"
        private const val IND_LOG_VVM_NOTIFICATION_DATA_CHANGED = "logs-VVM-notification-data-changed-ind"
    }
}
