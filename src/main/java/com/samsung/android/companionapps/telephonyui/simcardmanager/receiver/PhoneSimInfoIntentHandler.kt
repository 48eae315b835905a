/*
 * Turns SIM-related broadcasts into JSON SIM notifications and sends each one to connected
 * Wearable nodes on its own new thread. A SIM management change yields one notification for the
 * named slot, with a missing name or icon filled in from PhoneSimInfoUtil. The SIM-loaded,
 * connection-change, setup-finished and details actions yield one notification per slot, for slots
 * 0 and 1. Connection changes are ignored unless they report a live connection. Send results come
 * back to an empty callback.
 */
package com.samsung.android.companionapps.telephonyui.simcardmanager.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.WorkerThread
import com.samsung.android.companionapps.telephonyui.simcardmanager.model.PhoneSimInfoJsonData
import com.samsung.android.companionapps.telephonyui.simcardmanager.sender.PhoneSimInfoMessageSender
import com.samsung.android.companionapps.telephonyui.simcardmanager.util.PhoneSimInfoConstants.IntentAction
import com.samsung.android.companionapps.telephonyui.simcardmanager.util.PhoneSimInfoUtil
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus

object PhoneSimInfoIntentHandler {
    const val TAG = "PhoneSimIntentHandler"

    fun handleIntent(context: Context, intent: Intent?) {
        when(intent?.action) {
            IntentAction.ACTION_SIM_MGT_CHANGED -> {
                // A missing extra gives -1, which ends handling below without sending anything.
                val simId = intent?.getIntExtra(IntentAction.EXTRA_SIM_ID, -1) ?: -1
                val iconStr = intent?.getStringExtra(IntentAction.EXTRA_SIM_ICON)
                var simName = intent?.getStringExtra(IntentAction.EXTRA_SIM_NAME)
                var icon = 0
                if (simId != -1) {
                    if (simName.isNullOrEmpty()) {
                        simName = PhoneSimInfoUtil.getSimName(context, simId)
                    }
                    if (!iconStr.isNullOrEmpty()) {
                        // The icon extra is parsed as a decimal integer, and toInt throws if it is
                        // not one.
                        icon = PhoneSimInfoUtil.getSimIconIndexFromIntent(context, iconStr.toInt())
                    } else {
                        icon = PhoneSimInfoUtil.getSimIconIndex(context, simId)
                    }
                } else {
                    return
                }
                val type = PhoneSimInfoUtil.getSimType(context, simId)
                Log.d(TAG, "simId: $simId  simIcon: $iconStr  simName: $simName")
                handlePhoneSimInformation(context, PhoneSimInfoJsonData.PhoneSimInfoNotification(simId, icon, type, simName!!).toJSON().toString())
            }

            IntentAction.ACTION_IMS_ON_SIMLOADED,
            IntentAction.ACTION_DEVICE_CONNECTION_STATE_CHANGED,
            IntentAction.ACTION_OOBE_FINISHED,
            IntentAction.ACTION_SIM_MGT_DETAILS -> {
                // Only connection-state intents are gated here; the other three actions always
                // report both slots.
                if (intent?.action.equals(IntentAction.ACTION_DEVICE_CONNECTION_STATE_CHANGED, false)) {
                    val deviceAddress = intent?.getStringExtra(IntentAction.KEY_DEVICE_ADDRESS) ?: ""
                    val nodeId = intent?.getStringExtra(IntentAction.KEY_NODE_ID) ?: ""
                    val connectionStatus = intent?.getParcelableExtra<ConnectionStatus>(IntentAction.KEY_CONNECTION_STATUS)
                    val connectionType = connectionStatus?.connectionType?.ordinal ?: 0
                    // A missing ConnectionStatus extra counts as disconnected, so nothing is sent.
                    val isConnected = connectionStatus?.isConnected ?: false
                    Log.d(
                        TAG,
                        "onReceive deviceAddress $deviceAddress nodeId $nodeId connectionType $connectionType isConnected $isConnected"
                    )

                    if (!isConnected) {
                        return
                    }
                }

                // Send the state of both SIM slots; a slot without a card is reported as -1
                for (i in 0 until 2) {
                    // For slot 1 with a card, simState is 1. Without a card it is -1, but icon,
                    // type and name are still read for slot 1.
                    var simState: Int = -1
                    if (PhoneSimInfoUtil.isSimCardInserted(i)) {
                        simState = i
                    }
                    val icon = PhoneSimInfoUtil.getSimIconIndex(context, i)
                    val type = PhoneSimInfoUtil.getSimType(context, i)
                    val simName = PhoneSimInfoUtil.getSimName(context, i)
                    handlePhoneSimInformation(context, PhoneSimInfoJsonData.PhoneSimInfoNotification(simState, icon, type, simName).toJSON().toString())
                }
            }
        }
    }

    /** The send's result is ignored (SwitchDelegate 24). */
    @JvmStatic
    fun onSimInfoSendResult(requestId: Int?) {
    }

    @WorkerThread
    fun handlePhoneSimInformation(context: Context, message: String) {
        // Each call starts a separate thread and returns at once, so the two slot messages may be
        // sent in either order.
        Thread { runSimInfoTask(context, message) }.start()
    }

    /** Sends one SIM information message to the watch; the result is not used. */
    @JvmStatic
    @WorkerThread
    fun runSimInfoTask(context: Context, message: String) {
        // The lambda adapts onSimInfoSendResult to OnSuccessListener<Int>; it receives the request
        // id of each successful per-node send.
        PhoneSimInfoMessageSender.sendMessageForSimInformation(context, message) { onSimInfoSendResult(it) }
    }
}
