/*
 * Reports whether a device's watch face feature version reaches 1.0.0. A null device ID gives
 * false.
 */
package com.samsung.android.companionservice.service.watchface

import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.watchface.util.WFLog

internal fun isWatchFacePermissionFeatureSupported(deviceId: String?): Boolean {
  var result = false
  if (deviceId != null) {
    val currentVersion = CapabilityCompanionLinker.getWatchfaceFeatureVersion(deviceId)
    WFLog.d("WatchFaceFunctionUtil", "isWatchFacePermissionFeatureSupported, 1.0.0 , $currentVersion")
    // This is a plain string comparison, so "1.2.0" passes and "0.9.5" fails.
    result = currentVersion >= "1.0.0"
  }
  return result
}
