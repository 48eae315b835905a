/*
 * Turns a setup-cancelled message from a connected watch into an in-app broadcast. start adds this
 * listener to the Wearable MessageClient for the cancel path from any node, and end removes it.
 * For each message it looks up the sender's Bluetooth address and re-sends the message as
 * ACTION_SETUP_CANCELLED, carrying the node id and that address. Components subclass the nested
 * receiver, register it with its filter, and get both values back through the abstract onReceive.
 */
package com.samsung.android.companionservice.service.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.settings.log.SMLog
import com.samsung.android.plugin.sharedlib.settings.kotlin.toNotNull

class WatchSetupWizardCancelListener(val context: Context): MessageClient.OnMessageReceivedListener {
    companion object {
        const val ACTION_SETUP_CANCELLED = "com.samsung.android.companionservice.service.settings.WatchSetupWizardCancelListener.ACTION_SETUP_CANCELLED"
        const val EXTRA_NODE = "node"
        const val EXTRA_DEVICE_ID = "device_id"
        private const val MESSAGE_SETUP_CANCELLED = "/end_of_setup/rpc/setup_cancelled"
    }

    private val TAG = WatchSetupWizardCancelListener::class.simpleName
    /**
     * The client is created on first use, normally the first call to start.
     */
    internal val messageClient: MessageClient by lazy {
        Wearable.getMessageClient(context)
    }

    private fun sendBoradcast(nodeId: String, deviceId: String?) {
        val intent = Intent(ACTION_SETUP_CANCELLED).apply {
            putExtra(EXTRA_NODE, nodeId)
            putExtra(EXTRA_DEVICE_ID, deviceId)
        }
        sendLocalBoadcast(intent)
    }

    private fun sendLocalBoadcast(intent: Intent) {
        with(context) {
            // Setting the package limits delivery to receivers in this app, though it is a regular
            // broadcast rather than a LocalBroadcastManager one.
            intent.`package` = packageName
            sendBroadcast(intent)
        }
    }

    fun start() {
        // The wildcard host matches any sending node, and FILTER_LITERAL requires the path to
        // match exactly.
        messageClient.addListener(this, Uri.parse("wear://*" + MESSAGE_SETUP_CANCELLED), MessageClient.FILTER_LITERAL)
    }

    fun end() {
        messageClient.removeListener(this)
    }

    override fun onMessageReceived(message: MessageEvent) {
        val nodeId = message.sourceNodeId
        // The address can be null, and in that case it is passed on unchanged.
        val deviceId = ConnectionCompanionLinker.getBTAddressFromNodeId(nodeId)
        SMLog.i(TAG, "onMessageReceived() : [$nodeId/$deviceId] ${message.path}")
        sendBoradcast(nodeId, deviceId)
    }

    abstract class WatchSetupWizardCancelReceiver(): BroadcastReceiver() {
        /**
         * The filter is built once per receiver instance, on first access.
         */
        val filter : IntentFilter by lazy {
            buildFilter()
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            with(intent) {
                // A null intent is dropped without calling the abstract onReceive.
                if (this != null) {
                    onReceive(getStringExtra(EXTRA_NODE).toNotNull(), getStringExtra(EXTRA_DEVICE_ID))
                }
            }
        }
        abstract fun onReceive(nodeId: String, deviceId: String?)

        companion object {
            // The filter's first value, under the name StaticCallDispatcher calls.
            @JvmStatic
            fun buildFilter(): IntentFilter = IntentFilter(ACTION_SETUP_CANCELLED)
        }
    }
}
