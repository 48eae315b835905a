package com.samsung.android.companionservice.watchface.manager.datamanager

import com.google.android.gms.wearable.DataMap

/**
 * An interface defines the functional specification of response message from Data Manager.
 * The response message does NOT expect callback.
 * @see [handleResponse]
 */
interface WatchFaceDataManagerResponse {
    /**
     * The msgID represents the response message ID.
     */
    val msgID: String
    /**
     * Handle the response message
     * @param context Data Manager context that contains the Context.
     * @param dataMap The DataMap contains the received data.
     * @param deviceID The device id.
     */
    fun handleResponse(context: WatchFaceDataManagerContext, dataMap: DataMap, deviceID: String)

}
