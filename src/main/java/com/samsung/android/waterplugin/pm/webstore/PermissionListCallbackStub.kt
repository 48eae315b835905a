/*
 * Handles a permission-list callback arriving over Binder. Transaction code 1 is unpacked into
 * five strings. Each result becomes a PermissionListRequest, built from that device's stored
 * preferences in WebStoreHolder.
 */
package com.samsung.android.waterplugin.pm.webstore

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import com.samsung.android.aidl.ResultCallback
import com.samsung.android.waterplugin.pm.webstore.protocol.PermissionListRequest

class PermissionListCallbackStub(): Binder(), ResultCallback{

    /**
     * Returning itself lets this object be sent across Binder directly as the callback.
     */
    override fun asBinder(): IBinder {
        return this
    }

    public override fun reportResult(
        deviceId: String,
        cId: String,
        permissionCode: String,
        permissionGroupLabel: String,
        permissionLabel: String,
    ) {
        // Token and server URL are looked up per device id and passed on unchecked.
        val accessToken = WebStoreHolder.getPref(deviceId, "access_token")
        val apiServerUrl = WebStoreHolder.getPref(deviceId, "api_server_url")
        val context = WebStoreHolder.context
        // If WebStoreHolder has no context yet, the result is dropped and no request is sent.
        if (context != null) {
            val permissionRequests = PermissionListRequest(context, deviceId, WebStoreHolder.getDuid(context), accessToken, apiServerUrl, cId, permissionCode,
                permissionGroupLabel, permissionLabel)
            permissionRequests.execute()
        }
    }

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Only user transaction codes must carry the interface token; system codes such as
        // INTERFACE_TRANSACTION skip the check.
        if ((code >= IBinder.FIRST_CALL_TRANSACTION) && (code <= IBinder.LAST_CALL_TRANSACTION)) {
            data.enforceInterface("com.samsung.android.aidl.IGetPermissionListCallback")
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString("com.samsung.android.aidl.IGetPermissionListCallback")
            return true
        } else {
            // Reads strings in order: deviceId, cId, permissionCode, permissionGroupLabel,
            // permissionLabel; a null string throws at the !!.
            if (code == 1) {
                reportResult(
                    data.readString()!!,
                    data.readString()!!,
                    data.readString()!!,
                    data.readString()!!,
                    data.readString()!!,
                )
                reply!!.writeNoException()
                return true
            }
            return super.onTransact(code, data, reply, flags)
        }
    }
}
