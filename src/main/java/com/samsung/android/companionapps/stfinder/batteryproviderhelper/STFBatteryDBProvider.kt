/*
 * Exposes one SQLite table of battery records through a ContentProvider, with insert, update and
 * delete writing straight to that table and then notifying observers of the given URI. onCreate
 * opens the writable database once, and every other method uses that handle, so nothing works
 * before onCreate has run. Each query answers at once from the table and also starts
 * queryForBattery on the IO dispatcher. That call asks the connected device for its battery level
 * at most once per 30-second window and stores the reply in preferences, not in the table. The URI
 * never selects a table: every operation targets Battery_tb.
 */
package com.samsung.android.companionapps.stfinder.batteryproviderhelper

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.samsung.android.companionapps.stfinder.utils.STFConstant
import com.samsung.android.companionapps.stfinder.utils.STFLog
import com.samsung.android.companionapps.stfinder.utils.STFPrefUtils
import com.samsung.android.companionapps.stfinder.utils.STFRequestRouter
import com.samsung.android.companionapps.stfinder.utils.STFinderCompanion

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class STFBatteryDBProvider : ContentProvider() {
    private val TAG = "BatteryDBProvider"
    lateinit var db: SQLiteDatabase

    companion object {
        val PROVIDER_NAME = "com.samsung.android.heartplugin.companionapps.stfinder." +
                "batteryproviderhelper/BatteryDBProvider"
        val URL = "content://$PROVIDER_NAME/${STFBatteryDetailsHelper.BATTERY_TABLE_NAME}"
        val CONTENT_URI: Uri = Uri.parse(URL)
        /**
         * These column names match the CREATE TABLE in STFBatteryDetailsHelper, where _btAddress
         * is the primary key, so inserting an address that is already stored replaces its row.
         */
        val BT_ADDRESS = "_btAddress"
        val BATTERY_VALUE = "Value"
        val STORED_TIME = "Time"
    }

    override fun onCreate(): Boolean {
        val dbHelper = STFBatteryDetailsHelper(context)
        db = dbHelper.writableDatabase
        return true
    }

    override fun query(
        uri: Uri,
        columns: Array<String>?,
        condition: String?,
        condidtionValues: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        STFLog.i(TAG, "query battery value")

        // Refresh the stored battery level in the background while answering from the table
        GlobalScope.launch(Dispatchers.IO) { queryForBattery() }
        // The cursor does not wait for the background request, and that request's reply is saved
        // through setBatteryLevel rather than into this table.
        return db.query(
            STFBatteryDetailsHelper.BATTERY_TABLE_NAME,
            columns,
            condition,
            condidtionValues,
            null,
            null,
            sortOrder
        )
    }

    /**
     * If the companion context or the connected device id is missing, it returns before recording
     * a request time, so the next query tries again.
     */
    fun queryForBattery() {
        if (STFinderCompanion.getInstance().context == null) {
            STFLog.e(TAG, "queryForBattery context is null so not collecting the information")
            return
        }
        val deviceId = STFPrefUtils.getInstance().connectingWith
        if (deviceId.isNullOrEmpty()) {
            STFLog.e(TAG, "query the deviceId is null or empty")
            return
        }
        val pref = STFPrefUtils.getInstance()
        val now = System.currentTimeMillis()
        val lastRequestedAt = pref.getRequestTime(deviceId, "STAPP_BATTERY_REQ")
        // Skip the request if one was sent within the last 30 seconds
        if (lastRequestedAt != 0L && now - lastRequestedAt <= 30000) {
            STFLog.i(TAG, "query battery value not sending to the consumer side")
            return
        } else {
            // The time is marked before sending, so later queries inside the window are skipped
            // even if no reply arrives; for example, marked at 100000 ms, queries up to 130000 ms
            // skip and 130001 sends.
            pref.markRequested(deviceId, "STAPP_BATTERY_REQ")
            STFRequestRouter.getInstance().requestBatteryStatus(
                deviceId,
                STFConstant.BatteryRequestOperations.ST_APP_REQUEST
            ) { level -> STFPrefUtils.getInstance().setBatteryLevel(deviceId, level) }
            STFLog.logWrite(TAG, "ST App BATTERY REQUEST TO WATCH")
        }
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri {
        STFLog.i(TAG, "insert battery values")
        // The incoming URI is returned unchanged whatever row id or failure value db.insert gives.
        db.insert(STFBatteryDetailsHelper.BATTERY_TABLE_NAME, null, contentValues)
        context?.contentResolver?.notifyChange(uri, null)
        return uri
    }

    override fun update(
        uri: Uri,
        contentValues: ContentValues?,
        condition: String?,
        conditionValues: Array<String>?
    ): Int {
        STFLog.i(TAG, "update battery values")
        // Observers are notified even when the count is zero.
        val count = db.update(STFBatteryDetailsHelper.BATTERY_TABLE_NAME, contentValues, condition, conditionValues)
        context?.contentResolver?.notifyChange(uri, null)
        return count
    }

    override fun delete(uri: Uri, condition: String?, conditionValues: Array<String>?): Int {
        STFLog.i(TAG, "delete battery value" )
        val count = db.delete(STFBatteryDetailsHelper.BATTERY_TABLE_NAME, condition, conditionValues)
        context?.contentResolver?.notifyChange(uri, null)
        return count
    }
}
