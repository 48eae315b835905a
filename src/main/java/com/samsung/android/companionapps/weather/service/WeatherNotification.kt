/*
 * Binds to a companion host service in this app's package, hands the binder to a one-shot
 * callback, and answers whether an app is enabled on a node. start stores the callback and binds.
 * When the connection arrives, the binder is wrapped into serviceBinder, the callback runs with
 * this object, and the connection is then unbound. isAppEnabled reaches the service only while
 * serviceBinder is non-null, which holds while the callback runs.
 */
package com.samsung.android.companionapps.weather.service

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface

class WeatherNotification(val application: Application) {
    companion object {
        private const val TAG = "WeatherNotification"
        private const val INTERFACE_IUWRHOSTMANAGER = "com.samsung.android.hostmanager.service.IUWRHostManager"
    }

    /**
     * Assigned by start before binding, so it is set when onServiceConnected reads it; reading a
     * lateinit property before assignment throws.
     */
    lateinit var action :(WeatherNotification) -> Unit
    var serviceBinder: ICompanionServiceInterface? = null


    internal val serviceConn: ServiceConnection by lazy {
        object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                Log.i("[WEATHER_PLUGIN]", "onServiceConnected()")
                serviceBinder = ICompanionServiceInterface.Stub.asInterface(service)
                // Run the pending action once, then release the connection
                action(this@WeatherNotification)

                unbind()
            }

            override fun onServiceDisconnected(className: ComponentName) {
                Log.i("[WEATHER_PLUGIN]", "onServiceDisconnected()")
                serviceBinder = null
            }
        }
    }

    fun isAppEnabled(nodeId: String, pkgName : String) : Boolean {
        // Starts as true, so a null binder or a remote call that throws reports the app as
        // enabled.
        var retValue = true
        if (serviceBinder != null) {
            try {
                retValue = serviceBinder!!.isAppEnabled(nodeId, 0,
                    pkgName)
            } catch (e: Exception) {
                Log.d("[WEATHER_PLUGIN]", "Error e : ${e.message}")
            }
        } else {
            Log.e("[WEATHER_PLUGIN]", "ServiceBinder is null")

        }
        Log.i("[WEATHER_PLUGIN]", "NotificationEnabled() : $retValue")
        return retValue
    }

    fun start(action: (WeatherNotification) -> Unit){
        this.action = action

        // The action string plus setPackage limit the bind to a matching service inside this app's
        // own package.
        val intent = Intent(INTERFACE_IUWRHOSTMANAGER).setPackage(application.packageName)
        application.bindService(intent, serviceConn, Context.BIND_AUTO_CREATE)
    }
    fun unbind(){
        application.unbindService(serviceConn)
    }
}
