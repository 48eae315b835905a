/*
 * Top-level functions that forward to WatchFaceMsgDataMapFactory.create with the same arguments,
 * so callers can build message DataMaps without naming the object.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager

import com.google.android.gms.wearable.DataMap

fun WatchFaceMsgDataMap(msgID: String, packageName: String, className: String, favoriteID: Int?, deviceID: String?): DataMap {
    return WatchFaceMsgDataMapFactory.create(msgID, packageName, className, favoriteID, deviceID)
}

fun WatchFaceMsgDataMap(msgID: String): DataMap {
    return WatchFaceMsgDataMapFactory.create(msgID)
}
