package com.samsung.android.waterplugin.watchstatus.utils

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.CompanionServiceClient
import java.util.ArrayList

/**
 * The result is nullable, so callers must handle null.
 */
fun getFavoriteWatchfaceList(deviceID: String): ArrayList<ExWatchFace>? =
    ArrayList(CompanionServiceClient.getFavoriteWatchFaceList(deviceID))

/**
 * Read again from CompanionServiceClient on every access and never cached.
 */
val idleWatchfacePackageName: String
    get() = CompanionServiceClient.currentWatchFacePackage
