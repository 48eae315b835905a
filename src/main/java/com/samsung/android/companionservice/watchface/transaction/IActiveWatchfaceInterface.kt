/*
 * Callback contract that hands a listener a device ID and an ExWatchFace.
 */
package com.samsung.android.companionservice.watchface.transaction

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace

interface IActiveWatchfaceInterface {
    fun onActiveWatchFaceUpdated(deviceID: String, activeWatchface: ExWatchFace)
}
