package com.samsung.android.companionservice.watchface.manager.datamanager

import com.google.android.gms.wearable.DataMap

/**
 * A response message from Data Manager whose handling reports its outcome afterwards: the handler
 * calls onResponseProcessed with its msgID, whether it succeeded and an optional extra.
 * @see [WatchFaceDataManagerResponsePostProcessor.process]
 */
interface WatchFaceDataManagerResponseWithPostProcess : WatchFaceDataManagerResponse {
    fun handleResponse(
        context: WatchFaceDataManagerContext, dataMap: DataMap, deviceID: String,
        onResponseProcessed: ((String, Boolean, Any?) -> Unit)?
    )

    /** Handled the same way, with nobody to report to. */
    override fun handleResponse(context: WatchFaceDataManagerContext, dataMap: DataMap, deviceID: String) =
        handleResponse(context, dataMap, deviceID, null)
}
