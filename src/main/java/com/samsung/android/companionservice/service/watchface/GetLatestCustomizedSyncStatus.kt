/*
 * Returns the latest customized-data sync status cached by WatchFaceManagerSyncCache and logs it
 * when present. When the cache holds none, a freshly constructed default CustomizedDataSyncInfo is
 * returned instead, so callers never receive null.
 */
package com.samsung.android.companionservice.service.watchface

import com.samsung.android.companionservice.aidl.watchface.CustomizedDataSyncInfo
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.watchfacemanager.WatchFaceManagerSyncCache

internal fun getLatestCustomizedSyncStatus(): CustomizedDataSyncInfo {
  WFLog.d("WatchFaceCompanion", "getLatestCustomizedSyncStatus")
  var customizedDataSyncInfo = WatchFaceManagerSyncCache.getLatestCustomizedSyncStatus()

  return if (customizedDataSyncInfo != null) {
    WFLog.d("WatchFaceCompanion", "getLatestCustomizedSyncStatus exist : $customizedDataSyncInfo")
    customizedDataSyncInfo
  } else {
    customizedDataSyncInfo = CustomizedDataSyncInfo()
    customizedDataSyncInfo
  }
}
