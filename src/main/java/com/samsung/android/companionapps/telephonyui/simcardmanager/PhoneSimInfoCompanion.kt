package com.samsung.android.companionapps.telephonyui.simcardmanager

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.samsung.android.companionapps.telephonyui.simcardmanager.receiver.PhoneSimInfoConnectionReceiver
import com.samsung.android.companionapps.telephonyui.simcardmanager.receiver.PhoneSimInfoIntentReceiver
import com.samsung.android.companionapps.telephonyui.simcardmanager.util.PhoneSimInfoConstants.IntentAction

/**
 * Keeps the SIM information receivers registered until destroy: SIM changes from the phone's
 * settings and IMS go to PhoneSimInfoIntentReceiver, the watch's connection and setup broadcasts
 * to PhoneSimInfoConnectionReceiver. Both hand on to PhoneSimInfoIntentHandler.
 */
class PhoneSimInfoCompanion(context: Context) {
    private val mContext: Context = context.applicationContext
    private val mIntentReceiver = PhoneSimInfoIntentReceiver()
    private val mConnectionReceiver = PhoneSimInfoConnectionReceiver()

    init {
        register(mIntentReceiver, IntentFilter().apply {
            addAction(IntentAction.ACTION_SIM_MGT_CHANGED)
            addAction(IntentAction.ACTION_SIM_MGT_DETAILS)
            addAction(IntentAction.ACTION_IMS_ON_SIMLOADED)
        })
        register(mConnectionReceiver, IntentFilter().apply {
            addAction(IntentAction.ACTION_DEVICE_CONNECTION_STATE_CHANGED)
            addAction(IntentAction.ACTION_OOBE_FINISHED)
        })
        Log.d(TAG, "register receivers")
    }

    private fun register(receiver: android.content.BroadcastReceiver, filter: IntentFilter) {
        // The broadcasts come from other apps (settings, IMS, the watch manager).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            mContext.registerReceiver(receiver, filter)
        }
    }

    /** A second call only logs the failed unregister. */
    fun destroy() {
        try {
            mContext.unregisterReceiver(mIntentReceiver)
            mContext.unregisterReceiver(mConnectionReceiver)
            Log.d(TAG, "unregister receivers")
        } catch (e: Exception) {
            Log.d(TAG, "Exception " + e.message)
        }
    }

    companion object {
        private const val TAG = "PhoneSimInfoCompanion"
    }
}
