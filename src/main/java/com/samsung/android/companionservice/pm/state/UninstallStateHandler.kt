/*
 * Reports app uninstall results to a CheckAppUnInstallStateCallback observer. Only the integer
 * overload of onStateChanged acts, and only for state 2504. It builds a message from the device id
 * and package name, hands it with TAG and the result to StringFormatter.logWithValue, then calls
 * wrAppUnInstallResult. The byte-array overload does nothing.
 */
package com.samsung.android.companionservice.pm.state

import android.os.RemoteException
import com.samsung.android.aidl.CheckAppUnInstallStateCallback
import unnamed.StringFormatter

class UninstallStateHandler (
        private var observer: CheckAppUnInstallStateCallback
    ) : StateInterface {

    companion object {
        private val TAG = UninstallStateHandler::class.simpleName
    }

    override fun onStateChanged(state: Int, deviceId: String, packageName: String, returnCode: Int, result: ByteArray) {

    }

    @Throws(RemoteException::class)
    override fun onStateChanged(state: Int, deviceId: String, packageName: String, result: Int) {
        when (state) {
            2504 -> {
                val message = StringFormatter.newBuilder("MESSAGE_APP_UNINSTALL_RESULT -", deviceId, " // ", packageName, " // ")
                StringFormatter.logWithValue(message, TAG, result)
                observer.wrAppUnInstallResult(deviceId, packageName, result)
            }
        }
    }
}
