/*
 * Declares two onStateChanged overloads: one carries an integer result, and the other adds a
 * return code and a byte-array result. Both may throw RemoteException.
 */
package com.samsung.android.companionservice.pm.state

import android.os.RemoteException

interface StateInterface {

    @Throws(RemoteException::class)
    fun onStateChanged(state: Int, deviceId: String, packageName: String, result: Int)
    @Throws(RemoteException::class)
    fun onStateChanged(state: Int, deviceId: String, packageName: String, returnCode: Int, result: ByteArray)
}
