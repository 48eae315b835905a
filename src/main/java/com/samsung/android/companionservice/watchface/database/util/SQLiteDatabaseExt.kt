/*
 * Lists the names of the tables in sqlite_master, with a fresh query on each access.
 */
package com.samsung.android.companionservice.watchface.database.util

import android.database.sqlite.SQLiteDatabase

val SQLiteDatabase.tableNameList : List<String>
    get() = buildList {
        val cursor = rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
        // use closes the cursor; a null cursor yields an empty list.
        cursor?.use {
            if (it.moveToFirst()) {
                do{
                    add(it.getString(0))
                }while (it.moveToNext())
            }
        }
    }
