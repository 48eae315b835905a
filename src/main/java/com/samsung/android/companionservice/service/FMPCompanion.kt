/*
 * Connects an FMPManager to the companion lifecycle and forwards events to it. setContext creates
 * the manager with a message sender and a callback that maps between watch MAC addresses and node
 * ids through pairedWatch. init registers two receivers for FMP activity resume and destroy
 * broadcasts on mContext. destroy unregisters both receivers and destroys the manager. Connection
 * changes and both broadcasts are passed to the manager, and the safe calls drop them while the
 * manager is still null.
 */
package com.samsung.android.companionservice.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.common.CommonMessageSenderImpl
import com.samsung.android.companionservice.fmp.managers.log.FMPLogManager
import com.samsung.android.companionservice.fmp.managers.root.FMPManager
import com.samsung.android.companionservice.fmp.managers.sender.FMPMessageSender

class FMPCompanion : BaseCompanion() {
    /**
     * Stays null until setContext runs.
     */
    private var fmpManager: FMPManager? = null

    override fun destroy() {
        FMPLogManager.i(TAG, "destroy: called")

        // unregisterReceiver requires the receiver to have been registered on this context;
        // Android throws IllegalArgumentException otherwise, and nothing here catches it.
        mContext?.unregisterReceiver(fmpActivityResumedReceiver)
        mContext?.unregisterReceiver(fmpActivityDestroyedReceiver)
        fmpManager?.destroy()
    }

    override fun init(lifeCycle: LifecycleOwner) {
        FMPLogManager.i(TAG, "init: called")

        super.init(lifeCycle)
        // RECEIVER_EXPORTED exists only from API 33, and it lets another app's broadcasts reach
        // these receivers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext?.registerReceiver(fmpActivityResumedReceiver, IntentFilter("com.samsung.android.waterplugin.FMP_ACTIVITY_RESUMED"), Context.RECEIVER_EXPORTED)
            mContext?.registerReceiver(fmpActivityDestroyedReceiver, IntentFilter("com.samsung.android.waterplugin.FMP_ACTIVITY_DESTROYED"), Context.RECEIVER_EXPORTED)
        } else {
            mContext?.registerReceiver(fmpActivityResumedReceiver, IntentFilter("com.samsung.android.waterplugin.FMP_ACTIVITY_RESUMED"))
            mContext?.registerReceiver(fmpActivityDestroyedReceiver, IntentFilter("com.samsung.android.waterplugin.FMP_ACTIVITY_DESTROYED"))
        }
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        FMPLogManager.i2(TAG, "onConnectionStateChanged: [${watch?.macAddress?.orNull()}] [${status.ordinal}]")

        fmpManager?.updateConnectionState(watch, status)
    }

    override fun onTrimMemory(level: Int) {}

    override fun setContext(context: Context) {
        FMPLogManager.i(TAG, "setContext: called")

        super.setContext(context)
        // Each call builds a new manager and replaces any earlier one.
        fmpManager = FMPManager(context, watchListCb, FMPMessageSender(CommonMessageSenderImpl(context)))
    }

    companion object {
        private const val TAG = "Companion"
    }

    /**
     * Property initializers run at construction, so this callback exists before setContext hands
     * it to the manager. Both lookups scan pairedWatch in turn and return the first match, or null
     * if nothing matches. A null mac always gives null.
     */
    private val watchListCb = object : FMPManager.WatchListCallBack {
        override fun getNodeIdFromMacAddress(mac: String?): String? {
            for (watch in pairedWatch.values) {
                if (mac != null && watch.macAddress.get() == mac) {
                    return watch.peerId
                }
            }
            return null
        }

        override fun getMacAddressFromNodeId(nodeId: String): String? {
            for (watch in pairedWatch.values) {
                if (watch.peerId == nodeId) {
                    return watch.macAddress.get()
                }
            }
            return null
        }

    }

    private val fmpActivityResumedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing device_id extra sends null to the manager.
            val fmpDeviceId = intent?.getStringExtra("device_id")
            FMPLogManager.i2(TAG, "fmpActivityResumedReceiver: [$fmpDeviceId]")

            fmpManager?.fmpActivityGetsResumed(fmpDeviceId)
        }
    }

    private val fmpActivityDestroyedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Either extra may be absent, and each missing one is passed to the manager as null.
            val reason = intent?.getStringExtra("reason")
            val fmpDeviceId = intent?.getStringExtra("device_id")
            FMPLogManager.i2(TAG, "fmpActivityDestroyedReceiver: [$fmpDeviceId][$reason]")

            fmpManager?.fmpActivityGetsDestroyed(fmpDeviceId, reason)
        }
    }
}
