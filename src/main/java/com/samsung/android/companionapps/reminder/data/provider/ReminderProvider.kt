/*
 * A content provider with two exact URIs. smartswitch/reminder queries the reminder table of the
 * SmartSwitch database, and open/space_category queries or updates space_category in the main
 * Reminder database. getType, insert and delete always throw UnsupportedOperationException. Every
 * entry point logs the calling package first. Queries are built by SupportSQLiteQueryBuilder from
 * the caller's projection, selection, arguments and sort order.
 */
package com.samsung.android.companionapps.reminder.data.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.text.TextUtils
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import com.samsung.android.companionapps.reminder.data.repository.local.room.ReminderDatabase
import com.samsung.android.companionapps.reminder.data.repository.local.room.SmartSwitchDatabase
import com.samsung.android.companionapps.reminder.utils.Logger

class ReminderProvider : ContentProvider() {
    companion object {
        const val TAG = "ReminderProvider"

        const val AUTHORITY = "com.samsung.android.heartplugin.companionapps.reminder"

        const val CODE_SMART_SWITCH_REMINDER = 1001
        const val CODE_CALENDAR_SETTING_APP = 1002

        /**
         * No wildcard patterns are registered, so any other path returns NO_MATCH and reaches a
         * throwing else branch. This includes a path with an extra segment such as
         * open/space_category/5.
         */
        private val MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "smartswitch/reminder", CODE_SMART_SWITCH_REMINDER) // reminder table for SmartSwitch
            addURI(AUTHORITY, "open/space_category", CODE_CALENDAR_SETTING_APP) // space category table for Calendar
        }
    }

    /**
     * Nothing is opened here, so each database instance is fetched on the first query or update
     * that needs it.
     */
    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {

        val caller = callingPackage
        Logger.i(TAG, "query uri [$uri] from $caller")

        return when(MATCHER.match(uri)){
            CODE_SMART_SWITCH_REMINDER -> {
                val builder = SupportSQLiteQueryBuilder.builder("reminder").columns(projection).selection(selection, selectionArgs)
                val query = builder.orderBy(sortOrder).create()
                // context!! throws if the provider has no context. A null database instance makes
                // the query return a null cursor.
                SmartSwitchDatabase.getInstance(context!!)?.query(query)
            }
            CODE_CALENDAR_SETTING_APP -> {
                openCategoryQuery(uri, projection, selection, selectionArgs, sortOrder)
            }
            else -> throw UnsupportedOperationException("query")
        }
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("getType")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val caller = callingPackage
        Logger.i(TAG, "insert uri [$uri] from $caller")
        throw UnsupportedOperationException("insert")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val caller = callingPackage
        Logger.i(TAG, "delete uri[$uri] from $caller")
        throw UnsupportedOperationException("delete")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        val caller = callingPackage
        Logger.i(TAG, "update uri[$uri] selection: $selection from $caller")
        return when(MATCHER.match(uri)){
            // Only the space-category URI can be updated, and any other URI throws.
            CODE_CALENDAR_SETTING_APP -> updateReminderVisibility(uri, values, selection, selectionArgs, callingPackage)
            else -> throw UnsupportedOperationException("update")
        }
    }

    /**
     * Returns null, not an empty cursor, when the context or the database instance is missing.
     */
    private fun openCategoryQuery(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?
    ) : Cursor? {
        val caller = callingPackage
        Logger.i(TAG, "[OpenCategoryQuery] $uri $selection $caller")
        val ctx = context
        if(ctx == null){
            Logger.e(TAG, "[OpenCategoryQuery] context is null")
            return null
        }
        val db = ReminderDatabase.getInstance(ctx)
        val builder = SupportSQLiteQueryBuilder.builder("space_category").columns(projection).selection(selection, selectionArgs)
        val query = builder.orderBy(sortOrder).create()
        return db?.query(query)
    }

    /**
     * Returns the number of rows changed. It returns 0 when the context or the values are null or
     * when no database is available.
     */
    private fun updateReminderVisibility(uri: Uri,
                                         values: ContentValues?,
                                         selection: String?,
                                         selectionArgs: Array<out String>?,
                                         callingPackage: String?): Int {
        Logger.i(TAG, "[UpdateReminderVisibility] $uri $selection $callingPackage")
        val ctx = context
        if(ctx == null){
            Logger.e(TAG, "[updateReminderVisibility] context is null")
            return 0
        }
        if(values == null){
            Logger.e(TAG, "[updateReminderVisibility] values is null")
            return 0
        }
        getIdSelection(uri, selection)
        val db = ReminderDatabase.getInstance(ctx)
        // Runs the update with the caller's own selection and arguments under CONFLICT_REPLACE. If
        // any link in the safe-call chain is null, res is null.
        val res = db?.openHelper?.writableDatabase?.update("space_category", SQLiteDatabase.CONFLICT_REPLACE, values, selection, selectionArgs)
        // Observers of the URI are notified only when at least one row changed, so an update that
        // changes no rows sends no notification.
        if(res != null && res>0) {
            ctx.contentResolver.notifyChange(uri, null, false)
            return res
        }
        return 0
    }

    /**
     * Treats the second path segment as the id and appends it to a non-null selection. With
     * selection "a = 1" and segment "7", the result is "a = 1 AND _id = 7". A null selection
     * returns an empty string. pathSegments[1] throws if the URI has fewer than two segments.
     */
    private fun getIdSelection(uri: Uri, selection: String?): String {
        if(selection != null){
            val id = uri.pathSegments[1]
            return updateSelectionForOne("_id", id, selection)
        }
        else return ""
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both produce only "_id = 7".
     */
    private fun updateSelectionForOne(idKey: String, id: String, selection: String?): String {
        val sel = "$idKey = $id"
        return if (!TextUtils.isEmpty(selection)) {
            "$selection AND $sel"
        } else sel
    }
}
