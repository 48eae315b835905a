/*
 * Single callback that hands an implementer a WatchFaceEditingRequest from the Wear companion
 * watchfaces library.
 */
package com.samsung.android.companionservice.watchface.transaction

import com.google.android.libraries.wear.companion.watchfaces.WatchFaceEditingRequest

interface IWatchfaceEditingRequestManagerInterface {
    fun onWatchFaceEditRequestReceived(watchFaceEditingRequest: WatchFaceEditingRequest)
}
