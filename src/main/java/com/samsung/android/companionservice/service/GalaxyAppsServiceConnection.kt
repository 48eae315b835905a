/*
 * Binds to the store's update-check service and, once it connects, issues the request named by the
 * checker's action. On connection it turns the binder into an interface object. For
 * CHECK_SUPPORT_GALAXY_STORE it then writes the checker's receiver into a parcel and sends it as a
 * raw binder transaction. Any exception along the way is printed and otherwise swallowed, so a
 * failed request leaves no trace beyond the stack trace.
 */
package com.samsung.android.companionservice.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

import com.samsung.android.aidl.constant.WPMConstant
import com.samsung.android.companionservice.service.PackageManageCompanion.GalaxyAppsChecker
import com.samsung.android.companionservice.log.Log
import com.sec.android.app.samsungapps.updateCheck.aidl.a_2
import com.sec.android.app.samsungapps.updateCheck.aidl.b
import com.sec.android.app.samsungapps.updateCheck.aidl.c

class GalaxyAppsServiceConnection constructor(
    private val checker: GalaxyAppsChecker
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            Log.i(PackageManageCompanion.TAG, "onServiceConnected")
            b.a
            // Use the local implementation if the binder lives in this process, else wrap it in a proxy
            val localInterface: IInterface? =
                service.queryLocalInterface("com.sec.android.app.samsungapps.updateCheck.aidl.IUpdateCheck")
            // A local object is used only when it is also of type c; otherwise the binder is
            // stored in field a of a new a_2 instance.
            val iUpdateCheck: c = if (localInterface != null && localInterface is c) {
                localInterface
            } else {
                val proxy = a_2()
                proxy.a = service
                proxy
            }
            // Only CHECK_SUPPORT_GALAXY_STORE has a branch; any other action connects and then
            // does nothing.
            when (checker.mAction) {
                WPMConstant.Action.CHECK_SUPPORT_GALAXY_STORE -> {
                    val receiver = checker.mUpdateCountReceiver
                    // If the local path supplied a c that is not an a_2, this cast throws and the
                    // outer catch prints it.
                    val proxy = iUpdateCheck as a_2
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("com.sec.android.app.samsungapps.updateCheck.aidl.IUpdateCheck")
                        data.writeStrongInterface(receiver)
                        // Flags 0 make this a blocking two-way call. readException rethrows any
                        // error the remote side wrote into the reply, and the finally block
                        // recycles both parcels even when it throws.
                        proxy.a.transact(14, data, reply, 0)
                        reply.readException()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        Log.i(PackageManageCompanion.TAG, "onServiceDisconnected")
    }
}
