/*
 * Exposes the search database as a content provider whose URI's first path segment names the
 * table. Each operation maps that segment to a table through tableOf, which accepts only the five
 * names in TABLES and rejects anything else with a null or 0 result. The operation then runs
 * directly on SQLite through one lazily opened SQLiteOpenHelper. The helper creates all five
 * tables on first open and rebuilds them on a version change.
 */
package com.samsung.android.companionservice.searchable.db

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.BaseColumns
import com.samsung.android.companionservice.searchable.util.SearchLog

/**
 * Serves the settings-and-tips search database under Contract.CONTENT_AUTHORITY. Each table of
 * Contract.Tables is reached by its name as the first path segment; SearchProviderOperationHelper
 * fills it from the searchable XML assets, and the plug-in's search screens read it.
 */
class SearchProvider : ContentProvider() {

    /**
     * Set in onCreate. The provider is not usable before that.
     */
    private lateinit var helper: SearchDbHelper

    override fun onCreate(): Boolean {
        helper = SearchDbHelper(context!!)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // An unknown table gives a null cursor instead of an exception.
        val table = tableOf(uri) ?: return null
        return helper.readableDatabase.query(table, projection, selection, selectionArgs, null, null, sortOrder)
    }

    override fun getType(uri: Uri): String? {
        val table = tableOf(uri) ?: return null
        // For a table named T, the type is vnd.android.cursor.dir/ followed by the authority, a
        // slash and T.
        return "vnd.android.cursor.dir/${Contract.CONTENT_AUTHORITY}/$table"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val table = tableOf(uri) ?: return null
        val id = helper.writableDatabase.insert(table, null, values)
        // SQLite's insert returns -1 on failure, which becomes null. A row id of 5 gives the given
        // URI with /5 appended.
        return if (id < 0) null else Uri.withAppendedPath(uri, id.toString())
    }

    /** All rows go in one transaction; returns how many were inserted. */
    override fun bulkInsert(uri: Uri, values: Array<out ContentValues>): Int {
        val table = tableOf(uri) ?: return 0
        val db = helper.writableDatabase
        var inserted = 0
        db.beginTransaction()
        try {
            for (value in values) {
                // A row that fails to insert is skipped and not counted, and the transaction is
                // still committed with the other rows.
                if (db.insert(table, null, value) >= 0) {
                    inserted++
                }
            }
            db.setTransactionSuccessful()
        } finally {
            // If an insert throws, the transaction ends without being marked successful, so every
            // row of this call is rolled back.
            db.endTransaction()
        }
        return inserted
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val table = tableOf(uri) ?: return 0
        // A null selection deletes every row of the table.
        return helper.writableDatabase.delete(table, selection, selectionArgs)
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        val table = tableOf(uri) ?: return 0
        return helper.writableDatabase.update(table, values, selection, selectionArgs)
    }

    /** The table the URI names, or null (logged) for any other path. */
    private fun tableOf(uri: Uri): String? {
        // Only the first segment is read, so an id appended by insert does not narrow the
        // operation. An empty path gives null, which fails the set check.
        val table = uri.pathSegments.firstOrNull()
        if (table !in TABLES) {
            SearchLog.ew(TAG, "unknown uri: $uri")
            return null
        }
        return table
    }

    private class SearchDbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            // Builds the column list shared by the prefs and tag tables: ten TEXT and five INTEGER
            // columns, each written as ", name TYPE", so the list can follow the _ID column
            // definition directly.
            val menuColumns = listOf(
                Contract.IndexEntry.COLUMN_ASSET,
                Contract.IndexEntry.COLUMN_TITLE,
                Contract.IndexEntry.COLUMN_SUBTEXT,
                Contract.IndexEntry.COLUMN_HEADER,
                Contract.IndexEntry.COLUMN_PATH,
                Contract.IndexEntry.COLUMN_ICON,
                Contract.IndexEntry.COLUMN_FRAGMENT,
                Contract.IndexEntry.COLUMN_DEPTH,
                Contract.IndexEntry.COLUMN_CLICK,
                Contract.IndexEntry.COLUMN_CTRL_ATTR
            ).joinToString("") { ", $it TEXT" } + listOf(
                Contract.IndexEntry.COLUMN_VALID,
                Contract.IndexEntry.COLUMN_MENUTYPE,
                Contract.IndexEntry.COLUMN_MENUID,
                Contract.IndexEntry.COLUMN_STATE,
                Contract.IndexEntry.COLUMN_CONTROL_STATE
            ).joinToString("") { ", $it INTEGER" }
            // The prefs index holds just _ID and the shared columns.
            db.execSQL("CREATE TABLE ${Contract.Tables.TABLE_PREFS_INDEX} (${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT$menuColumns)")
            // The tag index puts the tag value column before the shared columns.
            db.execSQL(
                "CREATE TABLE ${Contract.Tables.TABLE_TAG_INDEX} (${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${Contract.TagIndexEntry.COLUMN_TAG_VALUE} TEXT$menuColumns)"
            )
            db.execSQL(
                "CREATE TABLE ${Contract.Tables.TABLE_ENTRY_TAG_INDEX} (${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${Contract.EntryTagIndexEntry.COLUMN_TAG_NAME} TEXT)"
            )
            db.execSQL(
                "CREATE TABLE ${Contract.Tables.TABLE_WORD_INDEX} (${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${Contract.WordIndexEntry.COLUMN_WORD_VALUE} TEXT, ${Contract.WordIndexEntry.COLUMN_WORD_MENU_ID} INTEGER, " +
                    "${Contract.WordIndexEntry.COLUMN_WORD_MENU_TYPE} INTEGER, ${Contract.WordIndexEntry.COLUMN_WORD_ASSET} TEXT)"
            )
            db.execSQL(
                "CREATE TABLE ${Contract.Tables.TABLE_SAVED_QUERIES} (${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "${Contract.SavedQueriesEntry.COLUMN_QUERY} TEXT, ${Contract.SavedQueriesEntry.COLUMN_TIME_STAMP} TEXT)"
            )
        }

        /** The tables hold only data rebuilt from the assets and the saved queries; they start over. */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // All five tables are dropped, the saved queries included, and then created again
            // empty.
            TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS $it") }
            onCreate(db)
        }
    }

    companion object {
        private const val TAG = "SearchProvider"
        private const val DATABASE_NAME = "searchable.db"
        /**
         * onUpgrade runs only when this number is raised above the version stored on the device.
         */
        private const val DATABASE_VERSION = 1

        /**
         * The same set gates every URI in tableOf and lists the tables dropped in onUpgrade.
         */
        private val TABLES = setOf(
            Contract.Tables.TABLE_WORD_INDEX,
            Contract.Tables.TABLE_ENTRY_TAG_INDEX,
            Contract.Tables.TABLE_TAG_INDEX,
            Contract.Tables.TABLE_PREFS_INDEX,
            Contract.Tables.TABLE_SAVED_QUERIES
        )
    }
}
