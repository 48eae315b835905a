/*
 * Records the package and class of a resource request in the shared watch face data, but only
 * after the request message is confirmed sent. A failed send leaves no entry.
 */
package com.samsung.android.companionservice.watchface.resource

import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.transaction.WatchFaceMessageSender

class WatchFaceRequestWatchFaceResourceListener(
    private val packageName: String,
    private val className: String
) : WatchFaceMessageSender.OnSentListener {
    override fun onResult(result: Boolean) {
        if (result) {
            WatchFaceDataMap.putPackageClassNameForResource(packageName, className)
        }
    }
}
