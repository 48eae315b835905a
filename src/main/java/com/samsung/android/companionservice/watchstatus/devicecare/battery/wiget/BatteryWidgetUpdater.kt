/*
 * Records the connected watch's battery state in BatteryInfoProvider, and broadcasts when a nearby
 * watch reports the battery sync capability. Connection changes arrive through
 * onConnectionStateChanged. It passes them to WidgetUpdater first, then adds or removes a
 * capability listener depending on mConnectionState. The listener turns a capability report into a
 * broadcast. updateBatteryToWidget writes a row of level, charging status, power saving flag and
 * timestamp keyed by mDeviceId. Both overrides run under synchronizedObj, so a connection change
 * and a battery write never interleave in this class.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery.wiget

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.watchstatus.devicecare.battery.BatteryInfoProvider
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper

class BatteryWidgetUpdater(context: Context) : WidgetUpdater() {

    // Sends the sync broadcast once a nearby watch reports the battery sync capability
    private val mBatteryCapabilityListener = CapabilityClient.OnCapabilityChangedListener { capabilityInfo ->
        val capability = capabilityInfo.name

        if ("support_battery_info_sync" == capability) {
            val nodes = capabilityInfo.nodes
            val nodeID = pickBestNodeId(nodes)
            Log.i(TAG, "mBatteryCapabilityListener nodeId = $nodeID")

            if ("" != nodeID) {
                Log.i(TAG, "send intent to watch battery manager : ACTION_CAPABILITY_SUPPORT_BATTERY_INFO_SYNC")
                sendBroadcastToOutside()
            } else {
                Log.e(TAG, "mBatteryCapabilityListener : empty node - maybe disconnected")
            }
        } else {
            Log.e(TAG, "mBatteryCapabilityListener : wrong capability name=$capability")
        }
    }

    /**
     * Lock object handed to WidgetUpdater; both overrides below synchronize on it.
     */
    override val synchronizedObj: Any = Object()

    /**
     * Returns the id of the first node whose isNearby is true, in the set's iteration order. It
     * returns an empty string when no node is nearby, when the set is empty, or when iteration
     * throws.
     */
    private fun pickBestNodeId(nodes: Set<Node>): String {
        try {
            for (node in nodes) {
                if (node.isNearby) {
                    return node.id
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "pickBestNodeId $e")
        }
        return ""
    }

    private fun sendBroadcastToOutside() {
        // The intent carries only the action string and no extras; send failures are printed and
        // swallowed so the listener callback never throws.
        val intent = Intent(ACTION_CAPABILITY_SUPPORT_BATTERY_INFO_SYNC)
        try {
            BroadcastHelper.sendBroadcast(mContext, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        synchronized(synchronizedObj) {
            // The base class runs first so that mConnectionState reflects the new status before it
            // is compared with 3.
            super.onConnectionStateChanged(watch, status)
            // Any state other than 3 adds the listener again, and state 3 resets the device and
            // removes it; mContext!! throws if the context is null.
            if (mConnectionState != 3) {
                Wearable.getCapabilityClient(mContext!!).addListener(mBatteryCapabilityListener, "support_battery_info_sync")
                Log.i(TAG, "CapabilityClient addListener ")
            } else {
                resetDevice()
                Wearable.getCapabilityClient(mContext!!).removeListener(mBatteryCapabilityListener)
            }
        }
    }

    override fun updateBatteryToWidget(nodeId: String?, chargingState: Int, batteryLevel: Int, isPsm: Boolean) {
        synchronized(synchronizedObj) {
            // Writes only when isValidDevice accepts both the stored node id and the caller's;
            // otherwise the report is logged and dropped.
            if (isValidDevice(mCurrentNodeId, nodeId)) {
                val values = ContentValues()
                values.put("_btAddress", mDeviceId)
                values.put("Level", batteryLevel)
                values.put("Status", chargingState)
                values.put("Psm", isPsm)
                values.put("Time", System.currentTimeMillis())
                Log.i(TAG, "updateBatteryToWidget $chargingState $batteryLevel $isPsm")
                try {
                    // update returns the number of rows changed; a null result means the context
                    // or its resolver was null.
                    val result = mContext?.contentResolver?.update(BatteryInfoProvider.AUTHORITY_URI, values, null, null)
                    // Inserts only when update changed zero rows, for example the first report
                    // into an empty provider. Any other count, or null, is logged as a warning and
                    // nothing is inserted.
                    if (result == null || result != 0) {
                        Log.w(TAG, "updateBatteryToWidget result ${result ?: "null"}")
                    } else {
                        mContext?.contentResolver?.insert(BatteryInfoProvider.AUTHORITY_URI, values)
                    }
                } catch (e: Exception) {
                    // Provider errors are logged at info level and not rethrown.
                    Log.i(TAG, "exception occurred : $e")
                }
            } else {
                Log.e(TAG, "updateBatteryToWidget not valid")
            }
        }
    }

    companion object {

        private const val TAG = "DC.BatteryWidgetUpdater"

        private const val ACTION_CAPABILITY_SUPPORT_BATTERY_INFO_SYNC =
            "com.samsung.android.wearable.action.CAPABILITY_SUPPORT_BATTERY_INFO_SYNC"
    }

    init {
        // Stores the constructor's context in the base field mContext, which every provider and
        // capability call here reads.
        mContext = context
    }
}
