/*
 * Implements GalaxyStoreModeInterface by passing the device id, result, status and ation arguments
 * unchanged, in the same order, to the wrapped GalaxyStoreModeCallback observer.
 */
package com.samsung.android.companionservice.pm.state

import android.os.RemoteException
import com.samsung.android.aidl.GalaxyStoreModeCallback

class GalaxyStoreModeHandler(
    private val observer: GalaxyStoreModeCallback
) : GalaxyStoreModeInterface {

    @Throws(RemoteException::class)
    override fun onGalaxyStoreModeCallback(
        deviceId: String,
        result: Int,
        status: String,
        ation: String,
    ) {
        observer.onGalaxyStoreModeCallback(deviceId, result, status, ation)
    }
}
