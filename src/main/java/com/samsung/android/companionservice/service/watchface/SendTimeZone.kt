/*
 * On Samsung devices only, reads the homecity_timezone value from system settings and forwards it
 * with the device ID through WatchFaceDataManager.requestHomeTimeZone. Any exception from the read
 * or the request is caught and logged, so the caller never sees it.
 */
package com.samsung.android.companionservice.service.watchface

import android.content.Context
import android.provider.Settings
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataManager
import com.samsung.android.companionservice.watchface.util.WFLog

internal fun sendTimeZone(context: Context, deviceID: String) {
  WFLog.d("WatchFaceCompanion", "sendTimeZone")
  if (CommonUtils.isSamsungDevice()) {
    try {
      val city = Settings.System.getString(context.contentResolver, "homecity_timezone")
      WatchFaceDataManager.requestHomeTimeZone(deviceID, city)
    } catch (e: Exception) {
      WFLog.e("WatchFaceCompanion", LogHelper.exceptionMessage(e, "sendTimeZone error : "))
    }
  }
}
