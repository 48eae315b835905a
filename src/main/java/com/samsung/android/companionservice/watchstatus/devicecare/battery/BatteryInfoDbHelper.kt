/*
 * Creates and opens the single SQLite table that BatteryInfoProvider reads and writes, keyed by
 * the Bluetooth address. It stores every column as text, and onUpgrade only logs.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.samsung.android.companionservice.log.Log

class BatteryInfoDbHelper (context: Context?) : SQLiteOpenHelper(context, "battery_info_db", null, 1) {

    private val TAG = "BatteryInfoDbHelper"

    override fun onCreate(db: SQLiteDatabase?) {
        Log.i(TAG, "onCreate BatteryInfo Database")
        // BT_ADDRESS is the primary key with ON CONFLICT REPLACE, so inserting a second row for
        // the same address replaces the first. One row per address is kept.
        db?.execSQL(
            "CREATE TABLE " +
                BATTERY_INFO_TABLE_NAME +
                "(" +
            BatteryInfoProvider.BT_ADDRESS + " TEXT PRIMARY KEY UNIQUE ON CONFLICT REPLACE, " +
                BatteryInfoProvider.BATTERY_LEVEL + " TEXT, " +
                BatteryInfoProvider.BATTERY_STATUS + " TEXT, " +
                BatteryInfoProvider.PSM_STATUS + " TEXT, " +
                BatteryInfoProvider.STORED_TIME + " TEXT" +
                ")"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        Log.i(TAG, "onUpgrade called")
    }

    companion object {
        val BATTERY_INFO_TABLE_NAME = "battery_info_tb"
    }
}
