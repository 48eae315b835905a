/*
 * Declares one callback that takes a device id, integer result, status and action, and may throw
 * RemoteException.
 */
package com.samsung.android.companionservice.pm.state

import android.os.RemoteException

interface GalaxyStoreModeInterface {

    @Throws(RemoteException::class)
    fun onGalaxyStoreModeCallback(
        deviceId: String,
        result: Int,
        status: String,
        action: String
    )

}
