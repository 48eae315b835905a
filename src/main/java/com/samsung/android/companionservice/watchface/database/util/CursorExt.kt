/*
 * Typed column reads and row iteration over Android cursors, plus an empty-cursor factory for
 * queries that yield nothing. The get overloads map a column's SQLite storage type to a Kotlin
 * value. forEach and map walk every row from the first and treat a null cursor as having no rows.
 */
package com.samsung.android.companionservice.watchface.database.util

import android.database.Cursor
import android.database.MatrixCursor

import androidx.core.database.getBlobOrNull
import androidx.core.database.getDoubleOrNull
import androidx.core.database.getFloatOrNull
import androidx.core.database.getIntOrNull
import androidx.core.database.getLongOrNull
import androidx.core.database.getStringOrNull

inline fun <reified T> Cursor.get(columnName: String): T {
    // Throws IllegalArgumentException when the column name is absent.
    return get(getColumnIndexOrThrow(columnName))
}

inline fun <reified T> Cursor.get(columnIndex: Int): T = with(this) {
    return when (getType(columnIndex)) {
        Cursor.FIELD_TYPE_NULL -> null
        // Integer and float columns are read as Int or Float first and cast to T; the Long or
        // Double read is used only when that first read gives null.
        Cursor.FIELD_TYPE_INTEGER -> getIntOrNull(columnIndex)?.run { this as T } ?: getLongOrNull(columnIndex)
        Cursor.FIELD_TYPE_FLOAT -> getFloatOrNull(columnIndex)?.run { this as T } ?: getDoubleOrNull(columnIndex)
        Cursor.FIELD_TYPE_BLOB -> getBlobOrNull(columnIndex)
        Cursor.FIELD_TYPE_STRING -> getStringOrNull(columnIndex)
        else -> throw java.lang.NullPointerException()
    } as T
}

/**
 * Neither this nor map closes the cursor; the caller keeps ownership of it.
 */
fun Cursor?.forEach(iteration: (Cursor) -> Unit) {
    this?.run {
        if ( moveToFirst() ) {
            do {
                iteration(this)
            } while (moveToNext())
        }
    }
}

fun <R>Cursor?.map(transform: (Cursor) -> R): List<R> {
    val result = buildList<R> {
        this@map?.run {
            if ( moveToFirst() ) {
                do {
                   add(transform(this))
                } while (moveToNext())
            }
        }
    }
    return result
}

fun emptyCursor(columnNames: Array<String>? = null) : Cursor {
    // A null column list gives a cursor with no columns.
    return MatrixCursor(columnNames ?: arrayOf())
}
