/*
 * Reports app install results to a CheckAppInstallStateCallback observer. Both onStateChanged
 * overloads act only on state 1981: each builds a log message from the device id and package name,
 * logs it under TAG, then calls wrAppInstallResult. Any other state is ignored.
 */
package com.samsung.android.companionservice.pm.state

import android.os.RemoteException
import android.util.Log
import com.samsung.android.aidl.CheckAppInstallStateCallback
import org.json.JSONObject
import unnamed.StringFormatter

class InstallStateHandler(
        private val observer: CheckAppInstallStateCallback
    ) : StateInterface {

    companion object {
        private val TAG = InstallStateHandler::class.simpleName
    }

    @Throws(RemoteException::class)
    override fun onStateChanged(state: Int, deviceId: String, packageName: String, result: Int) {
        when (state) {

            1981 -> {
                val message = StringFormatter.newBuilder("MESSAGE_APP_INSTALL_RESULT -", deviceId, " // ", packageName, " // ")
                        .append(result)
                        .toString()
                Log.i(TAG, message)
                // This overload has no payload, so it sends the bytes of an empty JSONObject's
                // string form in place of one.
                val data = JSONObject().toString()
                observer.wrAppInstallResult(deviceId, packageName, result, data.toByteArray())
            }
        }
    }

    @Throws(RemoteException::class)
    override fun onStateChanged(state: Int, deviceId: String, packageName: String, returnCode: Int, result: ByteArray) {
        when (state) {

            1981 -> {
                val message = StringFormatter.newBuilder("MESSAGE_APP_INSTALL_RESULT -", deviceId, " // ", packageName, " // ")
                // Here the code goes through logWithValue instead of being appended to the message.
                StringFormatter.logWithValue(message, TAG, returnCode)
                // Unlike the integer overload, this one passes the caller's byte array through
                // as-is, with returnCode as the result code.
                observer.wrAppInstallResult(deviceId, packageName, returnCode, result)
            }
        }
    }
}
