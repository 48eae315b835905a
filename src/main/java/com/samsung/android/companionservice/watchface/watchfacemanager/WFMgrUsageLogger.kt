/*
 * Reports how the watch face plugin is used, as analytics status values sent through SaLogger. log
 * starts a coroutine that checks whether the plugin is installed and records the result. Only when
 * it is installed does the coroutine query the plugin's favorite watch face list, split it into
 * all and customized package names, and record their counts, their space-joined distinct names and
 * the gap between install times in days. logOnlyOnce wraps log with runOnlyOnceOnApp under a fixed
 * key.
 */
package com.samsung.android.companionservice.watchface.watchfacemanager

import android.content.Context
import android.content.pm.PackageInfo
import android.database.Cursor
import android.net.Uri
import com.samsung.android.companionservice.watchface.util.log.Log
import com.samsung.android.plugin.sharedlib.settings.util.analytics.SaLogger
import com.samsung.android.plugin.sharedlib.settings.util.runOnlyOnceOnApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WFMgrUsageLogger(private val context: Context) {
    private val TAG = "WFMgrUsageLogger"
    /**
     * limitedParallelism(1) lets at most one block run on this dispatcher at a time, so
     * overlapping log calls do not report in parallel.
     */
    private val dispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Divides the gap between the two first-install times in milliseconds by 86,400,000 ms per
     * day. For example, this app installed 36 hours after the plugin gives 1.5, and a plugin
     * installed later gives a negative value. Returns null if either PackageInfo is missing.
     */
    private fun calcDiffDays(): Float? {
        val myPackageInfo: PackageInfo? = getMyPackageInfo()
        val wfMgrPackageInfo: PackageInfo? = WFManagerUtil.getPackageInfo(context)
        val diff: Float? = if (myPackageInfo != null && wfMgrPackageInfo != null) {
            (myPackageInfo.firstInstallTime - wfMgrPackageInfo.firstInstallTime).toFloat() / (24 * 60 * 60 * 1000)
        } else {
            null
        }

        Log.d(TAG, "calcDiffDays() : " + diff)

        return diff
    }

    /**
     * Reads each cursor row in turn and skips a row whose package name is null or empty, so it
     * lands in neither list. A failure on one row is logged without stopping the loop, and a null
     * cursor yields two empty lists.
     */
    private fun createWatchFaceManagerList() : Pair<List<String>, List<String>> {
        val favoriteWFList = mutableListOf<String>()
        val customizedList = mutableListOf<String>()

        queryFavoriteWatchFaceList()?.use { cursor ->
            while (cursor.moveToNext()) {
                var watchFaceName: String?
                var packageName: String?
                var customized: String?

                try {
                    watchFaceName = cursor.getColumnIndex(WFMgrProvider.Column.WATCH_FACE_NAME).let {
                        if (cursor.isNull(it)) null else cursor.getString(it)
                    }

                    packageName = cursor.getColumnIndex(WFMgrProvider.Column.PACKAGE_NAME).let {
                        if (cursor.isNull(it)) null else cursor.getString(it)
                    }

                    customized = cursor.getColumnIndex(WFMgrProvider.Column.CUSTOMIZED).let {
                        if (cursor.isNull(it)) null else cursor.getString(it)
                    }

                    if (!packageName.isNullOrEmpty()) {
                        favoriteWFList.add(packageName)

                        // On a nullable String, toBoolean is true only for "true" in any letter
                        // case, so a null customized value counts as false.
                        if (customized.toBoolean()) {
                            customizedList.add(packageName)
                        }
                    }

                    Log.d(TAG, "createWatchFaceManagerList() : " + watchFaceName + " / " + customized + " / " + packageName)
                } catch (t: Throwable) {
                    Log.e(TAG, "createWatchFaceManagerList() : Exception : " + t)
                }
            }
        }

        Log.d(TAG, "createWatchFaceManagerList() : favoriteWFList : " + favoriteWFList.size + " = " + favoriteWFList)
        Log.d(TAG, "createWatchFaceManagerList() : customizedList : " + customizedList.size + " = " + customizedList)

        return Pair(favoriteWFList, customizedList)
    }

    private fun getMyPackageInfo(): PackageInfo? {
        return context.packageManager.getPackageInfo(context.packageName, 0)
    }

    /**
     * Passes no projection, selection or sort order, so all columns and rows the provider returns
     * are read; any error from the query becomes null.
     */
    private fun queryFavoriteWatchFaceList(): Cursor? {
        return try {
            context.contentResolver.query(
                Uri.parse(WFMgrProvider.Uri.FAVORITE_WATCH_FACE_LIST),
                null,
                null,
                null,
                null
            )
        } catch (t: Throwable) {
            Log.e(TAG, "queryFavoriteWatchFaceList() : Exception : " + t)
            null
        }
    }

    fun log() {
        CoroutineScope(dispatcher).launch {
            Log.d(TAG, "log()")

            val isInstalled: Boolean = WFManagerUtil.isInstalled(context)

            SaLogger.setStatus(WFMgrProvider.SAStatusKey.WFM9001, isInstalled)

            if (isInstalled) {
                val (allWFList, customizedList) = createWatchFaceManagerList()

                SaLogger.setStatus(WFMgrProvider.SAStatusKey.WFM9002, customizedList.size)
                // The lists can hold duplicates, so turning them into sets before joining names
                // each package once, while the size keys still count every row.
                SaLogger.setStatus(WFMgrProvider.SAStatusKey.WFM9003, customizedList.toSet().joinToString(" "))
                SaLogger.setStatus(WFMgrProvider.SAStatusKey.WFM9004, allWFList.size)
                SaLogger.setStatus(WFMgrProvider.SAStatusKey.WFM9005, allWFList.toSet().joinToString(" "))

                calcDiffDays()?.let {
                    SaLogger.setStatus(WFMgrProvider.SAStatusKey.WFM9006, it)
                }
            }
        }
    }

    fun logOnlyOnce() {
        runOnlyOnceOnApp(context, "WFMgrUsageLogger.log()", ::log)
    }
}
