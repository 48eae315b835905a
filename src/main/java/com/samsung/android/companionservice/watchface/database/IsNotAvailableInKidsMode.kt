/*
 * Marks a watch face as unavailable in kids mode only when the device's watch face account type is
 * "child" and exceptionalKidsWatchFaceHashMap maps the package to the same class name.
 */
package com.samsung.android.companionservice.watchface.database

import android.content.Context
import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet
import com.samsung.android.companionservice.aidl.watchface.exceptionalKidsWatchFaceHashMap
import com.samsung.android.companionservice.watchface.database.util.equalsIgnoreCase
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

private fun isChildAccountType(context: Context, deviceId: String): Boolean =
    equalsIgnoreCase(WatchFaceSharedUtil.getWatchFaceAccountType(context, deviceId), "child")

/**
 * A missing key, a value of another type or a different class name all give false; only a match is
 * logged.
 */
private fun isExceptionalKidsWatchFace(packageName: String, className: String): Boolean =
    (exceptionalKidsWatchFaceHashMap[packageName] as? WatchFacePackageClassSet)
        ?.let {
            (className == it.className).also { result ->
                if (result) {
                    WFLog.i("KIDS", "isExceptionalKidsWatchFace() - $packageName is exceptional")
                }
            }
        } ?: false

/**
 * Because of &&, the map lookup and its log run only for child accounts.
 */
fun isNotAvailableInKidsMode(
    context: Context,
    deviceId: String,
    packageName: String,
    className: String
): Boolean = isChildAccountType(context, deviceId) && isExceptionalKidsWatchFace(packageName, className)
