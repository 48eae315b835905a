/*
 * Bridges gesture clients to the companion service: a client binds here and gets a
 * WatchGestureServiceBinder, and that bind also starts a bind to the companion interface. When the
 * connection arrives, the service does several things. It registers a settings observer for the
 * quick-action path and a receiver for wearing-state broadcasts, and hands the interface to the
 * binder. It then sends raw transaction 1 to each listener and pushes the current wearing and
 * double-pinch states. The observer and the receiver both pass updates to every listener of the
 * current binder. Unbinding or destruction releases these and drops the binder, so its listeners
 * do not survive a rebind.
 */
package com.samsung.android.companionservice.gesture.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.gesture.utils.GestureLog
import com.samsung.android.companionservice.settings.dataitem.Advanced

class WatchGestureService : Service() {
    companion object {
        private const val ACTION_WEARABLE_WEARING_STATE_CHANGED = "com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED"
        private const val TAG = "WatchGestureService"
    }

    /**
     * Set only between onServiceConnected and a disconnect or unbind;
     * bindCompanionServiceInterface binds again only while this is null.
     */
    private var companionServiceInterface: ICompanionServiceInterface? = null
    /**
     * Records that bindService succeeded, so unbindService is called only for a binding that
     * exists, even if onServiceConnected never arrived.
     */
    private var isCompanionServiceBound = false
    /**
     * Created in onBind or onRebind and cleared in onUnbind and onDestroy; broadcasts and settings
     * callbacks that arrive while it is null reach no one.
     */
    private var watchGestureServiceBinder: WatchGestureServiceBinder? = null

    private val watchStatusEventReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            GestureLog.i(TAG, "watchStatusEventReceiver::onReceive " + "intent values: " + intent)
            val action = intent?.action
            if (ACTION_WEARABLE_WEARING_STATE_CHANGED == action) {
                // Only an event with a non-empty node id is forwarded, and it goes to all
                // listeners; the id is not otherwise used.
                val nodeId = intent?.getStringExtra("nodeId")
                val state = intent?.getBooleanExtra("wearingState", false)
                if (!nodeId.isNullOrEmpty()) {
                    watchGestureServiceBinder?.gestureListenerList?.let {
                        for (listener in it) {
                            // A missing extra reads as false through the getBooleanExtra default,
                            // and the null-safe chain falls back to false as well.
                            listener?.onWearingState(state ?: false)
                        }
                    }
                }
            }
        }
    }

    private val doublePinchGestureStateObserver = object: IWatchSettingsContentObserver.Stub() {
        override fun onChanged(dataItem: SettingsDataItem?) {
            GestureLog.i(TAG, "doublePinchGestureStateObserver::onChanged() dataItem: $dataItem")
            // Value of Double Pinch gesture
            if(dataItem?.uri?.path == Advanced.QUICK_ACTION.uriPath) {
                // toBoolean is true only for the text "true", ignoring case, so a null value
                // (stringified as "null") or text such as "1" gives false.
                val doublePinchValue = dataItem?.value.toString().toBoolean()
                GestureLog.i(TAG, "doublePinchGestureStateObserver::onChanged() doublePinchValue: $doublePinchValue")
                watchGestureServiceBinder?.gestureListenerList?.let {
                    for (listener in it) {
                        listener?.onDoublePinchState(doublePinchValue)
                    }
                }
            } else {
                // The observer is registered for the quick-action path alone, so any other path is
                // only logged.
                GestureLog.e(TAG, "doublePinchGestureStateObserver::onChanged() data item is not required: ${dataItem?.uri?.path}")
            }
        }
    }

    // Implementation of the ServiceConnection interface
    private val companionServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            GestureLog.i(TAG, "companionServiceConnection::onServiceConnected() component: $componentName")
            // Assigning the  ICompanionServiceInterface instance to the service binder
            companionServiceInterface = ICompanionServiceInterface.Stub.asInterface(iBinder)
            // The observer is registered under the fixed key "WatchGestureService", the same key
            // used later to unregister it.
            val uriPathList: MutableList<String?> = ArrayList()
            uriPathList.add(Advanced.QUICK_ACTION.uriPath)
            companionServiceInterface?.registerWatchSettingsContentObserver("WatchGestureService", uriPathList, doublePinchGestureStateObserver)
            // The binder must get the interface before the state queries at the end of this
            // method, because they call through it.
            watchGestureServiceBinder?.companionServiceInterface = companionServiceInterface

            val filter = IntentFilter(ACTION_WEARABLE_WEARING_STATE_CHANGED)
            // From API 33 a receiver registered at runtime must say whether it is exported;
            // RECEIVER_EXPORTED lets the broadcast come from other apps.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(watchStatusEventReceiver, filter, Context.RECEIVER_EXPORTED)
            }
            else {
                registerReceiver(watchStatusEventReceiver, filter)
            }
            // Send transaction 1 of IWatchGestureServiceListener to every listener
            watchGestureServiceBinder?.gestureListenerList?.let {
                for (listener in it) {
                    if (listener != null) {
                        // Each listener gets its own pair of Parcels, recycled in finally whether
                        // the call succeeds or throws.
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            // The call bypasses a generated proxy, so the interface token is
                            // written by hand; a generated stub on the listener side checks it
                            // before dispatching code 1.
                            data.writeInterfaceToken("com.samsung.android.aidl.gesture.IWatchGestureServiceListener")
                            listener.asBinder().transact(1, data, reply, 0)
                            // readException rethrows an error the listener reported in the reply;
                            // the catch logs it, or a dead-binder failure, so one failing listener
                            // does not stop the loop.
                            reply.readException()
                        } catch (e: Exception) {
                            GestureLog.e(TAG, "companionServiceConnection::onServiceConnected() listener call failed: $e")
                        } finally {
                            reply.recycle()
                            data.recycle()
                        }
                    }
                }
            }
            // Pushes the current states at once, so listeners start with values instead of waiting
            // for the next broadcast or settings change.
            watchGestureServiceBinder?.getWatchInWearingState()
            watchGestureServiceBinder?.getWatchDoublePinchState()
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            GestureLog.i(TAG, "companionServiceConnection::onServiceDisconnected() component: $componentName")
            try {
                // The connection has already dropped, so this call can throw RemoteException; it
                // is only logged so the rest of the cleanup still runs.
                companionServiceInterface?.unregisterWatchSettingsContentObserver("WatchGestureService")
            } catch (e: RemoteException) {
                GestureLog.e(TAG, "companionServiceConnection::onServiceDisconnected() unregister failed: $e")
            }
            companionServiceInterface = null
            watchGestureServiceBinder?.companionServiceInterface = null
            unregisterReceiver(watchStatusEventReceiver)
            // Send transaction 2 of IWatchGestureServiceListener to every listener
            watchGestureServiceBinder?.gestureListenerList?.let {
                for (listener in it) {
                    if (listener != null) {
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            data.writeInterfaceToken("com.samsung.android.aidl.gesture.IWatchGestureServiceListener")
                            // The same hand-built call as on connect, with transaction code 2
                            // instead of 1.
                            listener.asBinder().transact(2, data, reply, 0)
                            reply.readException()
                        } catch (e: Exception) {
                            GestureLog.e(TAG, "companionServiceConnection::onServiceDisconnected() listener call failed: $e")
                        } finally {
                            reply.recycle()
                            data.recycle()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true without binding again when an interface is already held; otherwise returns
     * whether bindService accepted the request, and the connection completes later in
     * onServiceConnected. The intent is limited to this app's own package, and a null context
     * gives false.
     */
    private fun bindCompanionServiceInterface(context: Context?): Boolean {
        GestureLog.i(TAG, "bindCompanionServiceInterface() enter")
        // If the ICompanionServiceInterface object is not present in the service then BindService will be called.
        var isBound = true
        if (companionServiceInterface == null) {
            val intent = Intent("com.samsung.android.hostmanager.service.IUWRHostManager")
            intent.setPackage(context?.packageName)
            isBound = context?.bindService(intent, companionServiceConnection, BIND_AUTO_CREATE) == true
            if (isBound) isCompanionServiceBound = true
        }
        GestureLog.i(TAG, "bindCompanionServiceInterface() isBound: $isBound")
        return isBound
    }

    /**
     * The teardown has two independent steps. The observer, receiver and interface are released
     * only if a connection arrived. unbindService runs only if a bind succeeded, so a bind still
     * waiting for its connection is cancelled too.
     */
    private fun unBindCompanionServiceInterface(context: Context?) {
        GestureLog.i(TAG, "unBindCompanionServiceInterface() enter")
        if (companionServiceInterface != null) {
            try {
                companionServiceInterface?.unregisterWatchSettingsContentObserver("WatchGestureService")
            } catch (e: RemoteException) {
                GestureLog.e(TAG, "unBindCompanionServiceInterface() unregister failed: $e")
            }
            unregisterReceiver(watchStatusEventReceiver)
            companionServiceInterface = null
            watchGestureServiceBinder?.companionServiceInterface = null
        }
        if (isCompanionServiceBound) {
            context?.unbindService(companionServiceConnection)
            isCompanionServiceBound = false
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        GestureLog.i(TAG, "onBind() enter")
        // The device id is read only when the binder is created; later bind intents carrying a
        // different id reuse the existing binder and its id.
        if (watchGestureServiceBinder == null) {
            GestureLog.w(TAG, "onBind() binder is null, creating new binder")
            val deviceId = intent?.getStringExtra("watch_device_id")
            watchGestureServiceBinder = WatchGestureServiceBinder().apply {
                this.deviceId = deviceId
            }
        }
        // The result is ignored, so the binder is returned even if the companion bind fails; its
        // state queries then see a null interface and report false.
        bindCompanionServiceInterface(this)
        return watchGestureServiceBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        GestureLog.i(TAG, "onStartCommand() enter")
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        GestureLog.i(TAG, "onUnbind() enter")
        unBindCompanionServiceInterface(this)
        // Dropping the binder discards its listener map, so clients must add their listeners again
        // after rebinding.
        watchGestureServiceBinder = null
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        GestureLog.i(TAG, "onRebind() enter")
        // Like onBind, this recreates the binder cleared in onUnbind, taking the id from this
        // intent, and requests the companion bind again.
        if (watchGestureServiceBinder == null) {
            GestureLog.w(TAG, "onRebind() binder is null, creating new binder")
            val deviceId = intent?.getStringExtra("watch_device_id")
            watchGestureServiceBinder = WatchGestureServiceBinder().apply {
                this.deviceId = deviceId
            }
        }
        bindCompanionServiceInterface(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        GestureLog.i(TAG, "onDestroy() enter")
        // The same teardown as onUnbind; if onUnbind already ran, both guards are false and
        // nothing more happens.
        unBindCompanionServiceInterface(this)
        watchGestureServiceBinder = null
    }

}
