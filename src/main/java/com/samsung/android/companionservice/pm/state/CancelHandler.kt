/*
 * Forwards cancel-install notifications to a CancelInstallCallback observer by calling
 * notifyCancelInstall on it as a CancelInstallCallbackProxy. Only state 3011 is handled.
 */
package com.samsung.android.companionservice.pm.state

import android.os.RemoteException
import com.samsung.android.aidl.CancelInstallCallback
import com.samsung.android.aidl.CancelInstallCallbackProxy

class CancelHandler(private val observer: CancelInstallCallback) : StateInterface {

    companion object {
        private val TAG = CancelHandler::class.simpleName
    }
    @Throws(RemoteException::class)
    override fun onStateChanged(state: Int, deviceId: String, packageName: String, result: Int) {
        when(state) {

            3011 -> {
                (observer as CancelInstallCallbackProxy).notifyCancelInstall(result, deviceId, packageName)
            }
        }
    }

    @Throws(RemoteException::class)
    override fun onStateChanged(state: Int, deviceId: String, packageName: String, returnCode: Int, result: ByteArray) {
        when(state) {

            // The byte-array payload is not passed on; returnCode takes the place of result, so
            // both overloads produce the same notifyCancelInstall call.
            3011 -> {
                (observer as CancelInstallCallbackProxy).notifyCancelInstall(returnCode, deviceId, packageName)
            }
        }
    }
}
