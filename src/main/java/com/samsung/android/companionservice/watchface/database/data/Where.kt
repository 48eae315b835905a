/*
 * Turns a column-to-value map into SQLite selection text and arguments, and wraps the platform
 * query, update and delete calls with it. Entries with a null value are dropped from both parts.
 * Both parts walk the same insertion-ordered map, so each ? lines up with its argument.
 */
package com.samsung.android.companionservice.watchface.database.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.samsung.android.companionservice.watchface.database.util.emptyCursor

/**
 * Keeps the pairs in the given order; a repeated key keeps its last value but its first position.
 */
fun Where(vararg pairs: Pair<String, Any?>) :Map<String, Any?>  {
    val result = LinkedHashMap<String, Any?>()
    result.putAll(pairs)
    return result
}

fun Map<String, Any?>.toAvailable() : Map<String, Any?> {
    val result = LinkedHashMap<String, Any?>()
    forEach { (key, value) ->
        if ( null != value ) {
            result[key] = value
        }
    }
    return result
}

fun Map<String, Any?>.toSelection() : String {
    // Example: a=1, b=null, c="x" gives "a=? AND c=?".
    return toAvailable().keys.map { "$it=?" }.joinToString(" AND ")
}

fun Map<String, Any?>.toSelectionArgs() : Array<String> {
    // Each value becomes text through a string template, so for the example above the arguments
    // are "1" and "x".
    return toAvailable().entries.map { "${it.value}" }.toTypedArray()
}

fun SQLiteDatabase.query(
    table: String,
    columns: Array<String>,
    where: Map<String, Any?>
) : Cursor {
    // A null platform result is replaced by an empty cursor with the requested columns, so callers
    // never get null here.
    return query(
        table,
        columns,
        where.toSelection(),
        where.toSelectionArgs(),
        null,
        null,
        null
    ) ?: emptyCursor(columns)
}

fun SQLiteDatabase.update(
    table: String?,
    values: ContentValues?,
    where: Map<String, Any?>
) : Int? {
    // Gives null without touching the database when table is null; otherwise the platform's count
    // of rows changed.
    return table?.let { update(it, values, where.toSelection(), where.toSelectionArgs()) }
}

fun SQLiteDatabase.delete(
    table: String?,
    where: Map<String, Any?>
) : Int? {
    // Like update, a null table gives null and no call.
    return table?.let { delete(it, where.toSelection(), where.toSelectionArgs()) }
}
