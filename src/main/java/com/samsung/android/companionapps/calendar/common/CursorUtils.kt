/*
 * Reads an int column, returning 0 for SQL NULL, so a NULL and a stored 0 look the same to
 * callers.
 */
package com.samsung.android.companionapps.calendar.common

import android.database.Cursor

object CursorUtils {
    fun getSafeInt(cursor: Cursor, columnIndex: Int): Int {
        return if (cursor.isNull(columnIndex)) {
            0
        } else {
            cursor.getInt(columnIndex)
        }
    }
}
