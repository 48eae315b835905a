/*
 * Watches for reject-message data changes and for device connection and locale broadcasts, and
 * turns each into a sync work request with its own action string. Construction registers both the
 * content observer and the receiver straight away. Each instance therefore needs exactly one
 * tearDown call to unregister them, since a second call makes unregisterReceiver throw.
 */
package com.samsung.android.companionapps.rejectmsg

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract
import com.samsung.android.companionapps.rejectmsg.service.RejectMsgSyncJobIntentService
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus

class RejectMsgCompanion(val context: Context) {
    private val changeReceiver: ChangeReceiver
    private val contentObserver: ContentObserver

    init {
        changeReceiver = ChangeReceiver()
        // Callbacks run on the main looper. selfChange is ignored, so any change to the table
        // enqueues a database-changed sync, including changes this app makes.
        contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                RejectMsgLogger.d(TAG, "onChange - RejectMsg")
                RejectMsgSyncJobIntentService.enqueueWork(
                    context,
                    "action_rm_sync_water_db_changed"
                )
            }
        }
        init()
    }

    private fun init() {
        RejectMsgLogger.d(TAG, "init")
        // With false, only notifications for CONTENT_URI itself arrive, not those for URIs beneath
        // it.
        context.contentResolver.registerContentObserver(
            RejectMsgContract.CONTENT_URI, false, contentObserver
        )
        val intentFilter = IntentFilter().apply {
            addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
            addAction("android.intent.action.LOCALE_CHANGED")
        }

        // From Android 13, a receiver for non-system broadcasts must declare an export flag.
        // Exported lets the wearable connection action, sent from outside this app, reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                changeReceiver, intentFilter, Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(changeReceiver, intentFilter)
        }
    }

    fun tearDown() {
        RejectMsgLogger.d(TAG, "tearDown")
        context.contentResolver.unregisterContentObserver(contentObserver)
        context.unregisterReceiver(changeReceiver)
    }

    inner class ChangeReceiver : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            RejectMsgLogger.d(INNER_TAG, "onReceive: ${intent.action}")
            when (intent.action) {
                "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                    (intent.getParcelableExtra("connection_status")
                            as ConnectionStatus?)?.let { connectionStatus ->
                        if (connectionStatus.isConnected) {
                            RejectMsgLogger.d(INNER_TAG, "onReceive: new connection")
                            RejectMsgSyncJobIntentService.enqueueWork(
                                ctx,
                                "action_rm_sync_water_conn_state_changed"
                            )
                        }
                    } ?: run {
                        RejectMsgLogger.d(INNER_TAG, "onReceive: connection status is null")
                    }
                }
                "android.intent.action.LOCALE_CHANGED" -> {
                    // Any locale change triggers a sync; no extras are read.
                    RejectMsgSyncJobIntentService.enqueueWork(
                        ctx,
                        "action_rm_sync_water_locale_changed"
                    )
                }
            }
        }
    }

    companion object {
        private const val INNER_TAG = "ChangeReceiver"
        private val TAG = RejectMsgCompanion::class.java.simpleName
    }
}
