/*
 * Decides, for each phone notification handed over by the companion notification handler, whether
 * it is discarded, queued or sent to the watch, and supplies the extra data that goes with each
 * sent one. onNotificationPosted runs ordered checks against the Watch returned by WatchFactory;
 * each failed check returns DISCARD or QUEUE early, and SEND is returned when every check passes
 * or when an exception is caught. onNotificationSend then builds the attached data, sharing one
 * PendingManager with the posting path. The class is also a BroadcastReceiver, passed to
 * MessageException on create and destroy, whose onReceive hands intents to MessageException on a
 * background coroutine.
 */
package com.samsung.android.companionservice.notificationbridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.google.android.libraries.wear.companion.notification.handler.ExtraNotificationData
import com.google.android.libraries.wear.companion.notification.handler.NotificationBridgeBehavior
import com.google.android.libraries.wear.companion.notification.handler.NotificationHandler
import com.google.android.libraries.wear.companion.notification.handler.NotificationMetadata
import com.google.android.libraries.wear.companion.notification.handler.NotificationProcessor
import com.google.android.libraries.wear.companion.notification.parser.ParsedNotification
import com.samsung.android.companionservice.notificationbridge.define.FlushQueueReason
import com.samsung.android.companionservice.notificationbridge.event.phone.BridgeFlushQueueEvent
import com.samsung.android.companionservice.notificationbridge.event.phone.PhoneStatusInfoEvent
import com.samsung.android.companionservice.notificationbridge.exception.MessageException
import com.samsung.android.companionservice.notificationbridge.extender.ExtraNotificationDataBuilder
import com.samsung.android.companionservice.notificationbridge.extender.NotificationChecker
import com.samsung.android.companionservice.notificationbridge.extender.status.NotificationBridgeStatus
import com.samsung.android.companionservice.notificationbridge.log.DebugHistory
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.pending.PendingManager
import com.samsung.android.companionservice.notificationbridge.phone.PhoneStatus
import com.samsung.android.companionservice.notificationbridge.utils.HistoryUtil
import com.samsung.android.companionservice.notificationbridge.watch.Watch
import com.samsung.android.companionservice.notificationbridge.watch.WatchFactory
import com.samsung.android.companionservice.notificationbridge.watch.util.WatchStatusUtil
import com.samsung.android.companionservice.service.ServiceHelper
import com.samsung.android.plugin.sharedlib.consant.notifications.PendingState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class NotificationBridgeCallback(val context: Context) :
    BroadcastReceiver(),
    NotificationHandler {

    private val TAG = "NotificationBridgeCallback"

    /**
     * One instance serves both paths: posting asks it for the pending state and the mute hint, and
     * sending updates its sync time.
     */
    private val pendingManager = PendingManager(context)

    override fun onCreate() {
        NBLog.enter(TAG, "onCreate")
        NotificationBridgeStatus.updateStatus(NotificationBridgeStatus.Callback.CREATE)
        MessageException.registerReceiver(context, this)
    }

    override fun onDestroy() {
        NBLog.enter(TAG, "onDestroy")
        NotificationBridgeStatus.updateStatus(NotificationBridgeStatus.Callback.DESTROY)
        MessageException.unregisterReceiver(context, this)
        // Paired with onListenerConnected, which stops this same foreground service once the
        // listener is back.
        ServiceHelper.startWatchForegroundService(context)
    }

    override fun onListenerConnected(processor: NotificationProcessor) {
        NBLog.enter(TAG, "onListenerConnected")
        ServiceHelper.stopWatchForegroundService(context)
        // The processor is stored in NotificationBridgeApi for the rest of the module and reset to
        // null in onListenerDisconnected.
        NotificationBridgeApi.setNotificationProcessor(processor)
        NotificationBridgeStatus.updateStatus(NotificationBridgeStatus.Callback.CONNECTED)
        NotificationBridgeApi.initWristDetectionStatus(context)
    }

    override fun onListenerDisconnected() {
        NBLog.enter(TAG, "onListenerDisConnected")
        NotificationBridgeApi.setNotificationProcessor(null)
        NotificationBridgeStatus.updateStatus(NotificationBridgeStatus.Callback.DISCONNECTED)
    }

    override fun onListenerHintsChanged(hints: Int) {
        NBLog.d(TAG, "onListenerHintsChanged", hints.toString())
    }

    override fun onNotificationParsed(parsedNotification: ParsedNotification) {
        NBLog.d(TAG, "onNotificationParsed")
    }

    override fun onNotificationPosted(
        sbn: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap,
        metadata: NotificationMetadata
    ): NotificationBridgeBehavior {
        // Any exception inside the checks is logged and falls through to the final SEND, so a
        // failing check never drops a notification.
        try {
            val logInfo = "[${sbn.userId}] ${sbn.packageName}"
            val watch = WatchFactory.getWatch()
            // Only a log prefix: empty when bridge mode allows the notification, "[false] "
            // otherwise.
            val isAllowedByBridgeMode = when (metadata.isAllowedByBridgeMode()) {
                true -> ""
                else -> "[false] "
            }

            // A null watch means no watch has been connected, so there is nowhere to queue for and
            // the notification is dropped.
            if (watch == null) {
                NBLog.w(TAG, "onNotificationPosted", "never connected before")
                return NotificationBridgeBehavior.DISCARD
            }

            if (NotificationChecker.checkIgnoreCase(watch, sbn)) {
                NBLog.w(TAG, "onNotificationPosted", "Ignored package : $logInfo")
                return NotificationBridgeBehavior.DISCARD
            }

            // Plugin notifications get through even when their package is disabled on the watch;
            // other disabled packages are recorded as BLOCKED in the recent history.
            if (!watch.isEnabled(sbn.packageName, sbn.userId) && !NotificationChecker.isPluginNotification(sbn.packageName)) {
                NBLog.w(TAG, "onNotificationPosted", "block : $logInfo")
                HistoryUtil.addHistoryForRecentHistoryMenu(sbn, PendingState.BLOCKED)
                return NotificationBridgeBehavior.DISCARD
            }

            // A known but disconnected watch gets QUEUE instead of DISCARD, so the notification is
            // kept.
            if (!watch.status.isConnected) {
                NBLog.w(TAG, "onNotificationPosted", "not connected : $logInfo")
                return NotificationBridgeBehavior.QUEUE
            }

            // Applies only to user 0 companion apps that bridge mode does not allow; they are
            // discarded but still recorded in history as SEND with the "-NO_BRIDGE_APP" suffix.
            if (!metadata.isAllowedByBridgeMode() && sbn.userId == 0 && watch.isCompanionApp(sbn.packageName)) {
                NBLog.w(TAG, "onNotificationPosted", "no bridge app : $logInfo")

                // For such an app that also passes isSupport3rdPartyPhoneActiveFeature, the
                // phone's active status is posted on the event bus before the discard.
                if (isSupport3rdPartyPhoneActiveFeature(watch, sbn)) {
                    EventBus.getDefault().post(PhoneStatusInfoEvent(PhoneStatus.isActive(context)))
                }

                HistoryUtil.addHistoryForRecentHistoryMenu(sbn, PendingState.SEND, "-NO_BRIDGE_APP")
                return NotificationBridgeBehavior.DISCARD
            }

            // Any state other than SEND queues the notification, and that state is recorded in
            // both the recent history and the debug history.
            val state = pendingManager.getPendingState(sbn, watch, rankingMap)
            if (state != PendingState.SEND) {
                HistoryUtil.addHistoryForRecentHistoryMenu(sbn, state)
                DebugHistory.addPendingHistory(sbn, state.name)
                NBLog.w(TAG, "onNotificationPosted", "${isAllowedByBridgeMode}pending : $logInfo")
                return NotificationBridgeBehavior.QUEUE
            }

            NBLog.d(TAG, "onNotificationPosted", "${isAllowedByBridgeMode}sent : ${sbn.notification.`when`}, $logInfo")

            // Both mute checks only add history entries; the notification is still sent, and both
            // entries can be written for the same notification.
            if (pendingManager.isPhoneMuteByListenerHint()) {
                HistoryUtil.addHistoryForRecentHistoryMenu(sbn, PendingState.PHONE_ALERT_MUTE)
            }
            if (WatchFactory.isWatchSoundModeMute()) {
                HistoryUtil.addHistoryForRecentHistoryMenu(sbn, PendingState.MUTE_BY_WATCH_SOUND_MODE)
            }
        } catch (e: Exception) {
            NBLog.e(TAG, "onNotificationPosted", e)
        }
        // Reached when every check has passed or an exception was caught above.
        return NotificationBridgeBehavior.SEND
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        try {
            val watch = WatchFactory.getWatch()
            // Removals are ignored while no watch exists or the watch is disconnected.
            if (watch == null || !watch.status.isConnected) {
                return
            }

            NBLog.enter(TAG, "onNotificationRemoved")
            MessageException.sendRemovedNotification(context, sbn)
            // After the removal is sent, a queue flush is requested with reason
            // PHONE_NOTIFICATION_REMOVED.
            EventBus.getDefault().post(
                BridgeFlushQueueEvent(
                    FlushQueueReason.PHONE_NOTIFICATION_REMOVED,
                    true
                )
            )
        } catch (e: Exception) {
            NBLog.e(TAG, "onNotificationRemoved", e)
        }
    }

    override fun onNotificationSend(
        sbn: StatusBarNotification,
        rankingMap: NotificationListenerService.RankingMap,
        notificationBridgeBehavior: NotificationBridgeBehavior
    ): ExtraNotificationData {
        NBLog.d(TAG, "onNotificationSend", "time : ${sbn.notification.`when`}, package : ${sbn.packageName}")
        // Every send refreshes the sync time kept by PendingManager before the extra data is
        // built.
        pendingManager.updateSyncTimeByNotificationCallback()
        val extraNotificationData =
            ExtraNotificationDataBuilder(context).build(sbn, rankingMap, notificationBridgeBehavior)
        // The debug entry notes whether the built data carries a "mute_state" byte array.
        DebugHistory.addSentHistory(
            sbn,
            notificationBridgeBehavior.name,
            extraNotificationData.byteArrays.containsKey("mute_state"),
            extraNotificationData
        )
        return extraNotificationData
    }

    // Only the primary user's no-bridging apps report the phone's active status to the watch
    private fun isSupport3rdPartyPhoneActiveFeature(watch: Watch, sbn: StatusBarNotification): Boolean {
        // A notification from user 10 returns false here before any watch setting is read.
        if (sbn.userId != 0) {
            return false
        }

        if (WatchStatusUtil.shouldSharePhoneActiveStatus().not()) {
            return false
        }

        return watch.isNoBridgingApp(sbn.packageName)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return

        // The removal runs on the Default dispatcher, so onReceive returns without waiting for it.
        CoroutineScope(Dispatchers.Default).launch {
            MessageException.removeNotificationFromWatch(intent)
        }
    }
}
