package com.samsung.android.companionapps.musictransfer.basics.ktx.database

import android.annotation.SuppressLint
import android.database.Cursor

/**
 * get records from a cursor with column name.
 * @param columnName	the name of the target column.
 * @return				the value of the target column in the current record as a double.
 * @throws IllegalArgumentException	if the column not exists.
 */
fun Cursor.getDouble(columnName: String): Double {
    return this.getDouble(this.getColumnIndexOrThrow(columnName))
}

/**
 * get records from a cursor with column name.
 * @param columnName	the name of the target column.
 * @return				the value of the target column in the current record as a float.
 * @throws IllegalArgumentException	if the column not exists.
 */
fun Cursor.getFloat(columnName: String): Float {
    return this.getFloat(this.getColumnIndexOrThrow(columnName))
}

/**
 * get records from a cursor with column name.
 * @param columnName	the name of the target column.
 * @return				the value of the target column in the current record as an int.
 * @throws IllegalArgumentException	if the column not exists.
 */
fun Cursor.getInt(columnName: String): Int {
    return this.getInt(this.getColumnIndexOrThrow(columnName))
}

/**
 * get records from a cursor with column name.
 * @param columnName	the name of the target column.
 * @return				the value of the target column in the current record as a long.
 * @throws IllegalArgumentException	if the column not exists.
 */
fun Cursor.getLong(columnName: String): Long {
    return this.getLong(this.getColumnIndexOrThrow(columnName))
}

/**
 * get records from a cursor with column name.
 * @param columnName	the name of the target column.
 * @return				the value of the target column in the current record as a short.
 * @throws IllegalArgumentException	if the column not exists.
 */
fun Cursor.getShort(columnName: String): Short {
    return this.getShort(this.getColumnIndexOrThrow(columnName))
}

/**
 * Cursor.getColumnIndex returns -1 for a missing column, so an absent column comes back as null
 * here instead of throwing.
 */
fun Cursor.getColumnIndexOrNull(columnName: String): Int? {
    return getColumnIndex(columnName).takeIf { it != -1 }
}

/**
 * get records from a cursor with column name.
 * @param columnName	the name of the target column.
 * @return				the value of the target column in the current record as a string.
 * @throws IllegalArgumentException	if the column not exists.
 */
fun Cursor.getString(columnName: String): String {
    return this.getString(this.getColumnIndexOrThrow(columnName))
}

/**
 * get records from a cursor with column index.
 * @param columnIndex	the index of the target column.
 * @return				the value of the target column in the current record as a short.
 * 						`null` will be returned if the data is null.
 */
fun Cursor.getShortOrNull(columnIndex: Int): Short? {
    // Cursor leaves getShort on a NULL value implementation-defined (often 0), so isNull is
    // checked first to tell a stored 0 from a NULL.
    return if (this.isNull(columnIndex)) null else this.getShort(columnIndex)
}

/**
 * get records from a cursor with column index.
 * @param columnIndex	the index of the target column.
 * @return				the value of the target column in the current record as an int.
 * 						`null` will be returned if the data is null.
 */
fun Cursor.getIntOrNull(columnIndex: Int): Int? {
    // Checking isNull first keeps a NULL distinct from a stored 0, which getInt alone may return.
    return if (this.isNull(columnIndex)) null else this.getInt(columnIndex)
}

/**
 * get records from a cursor with column index.
 * @param columnIndex	the index of the target column.
 * @return				the value of the target column in the current record as a long.
 * 						`null` will be returned if the data is null.
 */
fun Cursor.getLongOrNull(columnIndex: Int): Long? {
    return if (this.isNull(columnIndex)) null else this.getLong(columnIndex)
}

/**
 * get records from a cursor with column index.
 * @param columnIndex	the index of the target column.
 * @return				the value of the target column in the current record as a string.
 * 						`null` will be returned if the data is null.
 */
fun Cursor.getStringOrNull(columnIndex: Int): String? {
    return if (this.isNull(columnIndex)) null else this.getString(columnIndex)
}

/**
 * get records from a cursor with column name.
 * @param columnName	the name of the target column.
 * @return				the value of the target column in the current record as an int.
 * 						`null` will be returned if the data is null.
 * @throws IllegalArgumentException	if the column not exists.
 */
fun Cursor.getIntOrNull(columnName: String): Int? {
    // The index is looked up once and reused for both the isNull check and the read.
    return getColumnIndexOrThrow(columnName).let { if (isNull(it)) null else getInt(it) }
}

/**
 * get records from a cursor with column name.
 * @param columnName	the name of the target column.
 * @return				the value of the target column in the current record as a long.
 * 						`null` will be returned if the data is null.
 * @throws IllegalArgumentException	if the column not exists.
 */
fun Cursor.getLongOrNull(columnName: String): Long? {
    return getColumnIndexOrThrow(columnName).let { if (isNull(it)) null else getLong(it) }
}

/**
 * get records from a cursor with column name.
 * @param columnName	the name of the target column.
 * @return				the value of the target column in the current record as a string.
 * 						`null` will be returned if the data is null.
 * @throws IllegalArgumentException	if the column not exists.
 */
fun Cursor.getStringOrNull(columnName: String): String? {
    return getColumnIndexOrThrow(columnName).let { if (isNull(it)) null else getString(it) }
}

/**
 * run the statement [body] for the first value in this cursor.
 *
 * @return the value returned by [body];
 * if cursor is empty or null, return null
 */
inline fun <T : Cursor?, R> T.first(body: (T) -> R): R? {
    // moveToFirst returns false on an empty cursor, so body only ever sees a cursor placed on row
    // 0. The cursor is not closed here and stays owned by the caller.
    return when {
        this == null -> null
        !this.moveToFirst() -> null
        else -> body(this)
    }
}

/**
 * run the statement [body] for each of the values in this cursor.
 */
inline fun <T : Cursor?> T.forEach(body: (T) -> Unit) {
    // Iteration always restarts from row 0, whatever position the cursor had before the call.
    if (this == null) return
    if (!this.moveToFirst()) return
    // The do-while runs body before the first moveToNext, so row 0 is included. Body should leave
    // the position unchanged, or rows are skipped or repeated.
    do {
        body(this)
    } while (this.moveToNext())
}

/**
 * run the statement [body] for the first value in this cursor.
 *
 * this method ensure the cursor is closed after using it.
 *
 * @return the value returned by [body];
 * if cursor is empty or null, return null
 */
@SuppressLint("Recycle")
inline fun <T : Cursor?, R> T.useFirst(body: (T) -> R): R? {
    // Kotlin's use accepts a null receiver and closes the cursor even when body throws. The value
    // from body is returned after the close.
    return use {
        when {
            this == null -> null
            !this.moveToFirst() -> null
            else -> body(this)
        }
    }
}

/**
 * run the statement [body] for each of the values in this cursor.
 *
 * this method ensure the cursor is closed after using it.
 */
@SuppressLint("Recycle")
inline fun <T : Cursor?> T.useForEach(body: (T) -> Unit) {
    return use {
        // Because use is inline, this return leaves useForEach directly, and use's finally still
        // closes the cursor.
        if (this == null) return
        if (!this.moveToFirst()) return
        do {
            body(this)
        } while (this.moveToNext())
    }
}
