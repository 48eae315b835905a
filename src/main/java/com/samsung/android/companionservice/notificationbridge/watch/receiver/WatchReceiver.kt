/*
 * Listens for watch-related broadcasts and turns each one into EventBus events. Usually that is a
 * state-change event for the watch named by the intent's nodeId, followed by a
 * BridgeFlushQueueEvent carrying a reason and a flag. Creating an instance registers it with the
 * given context at once, so the owner must call unregisterReceiver when done. Intents without an
 * action or a non-empty nodeId are logged and dropped before any event is posted. The two test
 * actions are listened for only on engineering builds.
 */
package com.samsung.android.companionservice.notificationbridge.watch.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.notificationbridge.define.FlushQueueReason
import com.samsung.android.companionservice.notificationbridge.event.phone.BridgeFlushQueueEvent
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchConnectionStateChanged
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchPSMStateChanged
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchSettingsChanged
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchWearingStateChanged
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchWristDetectionChanged
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import org.greenrobot.eventbus.EventBus

class WatchReceiver : BroadcastReceiver {
    private val TAG = "WatchReceiver"
    /**
     * The same context is used to register and unregister, so both calls act on one registration.
     */
    private val context: Context

    constructor(context: Context) {
        this.context = context
        registerReceiver()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action

        if (intent == null || action == null) {
            NBLog.e(TAG, "onReceive", "intent or action is null")
            return
        }

        NBLog.d(TAG, "onReceive", action.toString())

        val nodeId = intent.getStringExtra("nodeId")
        // This check runs before the action switch, so every action, including the test ones that
        // ignore nodeId, needs a non-empty nodeId extra. It also guarantees the later nodeId!!
        // calls see a non-null value.
        if (TextUtils.isEmpty(nodeId)) {
            NBLog.e(TAG, "onReceive", "nodeId is null")
            return
        }

        // Actions that match no branch here pass through without any effect.
        when (action) {
            "com.samsung.android.wear.notification.action.SEND_NOTIFICATION_VIA_INTENT_TO_WATCH",
            "com.samsung.android.wear.notification.action.REMOVE_NOTIFICATION_VIA_INTENT_TO_WATCH" -> {
                // These two actions pass the filter but post no event.
                return
            }
            "com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED" -> {
                // A missing extra counts as worn (true).
                val wearingState = intent.getBooleanExtra("wearingState", true)
                EventBus.getDefault().post(WatchWearingStateChanged(nodeId!!, wearingState))
                // The flush flag mirrors wearingState, so taking the watch off posts a flush with
                // false.
                EventBus.getDefault().post(BridgeFlushQueueEvent(FlushQueueReason.WATCH_WEARING_EVENT, wearingState))
            }
            "com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED_TEST" -> {
                val wearingState = intent.getBooleanExtra("wearingState", true)
                // The test variant posts an empty node id instead of the intent's nodeId.
                EventBus.getDefault().post(WatchWearingStateChanged("", wearingState))
                EventBus.getDefault().post(BridgeFlushQueueEvent(FlushQueueReason.WATCH_WEARING_EVENT, wearingState))
            }
            "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED" -> {
                // If the parcelable is absent, the let block is skipped and no event is posted.
                val connectionStatus: ConnectionStatus? =
                    intent.extras?.getParcelable("connection_status")
                connectionStatus?.let {
                    if (!TextUtils.isEmpty(nodeId)) {
                        EventBus.getDefault()
                            .post(WatchConnectionStateChanged(nodeId!!, connectionStatus.isConnected))
                        EventBus.getDefault().post(BridgeFlushQueueEvent(FlushQueueReason.WATCH_CONNECTED, connectionStatus.isConnected))
                    }
                }
            }
            "com.samsung.android.wearable.action.ACTION_WRIST_DETECTION" -> {
                val wristDetectionState: Boolean =
                    intent.getBooleanExtra("wrist_detection", true);
                NSLog.i(TAG, "onReceive", "Wrist Detection changed : ${wristDetectionState}")
                EventBus.getDefault().post(WatchWristDetectionChanged(nodeId!!, wristDetectionState))
                // The flush flag is inverted: turning wrist detection off (false) posts a flush
                // with true, and turning it on posts false.
                EventBus.getDefault().post(BridgeFlushQueueEvent(FlushQueueReason.WATCH_WEARING_EVENT, !wristDetectionState))
            }
            "com.samsung.android.wearable.watchstatus.action.REQUEST_FLUSH_TEST" -> {
                EventBus.getDefault()
                    .post(BridgeFlushQueueEvent(FlushQueueReason.WATCH_REQUEST_MUTE_PENDING_SYNC, true))
            }
            "com.samsung.android.waterplugin.notifications.WATCH_CREATED",
            "com.samsung.android.waterplugin.notifications.APPS_UPDATED" -> {
                // action is known to be non-null here because it was checked at the top of
                // onReceive.
                EventBus.getDefault().post(WatchSettingsChanged(nodeId!!, intent.action!!))
            }
            "com.samsung.android.waterplugin.notifications.SETTINGS_UPDATED" -> {
                EventBus.getDefault().post(WatchSettingsChanged(nodeId!!, intent.action!!))
                // Only the settings update also triggers a queue flush; watch creation and app
                // updates do not.
                EventBus.getDefault().post(BridgeFlushQueueEvent(FlushQueueReason.WATCH_SETTINGS_CHANGED, true))
            }

            "com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED" -> {
                // A missing extra reads as power saving off, and no flush is posted for this
                // change.
                val psmState: Boolean = intent.getBooleanExtra("PSMState", false)
                EventBus.getDefault().post(WatchPSMStateChanged(nodeId!!, psmState))
            }
        }
    }

    fun registerReceiver() {
        NBLog.enter(TAG, "registerReceiver")
        val filter = IntentFilter()
        filter.addAction("com.samsung.android.wear.notification.action.SEND_NOTIFICATION_VIA_INTENT_TO_WATCH")
        filter.addAction("com.samsung.android.wear.notification.action.REMOVE_NOTIFICATION_VIA_INTENT_TO_WATCH")
        filter.addAction("com.samsung.android.wear.settings.action.WATCH_PSM_CHANGED")
        filter.addAction("com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED")
        filter.addAction("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
        filter.addAction("com.samsung.android.wearable.action.ACTION_WRIST_DETECTION")
        filter.addAction("com.samsung.android.waterplugin.notifications.WATCH_CREATED")
        filter.addAction("com.samsung.android.waterplugin.notifications.APPS_UPDATED")
        filter.addAction("com.samsung.android.waterplugin.notifications.SETTINGS_UPDATED")

        // The test actions are added only when the build type is "eng", so on other builds those
        // when branches never run.
        if (Build.TYPE == "eng") {
            filter.addAction("com.samsung.android.wearable.watchstatus.action.WEARABLE_WEARING_STATE_CHANGED_TEST")
            filter.addAction("com.samsung.android.wearable.watchstatus.action.REQUEST_FLUSH_TEST")
        }

        // From Android 13 (TIRAMISU) the exported flag is passed explicitly, so broadcasts from
        // other apps are delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, filter)
        }
    }

    fun unregisterReceiver() {
        NBLog.enter(TAG, "unregisterReceiver")
        // Calling this twice, or on a receiver that is not registered, makes the platform throw
        // IllegalArgumentException.
        context.unregisterReceiver(this)
    }
}
