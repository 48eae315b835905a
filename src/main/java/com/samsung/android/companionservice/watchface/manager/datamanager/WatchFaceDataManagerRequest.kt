/*
 * A request holds its DataMap payload and the id of its target device.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager

import com.google.android.gms.wearable.DataMap

interface WatchFaceDataManagerRequest {
    val dataMap: DataMap
    val deviceID: String
}
