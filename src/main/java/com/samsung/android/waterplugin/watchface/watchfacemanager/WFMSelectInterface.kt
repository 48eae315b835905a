package com.samsung.android.waterplugin.watchface.watchfacemanager

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace

/**
 * Told which watch face the user picked in the watch face manager's selection grid.
 */
interface WFMSelectInterface {
    fun onItemSelected(watchFace: ExWatchFace)
}
