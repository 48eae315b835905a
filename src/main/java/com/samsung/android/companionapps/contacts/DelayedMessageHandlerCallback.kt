/*
 * Coalesces bursts of change notifications before they reach a wrapped MessageHandlerCallback, so
 * a run of identical events costs the wrapped callback one call. Each debounced override passes
 * its own id and a 2000 ms wait to runDebounced. That call cancels whatever is still pending under
 * the id and schedules a fresh run, so only the last call in a burst reaches the wrapped callback,
 * on an Rx thread rather than the caller's. The speed dial, reset, country ISO, encryption key,
 * frequently contacted, notification, roaming and VVM methods skip this and forward at once. The
 * companion's static helpers forward to the wrapped callback directly, bypassing the wait.
 */
package com.samsung.android.companionapps.contacts

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Each of the fifteen debounced overrides uses a distinct id, so events of different kinds never
 * cancel one another; only repeats of the same kind collapse.
 */
internal class DelayedMessageHandlerCallback(private val messageHandlerCallback: MessageHandlerCallback):
    MessageHandlerCallback {
    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun applyConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        const val TAG = "DelayedMessageHandlerCallback"
        /**
         * These strings are the keys of compositeDisposal and appear in the completion and error
         * logs; two methods sharing one would cancel each other's pending run.
         */
        const val SETTING_DISPLAY_ORDER = "onSettingContactDisplayOrderChanged"
        const val SA_CONTACT_DATA_CHANGED = "onContactSADataChange"
        const val START_SELF_STOP_TIMER = "selfStopTimerStart"
        const val CACHED_PROFILE_DATA_CHANGED = "onCachedProfileDataChanged"
        const val SETTING_FREQUENTLY_CONSTACTS_CHANGED = "onSettingContactShowFrequentlyContactedChanged"
        const val LOG_SEC_TAG_DATA_CHANGED = "onSecTagDataChange"
        const val SETTING_BLOCKED_LOG_OPTION_CHANGED = "onBlockedLogOptionChanged"
        const val LOG_DATA_CHANGED = "onLogsDataChange"
        const val PROFILE_DATA_CHANGED = "onProfileDataChange"
        const val SETTING_CONTACT_SORT_ORDER = "onSettingContactSortOrderChanged"
        const val SEND_SIM_IMSI_DATA = "sendSimImsiData"
        const val SA_PROFILE_DATA_CHANGED = "onSaProfileDataChange"
        const val SETTING_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS_CHANGED = "onSettingLockScreenEmergencyContactsAccessChanged"
        const val SETTING_LOCK_SCREEN_MEDICAL_INFO_ACCESS_CHANGED = "onSettingLockScreenMedicalInfoAccessChanged"
        const val SETTING_MESSAGE_LOG_OPTION_CHANGED = "onMessageLogOptionChanged"

        // The debounced calls under the names the function and action classes call: each hands
        // the call on to the wrapped callback once its wait is over.

        @JvmStatic
        fun forwardSettingContactDisplayOrderChanged(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onSettingContactDisplayOrderChanged()
            return Unit
        }

        @JvmStatic
        fun forwardContactSADataChange(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onContactSADataChange()
            return Unit
        }

        @JvmStatic
        fun forwardLogsDataChange(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onLogsDataChange()
            return Unit
        }

        @JvmStatic
        fun forwardBlockedLogOptionChanged(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onBlockedLogOptionChanged()
            return Unit
        }

        @JvmStatic
        fun forwardSendSimImsiData(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.sendSimImsiData()
            return Unit
        }

        @JvmStatic
        fun forwardSettingLockScreenEmergencyContactsAccessChanged(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onSettingLockScreenEmergencyContactsAccessChanged()
            return Unit
        }

        @JvmStatic
        fun forwardSettingLockScreenMedicalInfoAccessChanged(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onSettingLockScreenMedicalInfoAccessChanged()
            return Unit
        }

        @JvmStatic
        fun forwardSecTagDataChange(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onSecTagDataChange()
            return Unit
        }

        @JvmStatic
        fun forwardSettingContactShowFrequentlyContactedChanged(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onSettingContactShowFrequentlyContactedChanged()
            return Unit
        }

        @JvmStatic
        fun forwardSettingContactSortOrderChanged(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onSettingContactSortOrderChanged()
            return Unit
        }

        @JvmStatic
        fun forwardMessageLogOptionChanged(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.onMessageLogOptionChanged()
            return Unit
        }

        @JvmStatic
        fun forwardStartSelfStopTimer(callback: DelayedMessageHandlerCallback): Any {
            callback.messageHandlerCallback.startSelfStopTimer()
            return Unit
        }

        /**
         * The force flag passes through unchanged, and the call is made at once with no wait.
         */
        @JvmStatic
        fun forwardProfileDataChange(callback: DelayedMessageHandlerCallback, force: Boolean): Any {
            callback.messageHandlerCallback.onProfileDataChange(force)
            return Unit
        }

        @JvmStatic
        fun forwardSaProfileDataChange(callback: DelayedMessageHandlerCallback, force: Boolean): Any {
            callback.messageHandlerCallback.onSaProfileDataChange(force)
            return Unit
        }

        @JvmStatic
        fun forwardCachedProfileDataChanged(callback: DelayedMessageHandlerCallback, force: Boolean): Any {
            callback.messageHandlerCallback.onCachedProfileDataChanged(force)
            return Unit
        }

        /** A debounced call's wait is over: it is logged and run. */
        @JvmStatic
        fun logCompleted(id: String, function: Function0<*>) {
            SaContactB2LogUtil.i(TAG, "onCompleted! : $id")
            function.invoke()
        }
    }


    /**
     * Holds one CompositeDisposable per debounce id, created on first use and never removed; the
     * pending run for an id is the only subscription its composite holds.
     */
    private val compositeDisposal = ConcurrentHashMap<String, CompositeDisposable>()
    /**
     * Each override below that calls runDebounced defers the wrapped call by 2000 ms, so a caller
     * sees it return before the work is done.
     */
    override fun onBlockedLogOptionChanged() {
        runDebounced(SETTING_BLOCKED_LOG_OPTION_CHANGED, 2000L) {
            messageHandlerCallback.onBlockedLogOptionChanged()
        }
    }

    override fun onCachedProfileDataChanged(force: Boolean) {
        runDebounced(CACHED_PROFILE_DATA_CHANGED, 2000L) {
            messageHandlerCallback.onCachedProfileDataChanged(force)
        }
    }

    override fun onContactSADataChange() {
        runDebounced(SA_CONTACT_DATA_CHANGED, 2000L) {
            messageHandlerCallback.onContactSADataChange()
        }
    }

    override fun onLogsDataChange() {
        runDebounced(LOG_DATA_CHANGED, 2000L) {
            messageHandlerCallback.onLogsDataChange()
        }
    }

    override fun onMessageLogOptionChanged() {
        runDebounced(SETTING_MESSAGE_LOG_OPTION_CHANGED, 2000L) {
            messageHandlerCallback.onMessageLogOptionChanged()
        }
    }

    /**
     * Only the force value of the last call in a burst is delivered. For example,
     * onProfileDataChange(true) at 0 ms and onProfileDataChange(false) at 500 ms yield a single
     * onProfileDataChange(false) at about 2500 ms, and the true is lost.
     */
    override fun onProfileDataChange(force: Boolean) {
        runDebounced(PROFILE_DATA_CHANGED, 2000L) {
            messageHandlerCallback.onProfileDataChange(force)
        }
    }

    /**
     * Forwarded immediately, with no id and no wait, so it can reach the wrapped callback before a
     * debounced call made earlier.
     */
    override fun onResetLastUpdatedTime() {
        messageHandlerCallback.onResetLastUpdatedTime()
    }

    override fun onSaProfileDataChange(force: Boolean) {
        runDebounced(SA_PROFILE_DATA_CHANGED, 2000L) {
            messageHandlerCallback.onSaProfileDataChange(force)
        }
    }

    override fun onSecTagDataChange() {
        runDebounced(LOG_SEC_TAG_DATA_CHANGED, 2000L) {
            messageHandlerCallback.onSecTagDataChange()
        }
    }

    override fun onSettingContactDisplayOrderChanged() {
        runDebounced(SETTING_DISPLAY_ORDER, 2000L) {
            messageHandlerCallback.onSettingContactDisplayOrderChanged()
        }
    }

    override fun onSettingContactShowFrequentlyContactedChanged() {
        runDebounced(SETTING_FREQUENTLY_CONSTACTS_CHANGED, 2000L) {
            messageHandlerCallback.onSettingContactShowFrequentlyContactedChanged()
        }
    }

    override fun onSettingContactSortOrderChanged() {
        runDebounced(SETTING_CONTACT_SORT_ORDER, 2000L) {
            messageHandlerCallback.onSettingContactSortOrderChanged()
        }
    }

    override fun onSettingLockScreenEmergencyContactsAccessChanged() {
        runDebounced(SETTING_LOCK_SCREEN_EMERGENCY_CONTACTS_ACCESS_CHANGED, 2000L) {
            messageHandlerCallback.onSettingLockScreenEmergencyContactsAccessChanged()
        }
    }

    override fun onSettingLockScreenMedicalInfoAccessChanged() {
        runDebounced(SETTING_LOCK_SCREEN_MEDICAL_INFO_ACCESS_CHANGED, 2000L) {
            messageHandlerCallback.onSettingLockScreenMedicalInfoAccessChanged()
        }
    }

    /**
     * This and the send methods below run synchronously on the caller's thread, except
     * sendSimImsiData.
     */
    override fun onSpeedDialChanged() {
        messageHandlerCallback.onSpeedDialChanged()
    }

    override fun sendCountryIsoData() {
        messageHandlerCallback.sendCountryIsoData()
    }

    override fun sendEncryptionKey() {
        messageHandlerCallback.sendEncryptionKey()
    }

    override fun sendFrequentlyContactedData() {
        messageHandlerCallback.sendFrequentlyContactedData()
    }

    override fun sendNotificationData() {
        messageHandlerCallback.sendNotificationData()
    }

    override fun sendRoamingStatus() {
        messageHandlerCallback.sendRoamingStatus()
    }

    /**
     * Repeated requests within 2000 ms of each other send the SIM data once, after the last
     * request's wait.
     */
    override fun sendSimImsiData() {
        runDebounced(SEND_SIM_IMSI_DATA, 2000L) {
            messageHandlerCallback.sendSimImsiData()
        }
    }

    override fun sendVVMNotiData() {
        messageHandlerCallback.sendVVMNotiData()
    }

    /**
     * Each call restarts the 2000 ms wait, so steady calls spaced under 2000 ms apart keep
     * postponing the wrapped startSelfStopTimer indefinitely.
     */
    override fun startSelfStopTimer() {
        runDebounced(START_SELF_STOP_TIMER, 2000L) {
            messageHandlerCallback.startSelfStopTimer()
        }
    }

    // Drops any pending run for the same id and schedules the function after the delay.
    @VisibleForTesting
    internal fun runDebounced(id: String, periodMillis: Long, function: () -> Unit) {
        // On a ConcurrentHashMap, getOrPut falls back to putIfAbsent, so two threads racing on a
        // new id still end up with the same composite.
        val composite = compositeDisposal.getOrPut(id) { CompositeDisposable() }
        // Locking the composite makes clear and add one step per id; without it, two callers could
        // each clear and then each add, leaving two pending runs.
        synchronized(composite) {
        // Clearing disposes the previous pending subscription, so its function never runs. Calls
        // at 0 ms and 1500 ms thus give one run, at about 3500 ms.
        composite.clear()
        composite.add(Completable.complete()
            .delay(periodMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.single())
            .subscribe(
                {
                    // Runs after the wait on the scheduler thread, not the thread that called the
                    // override, so the wrapped callback must tolerate being called off its
                    // original thread.
                    logCompleted(id, function)
                },
                { error ->
                    SaContactB2LogUtil.i(TAG, "onError! : $id message : ${error.message}")
                    // A failure only logs; the function is not run, and nothing reschedules it.
                    error.printStackTrace()
                }
            ))
        }
    }
}
