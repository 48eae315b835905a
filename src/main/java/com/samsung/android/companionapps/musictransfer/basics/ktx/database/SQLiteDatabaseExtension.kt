/*
 * Extension helpers on SQLiteDatabase for schema upkeep, bulk writes and shorter query calls. The
 * drop-list helpers and bulkInsert each run their statements inside one transaction, which commits
 * only if the loop finishes without throwing. The recreate helpers drop an object and then create
 * it again by splicing the given name and schema text into SQL. The query overloads pass null for
 * the group-by and having arguments.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent

/**
 * Each column gets its own ALTER statement, so a SQLiteException on one column is logged and the
 * loop moves on to the next. Adding a column that already exists is one such case.
 */
fun SQLiteDatabase.addColumns(table: String, columns: Array<out String>) {
    columns.forEach { columnName ->
        try {
            execSQL("ALTER TABLE $table ADD COLUMN $columnName")
        } catch (e: SQLiteException) {
            Log.e(Logger.buildTag(TAG), "alter column duplicate column : $e".toPrivacy().prependIndent(0))
        }
    }
}

fun SQLiteDatabase.bulkInsert(table: String, inValues: Array<ContentValues>): Int {
    var count = 0
    beginTransaction()
    try {
        for (value in inValues) {
            // insert returns -1 when a row fails, so only rows with an id above zero are counted
            // and a rejected row does not abort the batch. For example, three values with one
            // rejected return 2.
            if (insert(table, null, value) > 0) count++
        }
        setTransactionSuccessful()
    } finally {
        // endTransaction runs in finally, so the batch is rolled back if an exception skipped
        // setTransactionSuccessful.
        endTransaction()
    }
    return count
}

fun SQLiteDatabase.dropTables(array: Array<String>) {
    beginTransaction()
    try {
        for (t in array) {
            execSQL("DROP TABLE IF EXISTS $t")
        }
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

fun SQLiteDatabase.dropTriggers(array: Array<String>) {
    beginTransaction()
    try {
        for (t in array) {
            execSQL("DROP TRIGGER IF EXISTS $t")
        }
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

fun SQLiteDatabase.dropViews(array: Array<String>) {
    beginTransaction()
    try {
        for (t in array) {
            execSQL("DROP VIEW IF EXISTS $t")
        }
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

fun SQLiteDatabase.execSqlWrapper(sql: String, bindArgs: Array<String>? = null) {
    // A null or empty bindArgs both go to the single-argument execSQL.
    if (bindArgs == null || bindArgs.isEmpty()) {
        execSQL(sql)
    } else {
        execSQL(sql, bindArgs)
    }
}

fun SQLiteDatabase.query(
    table: String,
    columns: Array<String>,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    orderBy: String? = null,
    limit: String? = null
): Cursor {
    return query(table, columns, selection, selectionArgs, null, null, orderBy, limit)
}

fun SQLiteDatabase.query(
    distinct: Boolean,
    table: String,
    columns: Array<String>,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    orderBy: String? = null,
    limit: String? = null
): Cursor {
    return query(
        distinct,
        table,
        columns,
        selection,
        selectionArgs,
        null,
        null,
        orderBy,
        limit
    )
}

fun SQLiteDatabase.recreateIndex(indexName: String, indexSchema: String) {
    execSQL("DROP INDEX IF EXISTS $indexName")
    execSQL("CREATE INDEX IF NOT EXISTS $indexName on $indexSchema")
}

fun SQLiteDatabase.recreateTable(tableName: String, tableSchema: String) {
    execSQL("DROP TABLE IF EXISTS $tableName")
    // tableSchema is wrapped in parentheses as column definitions, while recreateView puts its
    // schema after AS and recreateTrigger appends its schema as is.
    execSQL("CREATE TABLE IF NOT EXISTS $tableName ($tableSchema)")
}

fun SQLiteDatabase.recreateTrigger(triggerName: String, viewSchema: String) {
    execSQL("DROP TRIGGER IF EXISTS $triggerName")
    execSQL("CREATE TRIGGER IF NOT EXISTS $triggerName $viewSchema")
}

fun SQLiteDatabase.recreateView(viewName: String, viewSchema: String) {
    execSQL("DROP VIEW IF EXISTS $viewName")
    execSQL("CREATE VIEW IF NOT EXISTS $viewName AS $viewSchema")
}

private const val TAG = "MusicDB"
