/*
 * Creates and opens the version-1 battery_db database holding the single table that
 * STFBatteryDBProvider reads and writes. onCreate builds that table the first time the database is
 * opened. Because _btAddress is UNIQUE ON CONFLICT REPLACE, a row for an address already stored
 * replaces the old row.
 */
package com.samsung.android.companionapps.stfinder.batteryproviderhelper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.samsung.android.companionapps.stfinder.utils.STFLog

class STFBatteryDetailsHelper(context: Context?) : SQLiteOpenHelper(context,"battery_db",null,
    1){
    private val TAG = "BatteryDetailsHelper"

    companion object{
        val BATTERY_TABLE_NAME = "Battery_tb"
    }

    override fun onCreate(db: SQLiteDatabase?) {
        STFLog.i(TAG, "OnCreate of Battery Database")
        val sqlCmd = "CREATE TABLE Battery_tb(_btAddress TEXT PRIMARY KEY UNIQUE ON CONFLICT REPLACE, Value TEXT, Time TEXT)"
        db?.execSQL(sqlCmd)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        STFLog.i(TAG, "onUpgrade method called")
    }
}
