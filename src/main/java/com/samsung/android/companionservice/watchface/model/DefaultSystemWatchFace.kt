/*
 * Holds system watch faces identified by package and service class; list contains only the
 * emergency watch face.
 */
package com.samsung.android.companionservice.watchface.model

import com.samsung.android.companionservice.watchface.data.WatchFacePackageClassInfo

object DefaultSystemWatchFace {
    val emergencyWatchFace = WatchFacePackageClassInfo(
        "com.samsung.android.watch.watchface.emergency",
        "com.samsung.android.watch.watchface.emergency.EmergencyWatchFaceService")

    val list: List<WatchFacePackageClassInfo> = listOf(emergencyWatchFace)
}
