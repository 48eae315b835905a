/*
 * Builds a preview image name from the device's SKU code and copies that image for the device's
 * idle watch face. It returns true only when a copy was requested. The idle face is marked as the
 * protected default in WatchFaceDataMap before WatchFaceFileUtil.copySKUImage is called.
 */
package com.samsung.android.companionservice.service.watchface

import android.content.Context
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.aidl.watchface.watchFaceEditionPreloadHashMap
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFileUtil
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

internal fun copySKUPreviewImage(context: Context, deviceId: String): Boolean {

  val currentWatchFace = WatchFaceDataMap.getIdleWatchFace(deviceId)
  if (currentWatchFace != null) {
    val sku = CapabilityDataCategory(deviceId).getSkuCode(context)
    WFLog.w("copySKUPreviewImage", "sku : $sku")

    // The slices below read up to index 10, so codes of 12 characters or fewer are rejected before
    // any substring call.
    if (sku.isEmpty() || sku.length <= 12) {
      return false
    }

    // The preview image name is built from fixed positions of the SKU code
    val modelName = sku.substring(3, 6)
    val languageCode = sku.substring(8, 10)
    val oemCode = sku.substring(10, 11)
    val countryCode = sku.substring(3, 7)
    // For a 13-character code ABCDEFGHIJKLM, this gives modelName DEF, languageCode IJ, oemCode K,
    // countryCode DEFG and the base name preview_DEF_IJ.
    var convertedImageName = "preview_$modelName" + "_" + "$languageCode"

    // In kids setup mode, only a Watch4 whose countryCode matches one of the two FE codes may
    // continue.
    if(SetupWizardCompanionLinker.isSetupWizardKidsMode(deviceId))  {
      if(WatchFaceSharedUtil.isWatch4() && isWatchFE(countryCode)) {
        //ignore
      } else {
        WFLog.e("copySKUPreviewImage", "checkSKUData - skip kids mode")
        return false
      }
    }

    // The branches are checked in order: a G suffix, then a T or H suffix on Watch6, then the
    // countryCode-based name on Watch4 FE. After those, a preloaded edition returns false, and
    // every other face keeps the base name.
    if ("G".equals(oemCode, true)) {
      convertedImageName += oemCode
    } else if(WatchFaceSharedUtil.isWatch6() && ("T".equals(oemCode, true) || "H".equals(oemCode, true))) {
      convertedImageName += oemCode
    } else if(WatchFaceSharedUtil.isWatch4() && isWatchFE(countryCode)) {
      convertedImageName = "preview_$countryCode" + "_" + "$languageCode"
    } else if(watchFaceEditionPreloadHashMap[currentWatchFace.packageName] != null) {
      WFLog.e("copySKUPreviewImage","checkSKUData skip 3rd preload Edition : $currentWatchFace")
      return false
    }
    val combinedWebpName = WatchFaceSharedUtil.webp(convertedImageName)

    WatchFaceDataMap.setProtectDefaultWatchFace(currentWatchFace.packageName, currentWatchFace.className, currentWatchFace.favoriteId)
    WatchFaceFileUtil.copySKUImage(context, combinedWebpName, currentWatchFace.packageName, currentWatchFace.className, currentWatchFace.favoriteId, deviceId)
    return true
  } else {
    WFLog.e("copySKUPreviewImage", "checkSKUData  mDeviceID is null  !!")
  }

  return false
}

private fun isWatchFE(modelName: String): Boolean {
  return "R861" == modelName || "R866" == modelName
}
