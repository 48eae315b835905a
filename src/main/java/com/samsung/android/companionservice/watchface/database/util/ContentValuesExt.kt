/*
 * Lets ContentValues be filled as cv[column] = value; null becomes SQL NULL, Int and Long stay
 * numeric, and anything else, such as true, is stored as text "true".
 */
package com.samsung.android.companionservice.watchface.database.util

import android.content.ContentValues

operator fun ContentValues.set(columnName: String, value: Any?) {
    when(value) {
        null -> putNull(columnName)
        is Int -> put(columnName, value)
        is Long -> put(columnName, value)
        else -> put(columnName, value.toString())
    }
}
