/*
 * Connects Android's service binding callbacks to a HostManagerConnector. On connect it wraps the
 * binder as ICompanionServiceInterface, stores it on the owner and posts message 0 to the owner's
 * callbackHandler. On disconnect it clears the stored interface.
 */
package com.samsung.android.uhm.framework

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.util.Log
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface

class CompanionServiceConnection(private val owner: HostManagerConnector) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        Log.i(owner.tag, "IU::onServiceConnected()")
        owner.companionService = ICompanionServiceInterface.Stub.asInterface(service)

        Log.d(owner.tag, "startCallingListener() starts..")
        Message.obtain(owner.callbackHandler, 0).sendToTarget()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        Log.i(owner.tag, "IU::onServiceDisconnected()")
        // Once this is null, isAvailable() reports false and the next init2 call binds again.
        owner.companionService = null
    }
}
