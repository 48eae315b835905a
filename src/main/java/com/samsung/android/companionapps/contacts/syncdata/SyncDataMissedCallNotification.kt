/*
 * Reads the new, unread missed calls from the call log provider and sends them as JSON to the node
 * passed to sendMessage. When the pending list has shrunk, it sends an all-clear indication
 * instead. Each sendMessage call stores the node id, reruns the query through the
 * notificationDataForSync getter, then picks the data-changed message, the all-clear message or no
 * message. The count of entries last sent is shared state: only the send callback writes it, and
 * the next call's comparisons read it, so it stays stale until a send result arrives.
 */
package com.samsung.android.companionapps.contacts.syncdata

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.CallLog
import android.provider.CallLog.Calls

import androidx.annotation.VisibleForTesting

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.contacts.setting.CallLogNotificationSetting
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.DataLayerUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils

import org.json.JSONObject

class SyncDataMissedCallNotification : SyncDataInterface {

    private val context: Context
    private var nodeId: String = ""
    /**
     * Entry count of the last list whose send callback ran; it starts at 0, so a first query that
     * finds nothing sends nothing.
     */
    private var lastSyncedNotificationDataCount: Int = 0
    /**
     * Set by the notificationDataForSync getter and read right after it; true only when the most
     * recent query threw.
     */
    private var queryFailed = false

    /**
     * Every field is a nullable String as read from the cursor, including the date; stirShaken
     * stays null below Q and iccId below T, because those columns are not queried there.
     */
    @VisibleForTesting
    class NotificationData(
            @SerializedName("_id") val _id: String? = null,
            @SerializedName("number") val number: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("date") val date: String? = null,
            @SerializedName("smartCall") val smartCall: String? = null,
            @SerializedName("stirShaken") val stirShaken: String? = null,
            @SerializedName("simId") val simId: String? = null,
            @SerializedName("iccId") val iccId: String? = null,
            @SerializedName("presentation") val presentation: String? = null
    )

    @VisibleForTesting
    class NotificationDataList(
            @SerializedName("msgId") val msgId: String,
            @SerializedName("notiDataList") val notiDataList: ArrayList<NotificationData>
    )

    init {
        this.context = ApplicationUtil.getAppContext()
    }

    override fun sendMessage(nodeId: String) {
        this.nodeId = nodeId
        sendMissedCallNotificationMessage()
    }

    private fun sendMissedCallNotificationMessage() {
        // The query runs on every call. A failed query sends nothing.
        val dataList = NotificationDataList(IND_LOG_NOTIFICATION_DATA_CHANGED, notificationDataForSync)
        if (queryFailed) {
            return
        }
        // Built before the branch choice; the all-clear branch replaces it, and the other sending
        // path uses it unchanged.
        var jsonMessage = SaContactB2Utils.gsonToJson(dataList)

        // Branch order matters: with one number on, a shrink or an empty result with count 0 goes
        // to all-clear before the unchanged test. For example, count 3 with 1 row now sends
        // all-clear, and the callback later stores 1. The per-node setting is not checked on this
        // path.
        if (SaContactB2Utils.isOneNumber() && hasClearedMissedCallNotificationData(dataList)) {
            SaContactB2LogUtil.i(TAG, "has cleared missed call notification under one number server")
            jsonMessage = createAllClearMessage()
        } else if (hasNoChangedNotificationData(dataList)) {
            return
        } else {
            // The per-node setting, which defaults to enabled, gates only data-changed sends, and
            // only when one number is off.
            if (!isCallLogNotificationEnabled(nodeId) && !SaContactB2Utils.isOneNumber()) {
                return
            }
        }
        // Passes the list size rather than the JSON so the callback can record it; for an
        // all-clear send this is still the size of the current query.
        sendMessageByMessageClient(jsonMessage, dataList.notiDataList.size)
        SaContactB2LogUtil.secI(TAG, "send notification size : " + dataList.notiDataList.size)
    }

    @VisibleForTesting
    fun isCallLogNotificationEnabled(nodeId: String): Boolean {
        return CallLogNotificationSetting.getInstance(context).getMissedCallNotificationEnabled(nodeId, true)
    }

    // Cleared when nothing is pending, or fewer notifications remain than were last synced
    private fun hasClearedMissedCallNotificationData(dataList: NotificationDataList): Boolean {
        return (lastSyncedNotificationDataCount == 0 && dataList.notiDataList.isEmpty()) ||
                lastSyncedNotificationDataCount > dataList.notiDataList.size
    }

    private fun sendMessageByMessageClient(message: String, dataListSize: Int) {
        // The callback goes through the companion's onSendResult, which updates
        // lastSyncedNotificationDataCount on this instance; the result value is only logged.
        DataLayerUtil.sendMessage(ApplicationUtil.getAppContext(), nodeId, message, true) { intent ->
            onSendResult(this, dataListSize, intent)
        }
    }


    private fun hasNoChangedNotificationData(dataList: NotificationDataList): Boolean {
        return lastSyncedNotificationDataCount == 0 && dataList.notiDataList.isEmpty()
    }

    @VisibleForTesting
    val notificationDataForSync: ArrayList<NotificationData>
        get() {
            val notiDataList = ArrayList<NotificationData>()
            // Reset before each query so a failure from an earlier call does not block this one.
            queryFailed = false
            try {
                // A null cursor skips the loop and yields an empty list with queryFailed false,
                // which the caller treats as no pending missed calls.
                context.contentResolver.query(
                        SAMSUNG_LOGS_URI, getNotificationProjection(), SELECTION_FOR_MISSED_CALL, null,
                        CallLog.Calls.DEFAULT_SORT_ORDER + " "
                ).use { cursor ->
                    while (cursor?.moveToNext() == true) {
                        // An exception from reading any column also reaches the catch below; the
                        // rows read so far are returned, but nothing is sent.
                        notiDataList.add(createNotificationData(cursor))
                    }
                }
            } catch (e: Exception) {
                queryFailed = true
                SaContactB2LogUtil.d(TAG, "Exception: $e")
            }

            return notiDataList
        }

    /**
     * The column set depends on SDK level: 9 columns from T on, 8 from Q through S, and 7 below Q.
     * createNotificationData reads columns under the same version tests, so both must change
     * together or getColumnIndexOrThrow throws.
     */
    private fun getNotificationProjection(): Array<String> {
        var value = arrayOf(
                CallLog.Calls._ID,
                CallLog.Calls.NUMBER,
                CallLog.Calls.DATE,
                CallLog.Calls.CACHED_NAME,
                CALL_LOGS_COLUMN_SEC_SMARTCALL,
                CALL_LOGS_COLUMN_SIM_ID,
                CallLog.Calls.NUMBER_PRESENTATION
        )

        // T is tested first because T is also not under Q; swapping the tests would give T devices
        // the 8-column list.
        if (isBuildVersionMoreT()) {
            value = arrayOf(
                    CallLog.Calls._ID,
                    CallLog.Calls.NUMBER,
                    CallLog.Calls.DATE,
                    CallLog.Calls.CACHED_NAME,
                    CALL_LOGS_COLUMN_SEC_SMARTCALL,
                    CALL_LOGS_COLUMN_SEC_STIRSHAKEN,
                    CALL_LOGS_COLUMN_SIM_ID,
                    CALL_LOGS_COLUMN_SEC_ICC_ID,
                    CallLog.Calls.NUMBER_PRESENTATION
            )
        } else if (!isBuildVersionUnderQ()) {
            value = arrayOf(
                    CallLog.Calls._ID,
                    CallLog.Calls.NUMBER,
                    CallLog.Calls.DATE,
                    CallLog.Calls.CACHED_NAME,
                    CALL_LOGS_COLUMN_SEC_SMARTCALL,
                    CALL_LOGS_COLUMN_SEC_STIRSHAKEN,
                    CALL_LOGS_COLUMN_SIM_ID,
                    CallLog.Calls.NUMBER_PRESENTATION
            )
        }
        return value
    }

    private fun isBuildVersionMoreT(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    private fun isBuildVersionUnderQ(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    }

    private fun createNotificationData(cursor: Cursor): NotificationData {
        val id = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls._ID))
        val number = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER))
        val name = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME))
        val date = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE))
        val smartCall = cursor.getString(cursor.getColumnIndexOrThrow(CALL_LOGS_COLUMN_SEC_SMARTCALL))
        var stirShaken: String? = null
        if (!isBuildVersionUnderQ()) {
            stirShaken = cursor.getString(cursor.getColumnIndexOrThrow(CALL_LOGS_COLUMN_SEC_STIRSHAKEN))
        }
        val simId = cursor.getString(cursor.getColumnIndexOrThrow(CALL_LOGS_COLUMN_SIM_ID))
        var iccId: String? = null
        if (isBuildVersionMoreT()) {
            iccId = cursor.getString(cursor.getColumnIndexOrThrow(CALL_LOGS_COLUMN_SEC_ICC_ID))
        }
        val presentation = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER_PRESENTATION))
        return NotificationData(id, number, name, date, smartCall, stirShaken, simId, iccId, presentation)
    }

    /**
     * Carries only msgId and no list, unlike the data-changed payload.
     */
    private fun createAllClearMessage(): String {
        val jsonObject = JSONObject()
        jsonObject.put("msgId", IND_LOG_NOTIFICATION_ALL_CLEARED)
        return jsonObject.toString()
    }

    companion object {
        private const val TAG = "SyncDataMissedCallNotification"
        private const val CALL_LOGS_COLUMN_SEC_SMARTCALL = "sec_smartcall"
        private const val CALL_LOGS_COLUMN_SEC_STIRSHAKEN = "sec_stir_shaken"
        private const val CALL_LOGS_COLUMN_SIM_ID = "sim_id"
        private const val CALL_LOGS_COLUMN_SEC_ICC_ID = "sec_icc_id"
        private const val COLUMN_SERVICE_TYPE = "service_type"
        private val SAMSUNG_LOGS_URI: Uri = Uri.parse("content://logs/call")
        /**
         * Built once when the companion object is initialized, so isSamsungDevice is checked once
         * per process. On those devices it drops rows whose service_type is 10250 but keeps rows
         * where it is NULL, since a plain != test is never true for NULL in SQL.
         */
        private val SELECTION_FOR_MISSED_CALL: String =
                Calls.NEW + " = 1 " +
                        " AND " + Calls.TYPE + " = " + Calls.MISSED_TYPE +
                        " AND " + Calls.IS_READ + " = 0" +
                        if (SaContactB2Utils.isSamsungDevice())
                            " AND (" + COLUMN_SERVICE_TYPE + " != 10250 OR " + COLUMN_SERVICE_TYPE + " IS NULL)"
                        else ""
        private const val IND_LOG_NOTIFICATION_ALL_CLEARED = "logs-notification-all-cleared-ind"
        private const val IND_LOG_NOTIFICATION_DATA_CHANGED = "logs-notification-data-changed-ind"

        /**
         * Stores the size handed over at send time, not a re-count.
         */
        private fun onSendResult(missedCallNotification: SyncDataMissedCallNotification, lastSyncedNotificationDataSize: Int, intent: Int?) {
            SaContactB2LogUtil.secI(TAG, "send data size : $intent")
            missedCallNotification.lastSyncedNotificationDataCount = lastSyncedNotificationDataSize
        }
    }

}
