/*
 * Keeps per-package app registry rows in a content provider reached through APP_CONTENT_URI, and
 * deletes device rows for the same package through DEVICE_CONTENT_URI. Writes follow an
 * update-then-insert pattern. An update keyed on package_name runs first, and an insert follows
 * only when that update touched zero rows. A caught exception sets the count to -1, so no insert
 * is tried. Most write paths end by dumping the whole table through printAllAppData, which does
 * nothing unless the build type is eng. Provider errors are caught and printed rather than thrown,
 * so callers see failure only as null URIs, -1 counts or short lists.
 */
package com.samsung.android.plugin.sharedlib.contentprovider

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.common.LogHelper as CountLog
import com.samsung.android.plugin.sharedlib.contentprovider.data.AppRegistryData
import com.samsung.android.plugin.sharedlib.log.Log

import java.io.ByteArrayOutputStream

class RegistryAppsDBManager {
    companion object {
        val TAG = "RegistryAppsDBManager"
        /**
         * Reports true only when the build type is exactly eng. A NoSuchMethodError from that
         * check is logged and treated as a non-debug build, which keeps printAllAppData silent.
         */
        fun DEBUGGABLE() : Boolean {
            try {
                return isEngBuild()
            } catch (e: NoSuchMethodError) {
                Log.v(TAG, e.toString())
            }
            return false;
        }
        fun isEngBuild(): Boolean {
            return android.os.Build.TYPE == "eng"
        }

    }

    /**
     * Adds or updates a registered app entry
     * @param data app data to be updated or inserted
     * @return returns the uri of the inserted entry if inserted else null
     */
    fun addAppRegistryData(data: AppRegistryData?, cxt: Context): Uri? {
        Log.d(TAG, "addAppRegistryData() AppRegistryData=$data")
        var uri: Uri? = null
        if (data != null) {
            // The package name is the row key, so data with a null or empty one is rejected with a
            // null result before any provider call.
            if (TextUtils.isEmpty(data.packagename)) {
                Log.d(TAG, "addAppRegistryData: device not valid")
                return uri
            }

            // Insert values
            val values = ContentValues()
            values.put("package_name", data.packagename)
            values.put("app_name", data.appName)
            values.put("version", data.version)
            values.put("bt_id", data.deviceId)

            var rowsAffected = 0
            val icon = data.image
            if (null != icon) {
                // The image must be a BitmapDrawable. It is encoded as PNG bytes into the image
                // column, and the quality of 100 has no effect on lossless PNG. With no image the
                // column is left out, so an update keeps whatever image the row already holds.
                val bitmapDrawable = icon as BitmapDrawable
                val bitmap = bitmapDrawable.bitmap

                 val bosIcon = ByteArrayOutputStream()
                 bitmap.compress(
                     Bitmap.CompressFormat.PNG,
                    100,
                    bosIcon
                )

                values.put("image", bosIcon.toByteArray())
            }

            // The update runs first, keyed on package_name. If the provider throws, the count
            // becomes -1, which also skips the insert below.
            try {
                rowsAffected = cxt.contentResolver.update(
                    APP_CONTENT_URI, values, "package_name = ?",
                    arrayOf(data.packagename)
                )
            } catch (e: RuntimeException) {
                e.printStackTrace()
                rowsAffected = -1
            }

            CountLog.logCount(rowsAffected, "addAppRegistryData() **** update count is ", TAG)

            // If nothing updated,  insert
            if (rowsAffected == 0) {
                try {
                    uri = cxt.contentResolver.insert(APP_CONTENT_URI, values)
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }

            printAllAppData("addAppRegistryData", cxt)
            Log.d(TAG, "addAppRegistryData, result = $uri")
        }
        // A URI is returned only on the insert path. A successful update of an existing row still
        // returns null, as do null data, an empty package name and provider failures.
        return uri
    }

    /**
     * Delete registered application entry
     */
    fun deleteAppRegistryData(packageName: String?, cxt: Context): Int {
        Log.d(TAG, "deleteAppRegistryData() packageName=$packageName")
        var rowsDeleted = 0

        // Device rows for the package are deleted before the package row itself. The returned
        // count is that of the package-row delete. If that delete throws, the device-row count
        // from the first delete is returned instead. A null package name returns 0 without
        // touching the provider.
        if (packageName != null) {
            val whereArgs = arrayOf(packageName)
            try {
                // Remove the device entries of package
                rowsDeleted = cxt.contentResolver.delete(
                    DEVICE_CONTENT_URI,
                    "package_name=?", whereArgs
                )
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }

            CountLog.logCount(rowsDeleted,"deleteAppRegistryData, DEVICE_CONTENT rowsDeleted:", TAG)

            try {
                // Remove the package entry
                rowsDeleted = cxt.contentResolver.delete(
                    APP_CONTENT_URI,
                    "package_name=?", whereArgs
                )
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }

            CountLog.logCount(rowsDeleted,"deleteAppRegistryData, APP_CONTENT rowsDeleted:", TAG)

            printAllAppData("deleteAppRegistryData", cxt)
        }
        return rowsDeleted
    }

    fun printAllAppData(function: String, context : Context) {
        // This is a debug dump only: on non-eng builds it returns before querying, so calling it
        // after each write adds no provider query.
        if (!DEBUGGABLE()) {
            return
        }

        val appList = queryAllAppRegistryData(context)
        Log.d(TAG, "printAllAppData() DB:: called from $function" +
                "appList : $appList")
        if (appList != null) {
            for (i in appList.indices) {
                Log.d(TAG, "[indx : $i]${appList[i]}")
            }
        }
    }

    /**
     * get all Registered application data
     */
    fun queryAllAppRegistryData(cxt: Context): MutableList<AppRegistryData> {
        // The list comes from LogHelper.createCheckedList and is cast to ArrayList. Rows are
        // appended to it in cursor order.
        val appRegistryDatas = LogHelper.createCheckedList(cxt, "cxt") as ArrayList<AppRegistryData>
        var cursor: Cursor? = null
        try {
            cursor = cxt.contentResolver.query(
                APP_CONTENT_URI,
                null, null, null, null
            )

            // moveToFirst is false for an empty result, which leaves the list empty with no error
            // log. Only a null cursor is logged.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val packName =
                        cursor.getString(cursor.getColumnIndex("package_name"))
                    val appName =
                        cursor.getString(cursor.getColumnIndex("app_name"))
                    val version =
                        cursor.getString(cursor.getColumnIndex("version"))
                    val deviceId =
                        cursor.getString(cursor.getColumnIndex("bt_id"))
                    val appRegistryData = AppRegistryData(packName, appName, version, deviceId)

                    // Set updateCancelCount only if the column exist
                    val updateCancelCountIndex =
                        cursor.getColumnIndex("update_cancel_count")
                    // getColumnIndex returns -1 when a column is absent, so update_cancel_count is
                    // read only when the provider has that column. Otherwise the row keeps
                    // AppRegistryData's own value.
                    if (updateCancelCountIndex >= 0) {
                        appRegistryData.updateCancelCount = cursor.getInt(updateCancelCountIndex)
                    }

                    appRegistryDatas.add(appRegistryData)
                } while (cursor.moveToNext())
            } else if (cursor == null) {
                Log.e(TAG, "queryAllAppRegistryData, cursor is NULL")
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        // The cursor is closed after the catch, so it is also closed when row parsing threw part
        // way. In that case the returned list holds the rows read before the error.
        cursor?.close()

        CountLog.logCount(appRegistryDatas.size,"queryAllAppRegistryData, size = ", TAG)
        return appRegistryDatas
    }

    /**
     * Get application's update cancel count
     */
    fun queryAppUpdateCancelCount(packageName: String, cxt: Context?): Int {
        // -1 means no value. It is returned for an empty package name, a null context, no matching
        // row, a missing column or a provider error. Only the first matching row is read.
        var count = -1
        var cursor: Cursor? = null
        Log.d(TAG, "queryAppUpdateCancelCount() packageName : $packageName")
        if (!TextUtils.isEmpty(packageName)) {
            try {
                cursor = cxt?.contentResolver?.query(
                    APP_CONTENT_URI, null,
                    "package_name = ?", arrayOf(packageName), null
                )


                if (cursor != null && cursor.moveToFirst()) {
                    val updateCancelCountIndex =
                        cursor.getColumnIndex("update_cancel_count")
                    if (updateCancelCountIndex >= 0) {
                        count = cursor.getInt(updateCancelCountIndex)
                    }
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }

        CountLog.logCount(count, "queryAppUpdateCancelCount() update cancel count = ", TAG)
        return count
    }

    /**
     * update registered application data with update cancel count
     */
    fun updateAppUpdateCancelCount(packageName: String, updateCancelCount: Int, cxt: Context): Int {
        Log.d(
            TAG,
            "updateAppUpdateCancelCount() starts.. packageName=$packageName update cancel count=$updateCancelCount"
        )
        val values = ContentValues()
        values.put("update_cancel_count", updateCancelCount)

        var rowsAffected = 0

        try {
            rowsAffected = cxt.contentResolver.update(
                APP_CONTENT_URI,
                values,
                "package_name = ?",
                arrayOf(packageName)
            )

        } catch (e: RuntimeException) {
            e.printStackTrace()
            rowsAffected = -1
        }

        CountLog.logCount(rowsAffected, "updateAppUpdateCancelCount() **** update count:", TAG)

        // Zero rows means the package has no registry row yet, so one is created through
        // addAppRegistryData. That method does not write update_cancel_count, which is why the
        // same update is run again to store the count. The method still returns 0 in this case,
        // and -1 after an update error.
        if (rowsAffected == 0) {
            val appRegistryData = AppRegistryData(packageName)
            appRegistryData.updateCancelCount = updateCancelCount
            if (addAppRegistryData(appRegistryData, cxt) != null) {
                try {
                    cxt.contentResolver.update(
                        APP_CONTENT_URI,
                        values,
                        "package_name = ?",
                        arrayOf(packageName)
                    )
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }
        } else {
            printAllAppData("updateAppUpdateCancelCount", cxt)
        }

        return rowsAffected
    }
}
