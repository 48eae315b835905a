/*
 * Converts a WatchFacePackageClassInfo back into the AIDL WatchFacePackageClassSet, passing the
 * package name first and then the class name.
 */
@file:JvmName("WatchFacePackageClassInfoKt")

package com.samsung.android.companionservice.watchface.data

import com.samsung.android.companionservice.aidl.watchface.WatchFacePackageClassSet

fun WatchFacePackageClassInfo.toWatchFacePackageClassSet() = WatchFacePackageClassSet(
    packageName,
    className
)
