/*
 * Builds the outgoing request that asks a device for a watch face's settings and result XML files.
 * The DataMap is assembled once at construction from the request message id, the watch face's
 * package and class names, and the target device id.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager.messages

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerRequest
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceMsgDataMap
import com.samsung.android.companionservice.watchface.manager.datamanager.constants.MsgID

class SettingsAndResultXmlRequest(watchface: ExWatchFace, override val deviceID: String) : WatchFaceDataManagerRequest {
    override val dataMap: DataMap

    init {
        dataMap = WatchFaceMsgDataMap(
            MsgID.WATCHFACE_SETTING_AND_RESULT_FILE_REQUEST,
            watchface.packageName,
            watchface.className,
            null,
            deviceID)
    }
}
