/*
 * Decides whether legacy PNG cleanup is due for one device and logs the decision. Only when it is
 * due does it launch LegacyPngFileCleaner.runFor on the owner's background coroutine, so the
 * caller returns without waiting for the cleanup.
 */
package com.samsung.android.companionservice.service.watchface

import android.content.Context
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.worker.LegacyPngFileCleaner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.contract.CoroutineScopeOwner
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.easycoroutine.inBackground

internal fun checkIfNeedToCleanUpPngFiles(context: Context, deviceID: String, owner: CoroutineScopeOwner) {
  val isNeedToRun = LegacyPngFileCleaner.isNeedToRun(context, deviceID)
  LogHelper.logBoolean("checkIfNeedToCleanUpPngFiles() : ", "WatchFaceCompanion", isNeedToRun)

  if (isNeedToRun) {
    owner.inBackground {
      LegacyPngFileCleaner(context).runFor(deviceID)
    }
  }
}
