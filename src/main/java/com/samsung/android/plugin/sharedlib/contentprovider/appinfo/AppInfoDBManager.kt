/*
 * Reads and writes another provider's app information table through the ContentResolver at
 * APP_INFO_URI, mapping rows to AppInfo. Reads go through requestContentResolverQuery and
 * addAppInfoFromCursor. The two listing methods then keep only rows whose timestamp is more than
 * 30 days old and whose package passes isCanShowPackage. Writes to the last-accessed columns go
 * through requestContentResolverUpdate, which only touches the heart plugin row. Public methods
 * catch resolver exceptions, log them and return a fallback result.
 */
package com.samsung.android.plugin.sharedlib.contentprovider.appinfo

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import com.samsung.android.plugin.sharedlib.log.Log
import org.joda.time.DateTime

class AppInfoDBManager() {

    companion object {
        val TAG = "AppInfoDBManager"

        const val AUTHORITY = "com.samsung.android.wearable.appinfo.AppInfoProvider.provider"
        const val TABLE_NAME = "app_info_table"

        const val APP_INFO_PERMISSION = "com.samsung.android.wearable.permission.APP_INFORMATION_PERMISSION"

        val APP_INFO_URI: Uri = Uri.parse("content://$AUTHORITY/$TABLE_NAME")
    }

    // Util function to process Cursor into AppInfo data class
    private fun addAppInfoFromCursor(cursor: Cursor?, queryResult: ArrayList<AppInfo>) {
        // A null or empty cursor leaves queryResult untouched; otherwise one AppInfo per row is
        // appended in cursor order, after any entries already in the list.
        if (cursor == null) {
            //Do nothing
        } else if (!cursor.moveToFirst()) {
            //Do nothing
        } else {
            do {
                queryResult.add(
                    AppInfo(
                        getCursorString(cursor, AppInfo.COLUMN_PACKAGE_NAME),
                        getCursorString(cursor, AppInfo.COLUMN_MAIN_DEVICE_NAME),
                        getCursorString(cursor, AppInfo.COLUMN_LAST_ACCESSED_ADDRESS),
                        getCursorString(cursor, AppInfo.COLUMN_LAST_ACCESSED_TIMESTAMP)
                    )
                )
            } while (cursor.moveToNext())
        }
    }

    //Util function to check whether the package is not used after 30 days or not
    private fun findNotUsedPluginExceptOwnPackage(context: Context?, appInfo: AppInfo): Boolean {
        // A timestamp that does not match LAST_ACCESSED_TIME_FORMAT, an empty one included, is
        // logged and triggers updateLastAccessedInfo with this row's device, which writes to the
        // heart plugin row; the null result then makes this row count as used.
        val dateTime = runCatching {
            AppInfo.LAST_ACCESSED_TIME_FORMAT.parseDateTime(appInfo.lastAccessedTimestamp)
        }.onFailure {
            Log.e(TAG, "findNotUsedPluginExceptOwnPackage() parsing error "+ it.message)
            updateLastAccessedInfo(context, appInfo.lastAccessedDevice)
        }.getOrNull()

        val minusDays = DateTime.now().minusDays(30)
        // For example, a timestamp 31 days old is before the cutoff and counts as unused, while
        // one 29 days old does not.
        val isNotUsed = dateTime?.isBefore(minusDays) ?: false

        return isNotUsed && isCanShowPackage(appInfo.packageName)
    }

    //Util function to verify the package is neither the heart rate plugin nor an excepted plugin
    private fun isCanShowPackage(packageName: String): Boolean {
        val notHeartRate = packageName != "com.samsung.android.heartplugin"
        // Up to and including the VANILLA_ICE_CREAM API level only the heart plugin is hidden; on
        // newer levels packages whose name contains the com.samsung.accessory text, matched
        // case-sensitively, are hidden too.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return notHeartRate
        }

        val isExceptedPlugin = packageName.contains("com.samsung.accessory", ignoreCase = false)
        Log.i(TAG, "isExceptedPlugins - $packageName $isExceptedPlugin")
        return notHeartRate && !isExceptedPlugin
    }

    private fun requestContentResolverQuery(context: Context?, queryClause: String): ArrayList<AppInfo> {
        val queryResult = ArrayList<AppInfo>()
        var cursor: Cursor? = null

        try {
            cursor = context?.contentResolver?.query(APP_INFO_URI, null, queryClause, null, null)
            addAppInfoFromCursor(cursor, queryResult)
        } catch (e: Exception) {
            Log.e(TAG, "requestContentResolverQuery() can't execute query, message :  "+e.message)
        }

        // Closing sits in its own try so a cursor opened before a failing read is still closed;
        // rows read before a failure stay in the returned list.
        try {
            cursor?.close()
        } catch (e: Exception) {
            Log.e(TAG, "requestContentResolverQuery() can't close cursor :  "+e.message)
        }

        return queryResult
    }

    private fun requestContentResolverUpdate(context: Context?, contentValues: ContentValues): Int {
        var updatedRows = 0

        try {
            // Always targets the row whose package_name is the heart plugin package; no matching
            // row, a null context or an exception leaves the count at 0.
            updatedRows = context?.contentResolver?.update(APP_INFO_URI, contentValues, "${AppInfo.COLUMN_PACKAGE_NAME} = ? ", arrayOf("com.samsung.android.heartplugin")) ?: 0
        } catch (e: Exception) {
            Log.e(TAG, "requestContentResolverUpdate() can't execute query, message :  "+e.message)
        }

        if (updatedRows == 0) {
            Log.e(TAG, "requestContentResolverUpdate() db is not updated, com.samsung.android.heartplugin : (**"+contentValues[AppInfo.COLUMN_LAST_ACCESSED_ADDRESS]+"/"+contentValues[AppInfo.COLUMN_LAST_ACCESSED_TIMESTAMP]+")")
        }

        return updatedRows
    }

    fun queryByPackageName(context: Context?, packageName: String): AppInfo? {
        return try {
            val cursor = context?.contentResolver?.query(APP_INFO_URI, null, "${AppInfo.COLUMN_PACKAGE_NAME} = ?", arrayOf(packageName), null)

            val queryResult = ArrayList<AppInfo>()
            // use accepts the nullable cursor and closes it after reading; when several rows
            // match, only the first is returned.
            cursor.use { addAppInfoFromCursor(it, queryResult) }

            if (queryResult.isNotEmpty()) queryResult[0]
            else  null
        } catch (e: Exception) {
            Log.e(TAG, "queryByPackageName() can't execute query, message :  "+e.message)
            null
        }
    }

    fun queryLastAccessedDevices(context: Context?): List<AppInfo> {
        // Selects rows with a non-empty last-accessed address; the filter can write to the
        // provider when a timestamp fails to parse.
        val queryResult = requestContentResolverQuery(context, "${AppInfo.COLUMN_LAST_ACCESSED_ADDRESS} IS NOT NULL AND ${AppInfo.COLUMN_LAST_ACCESSED_ADDRESS} != ''")
        return queryResult.filter { findNotUsedPluginExceptOwnPackage(context, it) }.also { links -> links.forEach { Log.i(TAG, "queryLastAccessedDevices() will return $it") } }
    }

    fun queryLastAccessedPlugin(context: Context?): List<AppInfo> {
        // Selects rows with no address but a non-empty timestamp, the counterpart of
        // queryLastAccessedDevices, with the same 30-day and package filter.
        val queryResult = requestContentResolverQuery(context, "(${AppInfo.COLUMN_LAST_ACCESSED_ADDRESS} IS NULL OR ${AppInfo.COLUMN_LAST_ACCESSED_ADDRESS} == '') AND (${AppInfo.COLUMN_LAST_ACCESSED_TIMESTAMP} IS NOT NULL AND ${AppInfo.COLUMN_LAST_ACCESSED_TIMESTAMP} != '')")
        return queryResult.filter { findNotUsedPluginExceptOwnPackage(context, it) }.also { links -> links.forEach { Log.i(TAG, "queryLastAccessedPlugin() will return $it") } }
    }

    fun updateLastAccessedInfo(context: Context?, deviceAddress: String): Int {
        val timeFormatter = DateTime.now()
        val currentTime: String = timeFormatter.toString(AppInfo.LAST_ACCESSED_TIME_FORMAT)

        val contentValues = ContentValues().apply {
            put(AppInfo.COLUMN_LAST_ACCESSED_ADDRESS, deviceAddress)
            put(AppInfo.COLUMN_LAST_ACCESSED_TIMESTAMP, currentTime)
        }

        val updatedRows = requestContentResolverUpdate(context, contentValues)
        Log.i(TAG, "updateLastAccessedInfo() updatedRows : $updatedRows")

        return updatedRows
    }

    fun clearLastAccessedInfo(context: Context?): Int {
        val contentValues = ContentValues().apply {
            // Empty strings rather than nulls, so the cleared heart plugin row matches neither
            // listing query's non-empty conditions.
            put(AppInfo.COLUMN_LAST_ACCESSED_ADDRESS, "")
            put(AppInfo.COLUMN_LAST_ACCESSED_TIMESTAMP, "")
        }

        val updatedRows = requestContentResolverUpdate(context, contentValues)
        Log.i(TAG, "clearLastAccessedInfo() updatedRows : $updatedRows")

        return updatedRows
    }

    fun insertAppInfo(context: Context?, appInfo: AppInfo): Boolean {
        var result: Uri? = null

        try {
            result = context?.contentResolver?.insert(APP_INFO_URI, appInfo.toContentValues())
        } catch (e: Exception) {
            Log.e(TAG, "insertAppInfo() can't execute query, message :  "+e.message)
        }
        Log.i(TAG, "insertAppInfo() result : $result")

        // True only when the resolver returned a row Uri; a null context or an exception gives
        // false.
        return (result != null)
    }

    fun deleteAppInfo(context: Context?, packageName: String): Boolean {
        val deletedRow = try {
            context?.contentResolver?.delete(APP_INFO_URI, "${AppInfo.COLUMN_PACKAGE_NAME} = ?", arrayOf(packageName)) ?: 0
        } catch (e: Exception) {
            Log.e(TAG, "deleteAppInfo() can't execute query, message :  "+e.message)
            0
        }

        return (deletedRow != 0)
    }

    private fun getCursorString(cursor: Cursor, columnName: String): String {
        val index = cursor.getColumnIndex(columnName)
        // A SQL NULL in the column becomes an empty string, matching how AppInfo.fromContentValues
        // treats missing values.
        return (if (cursor.isNull(index)) null else cursor.getString(index)) ?: ""
    }
}
