/*
 * Validates a watch face selection and, when the face is a gallery type, records it for gallery
 * auto sync. It then starts the auto-sync worker by building an intent and passing it straight to
 * WatchFaceWorkerManager.onStartCommand instead of starting a service.
 */
package com.samsung.android.companionservice.service.watchface

import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.watchface.manager.WatchFaceWorkerManager
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

internal fun syncGalleryPicker(context: Context, packageName: String?, className: String?, favoriteId: Int?, deviceId: String?) {
  WFLog.d("WatchFaceCompanion", "syncGalleryPicker : pn $packageName cn $className fid $favoriteId ")

  // A null favoriteId passes this check; only -1 is rejected.
  if (packageName == null || packageName.isEmpty() || className == null || className.isEmpty()
    || (favoriteId != null && favoriteId == -1) || deviceId == null || deviceId.isEmpty()) {

    WFLog.e("WatchFaceCompanion", "syncGalleryPicker : sync Failed, all parameter is not exist")
    return
  }

  val isAlbumAutoSyncWorker = if (WatchFaceSharedUtil.isGalleryType(packageName)) {
    WFLog.d("WatchFaceCompanion", "syncGalleryPicker : isGalleryType")
    // For example, package p, class C and favorite 3 give the key p_C_3, while a null favorite
    // gives p_C_null.
    val currentWfKey = "${packageName}_${className}_$favoriteId"
    WatchFaceSharedUtil.saveAutoSyncStatus(context, "current_synced_wf", currentWfKey)
    val syncedType = WatchFaceSharedUtil.getAutoSyncType(context, currentWfKey)
    // Only the stored types Album and Story turn the worker switch on.
    syncedType != null && (syncedType == "Album" || syncedType == "Story")
  } else {
    false
  }

  WFLog.d("WatchFaceCompanion", "syncGalleryPicker : autoSync worker start : $isAlbumAutoSyncWorker")
  val startServiceIntent = Intent("watchface_gallery_auto_sync_req")
    .putExtra("packageName", packageName)
    .putExtra("className", className)
    .putExtra("favorite_id", favoriteId)
    .putExtra("deviceId", deviceId)
    .putExtra("worker_param_turn_switch", isAlbumAutoSyncWorker)

  WFLog.d("WatchFaceCompanion", "syncGalleryPicker : Context exist")
  WatchFaceWorkerManager.getInstance(context.applicationContext)
    .apply {
      // setContext runs before onStartCommand, which receives 0 for both the flags and the start
      // ID.
      setContext(context)
      onStartCommand(startServiceIntent, 0, 0)
    }
}
