/*
 * Chooses how each notification is handled for the watch, and drives phone alert muting and queue
 * flushing. getPendingState tries checks in order: two checks that always send, then the
 * mute-pending rule handled by MutePendingManager when the watch supports it, and last the device
 * state (phone in use, watch not worn). The init block registers the object with EventBus.
 * onBridgeFlushQueueEvent then gets flush events on a background thread; it updates the listener
 * hints that mute or restore phone alerts, and flushes the queue when device state allows sending.
 * requestFlushNotifications resets the mute-pending state before every flush.
 */
package com.samsung.android.companionservice.notificationbridge.pending

import android.content.Context
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.samsung.android.companionservice.notificationbridge.NotificationBridgeApi
import com.samsung.android.companionservice.notificationbridge.define.FlushQueueReason
import com.samsung.android.companionservice.notificationbridge.event.phone.BridgeFlushQueueEvent
import com.samsung.android.companionservice.notificationbridge.event.phone.PhoneStatusInfoEvent
import com.samsung.android.companionservice.notificationbridge.extender.NotificationChecker
import com.samsung.android.companionservice.notificationbridge.extender.feature.VoIPFeature
import com.samsung.android.companionservice.notificationbridge.feature.AdvancedPhoneMuteAlertFeature
import com.samsung.android.companionservice.notificationbridge.log.DebugHistory
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.phone.PhoneStatus
import com.samsung.android.companionservice.notificationbridge.watch.Watch
import com.samsung.android.companionservice.notificationbridge.watch.WatchFactory
import com.samsung.android.companionservice.notificationbridge.watch.util.WatchStatusUtil
import com.samsung.android.plugin.sharedlib.consant.notifications.PendingState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PendingManager(val context: Context) {
    private val TAG = "PendingManager"
    private val mutePendingManager = MutePendingManager()
    /**
     * Set by requestListenerHints to true for any hint other than RECOVER_EFFECTS, and read
     * through isPhoneMuteByListenerHint.
     */
    private var isPhoneMuted = false

    init {
        PhoneStatus.initialize(context)
        WatchFactory.initialize(context)
        // This registration during construction is what lets the @Subscribe handler below receive
        // events.
        EventBus.getDefault().register(this)
    }

    /**
     * The phone-in-use check wins over the not-wearing check. If there is no watch or no settings,
     * the result stays SEND.
     */
    private fun getDevicePendingState(): PendingState {
        var pendingState = PendingState.SEND
        val settings = WatchFactory.getWatch()?.settings

        settings?.let {
            if (it.whileNotOnPhone && PhoneStatus.isActive(context)) pendingState = PendingState.USING_PHONE
            else if (!WatchStatusUtil.isWearingState() && WatchStatusUtil.isWristDetectionOn()) pendingState =
                PendingState.NOT_WEARING_WATCH
        }

        return pendingState
    }

    /**
     * Returns false when there is no watch or no status.
     */
    private fun isConnected(): Boolean = WatchFactory.getWatch()?.status?.isConnected ?: false

    private fun requestListenerHints(context: Context, state: NotificationBridgeApi.Hints) {
        // The flag is recorded before the hint is sent, whichever path sends it.
        isPhoneMuted = (state != NotificationBridgeApi.Hints.RECOVER_EFFECTS)
        NBLog.i(TAG, "requestListenerHints - [Type : ${if (isPhoneMuted) "MUTE" else "RECOVER"}]")

        // The feature path gets the hint's ordinal, not the enum itself.
        if (AdvancedPhoneMuteAlertFeature.isSupport()) {
            AdvancedPhoneMuteAlertFeature.requestListenerHintsForWearable(context, state.ordinal)
        } else {
            NotificationBridgeApi.requestListenerHints(state)
        }
    }

    private fun updatePhoneAlertMuteState() {
        val settings = WatchFactory.getWatch()?.settings
        settings?.let {
            // Phone effects are disabled only when muteAllAlerts is on and notifications would
            // reach the watch. Cases that hold notifications on the phone restore phone effects
            // instead. With no settings, no hint is requested at all.
            val nbHint = when {
                !it.muteAllAlerts -> NotificationBridgeApi.Hints.RECOVER_EFFECTS
                it.whileNotOnPhone && PhoneStatus.isActive(context) -> NotificationBridgeApi.Hints.RECOVER_EFFECTS.also {
                    NBLog.d2(TAG, "updatePhoneMuteState", "whileNotOnPhone")
                }
                !WatchStatusUtil.isWearingState() && WatchStatusUtil.isWristDetectionOn() -> NotificationBridgeApi.Hints.RECOVER_EFFECTS.also {
                    NBLog.d2(TAG, "updatePhoneMuteState", "isWearingState")
                }
                else -> NotificationBridgeApi.Hints.DISABLE_NOTIFICATION_EFFECTS
            }

            requestListenerHints(context, nbHint)
        }
    }

    fun getPendingState(sbn: StatusBarNotification, watch: Watch, rankingMap: NotificationListenerService.RankingMap): PendingState {
        val pendingState =
        when {
            // The order matters. Notifications that match the two send checks never reach the mute
            // rule, so they do not update MutePendingManager's counters.
            VoIPFeature.shouldSendToWatch(sbn) -> PendingState.SEND
            NotificationChecker.shouldSendToWatch(sbn) -> PendingState.SEND
            // Because of short-circuiting, isMutePendingState, and the state it changes, runs only
            // when the watch supports mute pending.
            watch.features.mutePending && isMutePendingState(sbn, rankingMap) -> PendingState.ALERT_MUTE
            else -> getDevicePendingState()
        }
        NBLog.d(TAG, "getPendingState", pendingState.name)

        return pendingState
    }

    fun isMutePendingState(sbn: StatusBarNotification, rankingMap: NotificationListenerService.RankingMap): Boolean {
        // A new Ranking is filled in place by getRanking for this notification's key.
        val existing = NotificationListenerService.Ranking()
        rankingMap.getRanking(sbn.key, existing)

        return mutePendingManager.isNeedPending(sbn, existing)
    }

    fun isPhoneMuteByListenerHint(): Boolean = isPhoneMuted

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onBridgeFlushQueueEvent(event: BridgeFlushQueueEvent) {
        // WATCH_CONNECTED is handled without checking isConnected: a true state flushes the queue,
        // and anything else restores phone effects.
        if (event.reason == FlushQueueReason.WATCH_CONNECTED) {
            DebugHistory.addStateChangeHistory("onBridgeFlushQueueEvent", "${event.reason}:${event.state}")

            when (event.state) {
                true -> requestFlushNotifications()
                else -> requestListenerHints(context, NotificationBridgeApi.Hints.RECOVER_EFFECTS)
            }
        } else if (isConnected()) {
            // Removal events are left out of the history but are still processed below.
            if (event.reason != FlushQueueReason.PHONE_NOTIFICATION_REMOVED) {
                DebugHistory.addStateChangeHistory("onBridgeFlushQueueEvent", "${event.reason}:${event.state}")
            }
            updatePhoneAlertMuteState()
            val pending = getDevicePendingState()
            if (PendingState.SEND == pending) {
                // Before flushing, posts PhoneStatusInfoEvent(false) when phone active status is
                // shared with the watch.
                if (WatchStatusUtil.shouldSharePhoneActiveStatus()) EventBus.getDefault().post(PhoneStatusInfoEvent(false))
                NBLog.w(TAG, "onBridgeFlushQueueEvent", "flush pending notifications!!")
                requestFlushNotifications()
            } else NBLog.w(TAG, "onBridgeFlushQueueEvent", "pending maintain why $pending")
        }
    }

    fun requestFlushNotifications() {
        NBLog.enter(TAG, "requestFlushNotifications")
        // The mute state is reset first, so notifications arriving after the flush start from a
        // clean count and a fresh sync time.
        mutePendingManager.initMutePendingState()
        NotificationBridgeApi.flushNotificationsQueue()
    }

    fun updateSyncTimeByNotificationCallback() {
        // Sets the sync time to now, which opens the 5 s window for silent notifications from the
        // reference package.
        mutePendingManager.updateSyncTime()
    }
}
