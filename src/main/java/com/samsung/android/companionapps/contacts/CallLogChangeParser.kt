/*
 * Applies call-log changes that arrive as JSON objects, each holding a "rows" array, to the device
 * call log through LogsSyncManager. Inserts and updates turn each row into ContentValues holding
 * only whitelisted columns. Updates then broadcast every row's id, while deletes pass the numeric
 * ids to deleteCallLogs as one comma-separated string. The column whitelist and the target URI are
 * chosen lazily from isHostSamsung, so a Samsung host gets two extra columns and a different
 * provider URI. After an insert or update, an incoming or rejected call can dismiss the
 * missed-call notification.
 */
package com.samsung.android.companionapps.contacts

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CallLog
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.sdk.LogsSyncManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import org.json.JSONObject
import java.util.Locale

class CallLogChangeParser(
    private val logsSyncManager: LogsSyncManager,
    private val isHostSamsung: Boolean
) {
    /**
     * Built on first read by getDefaultColumns, which needs isHostSamsung, already set by the
     * constructor.
     */
    private val columns by lazy { getDefaultColumns(this) }

    @VisibleForTesting
    val callLogsUri: Uri by lazy { getDefaultCallLogsUri(this) }

    private fun getMissedCallCount(): Int = logsSyncManager.getMissedCallCount()

    fun updateCallLog(updateObject: JSONObject) {
        val rowsJsonArray = updateObject.getJSONArray(JSON_KEY_ROWS)
        // getJSONObject throws if any entry is not an object, which stops the whole batch before
        // the broadcast.
        val rows = (0 until rowsJsonArray.length()).map { rowsJsonArray.getJSONObject(it) }

        // Every row adds an id, even rows that needToUpdateCallLog skips; a row with no id adds an
        // empty string.
        val listOfCallLogIds = rows.map { updateEachCallLog(it) }.toTypedArray()

        val intent = Intent(ACTION_UPDATE_CALL_LOG_FROM_GEAR).apply {
            putExtra(EXTRA_KEY_CALL_LOG_FROM_GEAR, listOfCallLogIds)
        }
        ApplicationUtil.getAppContext().sendBroadcast(intent)
    }

    fun insertCallLog(insertObject: JSONObject) {
        val rowsJsonArray = insertObject.getJSONArray(JSON_KEY_ROWS)
        (0 until rowsJsonArray.length())
            .forEach { insertEachCallLog(rowsJsonArray.getJSONObject(it)) }
    }

    fun deleteCallLog(deleteObject: JSONObject) {
        val rowsJsonArray = deleteObject.getJSONArray(JSON_KEY_ROWS)
        val ids = (0 until rowsJsonArray.length())
            .map { rowsJsonArray.getJSONObject(it) }
            .mapNotNull { it.getString(CALL_LOG_ID).trim().toLongOrNull() }
            .joinToString(",")
        SaContactB2LogUtil.secI(TAG, "deleting id--> $ids")
        // When no usable id remains, deleteCallLogs is not called at all.
        if (ids.isNotEmpty()) {
            SaContactB2LogUtil.i(TAG, "deleteCallLogs result ${logsSyncManager.deleteCallLogs(ids)}")
        }
    }

    private fun updateEachCallLog(callLog: JSONObject): String {
        val contentValues = createContentValues(callLog)
        // A missing id comes back as "", which stops the update below.
        val id = getString(callLog, CALL_LOG_ID)
        if (needToUpdateCallLog(contentValues.size(), id)) {
            requestToClearMissedCallNotification(callLog)
            val number: String = getString(callLog, CallLog.Calls.NUMBER)
            if (number.isNotEmpty()) {
                val formattedNumber = PhoneNumberUtils.formatNumber(number, Locale.getDefault().country)
                contentValues.put(CallLog.Calls.CACHED_FORMATTED_NUMBER, formattedNumber)
            }
            // Added after the size check, so this column alone never causes an update.
            contentValues.put(CallLog.Calls.LAST_MODIFIED, System.currentTimeMillis())
            // Selects the single row whose _ID equals the id from the JSON.
            logsSyncManager.updateCallLogs(callLogsUri, contentValues, "$CALL_LOG_ID = ?", arrayOf(id))
        }
        return id
    }

    /**
     * Returns "" instead of throwing when the key is missing or cannot be read.
     */
    private fun getString(callLog: JSONObject, type: String): String {
        return try {
            callLog.getString(type)
        } catch (e: Exception) {
            ""
        }
    }

    private fun insertEachCallLog(callLog: JSONObject) {
        val contentValues = createContentValues(callLog)
        // A row with no whitelisted columns is not inserted, but the notification check below
        // still runs.
        if (contentValues.size() > 0) {
            logsSyncManager.insertCallLog(callLogsUri, contentValues)
        }
        requestToClearMissedCallNotification(callLog)
    }

    private fun needToUpdateCallLog(contentValuesSize: Int, id: String) = (isHostSamsung &&
            contentValuesSize > 0 && id.isNotEmpty())

    @VisibleForTesting
    fun createContentValues(callLog: JSONObject): ContentValues {
        val contentValues = ContentValues()
        callLog.keys().forEach { key ->
            if (key in columns) {
                // Values are stored as strings, and keys outside the whitelist are skipped,
                // including _ID.
                contentValues.put(key, callLog.getString(key))
            }
        }
        return contentValues
    }

    @VisibleForTesting
    fun requestToClearMissedCallNotification(callLog: JSONObject) {
        if (needToClearMissedCallNotification(callLog)) {
            (ApplicationUtil.getAppContext().getSystemService(Context.TELECOM_SERVICE) as TelecomManager)
                .cancelMissedCallsNotification()
        }
    }

    /**
     * Returns true only when the type parses to INCOMING_TYPE or REJECTED_TYPE and the missed-call
     * count is exactly 1. A type of "1" with a count of 1 gives true, while a missing or
     * non-numeric type gives false.
     */
    private fun needToClearMissedCallNotification(callLogs: JSONObject): Boolean {
        return try {
            val callTypeStr = callLogs.getString(CallLog.Calls.TYPE)
            val callType = Integer.parseInt(callTypeStr)
            ((callType == CallLog.Calls.INCOMING_TYPE
                    || callType == CallLog.Calls.REJECTED_TYPE)
                    && getMissedCallCount() == 1)
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private const val TAG = "CallLogChangeParser"

        private const val CALL_LOG_ID = CallLog.Calls._ID

        private const val JSON_KEY_ROWS = "rows"

        private const val ACTION_UPDATE_CALL_LOG_FROM_GEAR = "com.samsung.intent.action.UPDATE_CALLLOG_FROM_GEAR"
        private const val EXTRA_KEY_CALL_LOG_FROM_GEAR = "ids"

        private const val LOG_TYPE = "logtype"
        private const val SIM_ID = "sim_id"

        // The lazy values' first reads (CallLogParserFunction 0 and 1).
        @JvmStatic
        fun getDefaultColumns(parser: CallLogChangeParser): ArrayList<String> {
            val defaultColumnList =
                ArrayList(listOf("date", "type", "number", "duration", "presentation"))
            // A Samsung host also accepts the logtype and sim_id columns.
            if (parser.isHostSamsung) {
                defaultColumnList.addAll(listOf(LOG_TYPE, SIM_ID))
            }
            return defaultColumnList
        }

        @JvmStatic
        fun getDefaultCallLogsUri(parser: CallLogChangeParser): Uri =
            if (parser.isHostSamsung) {
                // A Samsung host writes to this provider instead of the standard CallLog URI.
                Uri.parse("content://logs/call")
            } else {
                CallLog.Calls.CONTENT_URI
            }
    }
}
