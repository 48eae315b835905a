/*
 * Adapts state notifications to a CheckAppInstallStateCallback observer. Only the byte-array
 * overload with state 3001 reaches the observer's wrAppInstallResult. Every other call returns
 * without effect.
 */
package com.samsung.android.companionservice.pm.state

import android.os.RemoteException
import com.samsung.android.aidl.CheckAppInstallStateCallback

class AppStatusCheckHandler(
        private val observer: CheckAppInstallStateCallback
    ) : StateInterface {

    companion object {
        private val TAG = AppStatusCheckHandler::class.simpleName
    }
    override fun onStateChanged(state: Int, deviceId: String, packageName: String, result: Int) {

    }

    @Throws(RemoteException::class)
    override fun onStateChanged(state: Int, deviceId: String, packageName: String, returnCode: Int, result: ByteArray) {
        when(state) {

            3001 -> {
                observer.wrAppInstallResult(deviceId, packageName, returnCode, result)
            }
        }
    }
}
