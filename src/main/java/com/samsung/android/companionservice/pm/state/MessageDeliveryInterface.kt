/*
 * Declares a delivery callback with a device id, message id and byte-array result that may throw
 * RemoteException.
 */
package com.samsung.android.companionservice.pm.state

import android.os.RemoteException

interface MessageDeliveryInterface {

    @Throws(RemoteException::class)
    fun onMessageDeliveryCallback(
        deviceId: String,
        msdId: Int,
        result: ByteArray
    )
}
