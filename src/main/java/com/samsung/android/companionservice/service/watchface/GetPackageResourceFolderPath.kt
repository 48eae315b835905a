/*
 * Resolves the resource folder path for one watch face. It looks up the face's version in
 * WatchFaceDataMap using the device ID from WatchFaceSharedUtil, not one passed in by the caller.
 * It then hands package, class and that version as text to WatchFaceResourceFolder.
 */
package com.samsung.android.companionservice.service.watchface

import android.content.Context
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceResourceFolder
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

internal fun getPackageResourceFolderPath(context: Context, packageName: String, className: String): String {
  val watchFaceVersion = WatchFaceDataMap.getWatchFaceVersion(packageName, className, WatchFaceSharedUtil.getDeviceID())
  WFLog.d("WatchFaceCompanion", "getPackageResourceFolderPath() $watchFaceVersion from " + "$packageName / $className")
  return WatchFaceResourceFolder.getWatchFacePackageResourceFolderPath(context, packageName, className, watchFaceVersion.toString())
}
