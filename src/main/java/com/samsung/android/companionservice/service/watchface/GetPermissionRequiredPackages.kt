/*
 * Lists the package names of installed watch faces flagged with isAppPermission for a device. A
 * null or empty device ID, or no installed list, yields an empty list.
 */
package com.samsung.android.companionservice.service.watchface

import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker

internal fun getPermissionRequiredPackages(deviceId: String?): List<String> {
  var result: List<String> = emptyList()
  if (!deviceId.isNullOrEmpty()) {
    WatchAppsCompanionLinker.getInstalledWatchfaceList(deviceId)?.let { installedList ->
      result = installedList
        .filter { it.isAppPermission }
        .map { it.packageName }
        .toList()
    }
  }

  return result
}
