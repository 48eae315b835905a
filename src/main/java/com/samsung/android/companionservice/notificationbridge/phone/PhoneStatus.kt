/*
 * Reports whether the phone is in active use and passes phone-state changes on to the rest of the
 * bridge. initialize must run first. It stores the context, creates the four receivers with this
 * object as their callback, and registers with MessageParser. destroy and toString use lateinit
 * fields that only initialize sets. Cover, dock, screen, unlock and mute-sync callbacks post a
 * BridgeFlushQueueEvent with a reason and a flag. Knox callbacks update a per-user map and post
 * their own event. isActive combines live queries to system services with the cover flag cached
 * from callbacks.
 */
package com.samsung.android.companionservice.notificationbridge.phone

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager

import com.samsung.android.companionservice.notificationbridge.datalayer.MessageParser
import com.samsung.android.companionservice.notificationbridge.datalayer.MessagePhoneCallback
import com.samsung.android.companionservice.notificationbridge.datalayer.define.MutePendingSyncData
import com.samsung.android.companionservice.notificationbridge.define.FlushQueueReason
import com.samsung.android.companionservice.notificationbridge.event.phone.BridgeFlushQueueEvent
import com.samsung.android.companionservice.notificationbridge.event.phone.KnoxUserPolicyChangeEvent
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.phone.receiver.CoverStatusReceiver
import com.samsung.android.companionservice.notificationbridge.phone.receiver.KnoxPolicyBroadcastReceiver
import com.samsung.android.companionservice.notificationbridge.phone.receiver.NotificationHistoryReceiver
import com.samsung.android.companionservice.notificationbridge.phone.receiver.PhoneStatusBroadcastReceiver
import com.samsung.android.companionservice.notificationbridge.utils.CommonUtil
import com.samsung.android.desktopmode.SemDesktopModeManager

import org.greenrobot.eventbus.EventBus

object PhoneStatus: PhoneStatusInterface, MessagePhoneCallback {
    private const val TAG = "PhoneStatus"

    private lateinit var context: Context
    private lateinit var phoneStatusReceiver: PhoneStatusBroadcastReceiver
    private lateinit var coverStatusReceiver: CoverStatusReceiver
    private lateinit var knoxPolicyReceiver: KnoxPolicyBroadcastReceiver
    private lateinit var notificationHistoryReceiver: NotificationHistoryReceiver
    /**
     * Filled only by onKnoxPolicyChanged. Reads and writes go through methods synchronized on this
     * object.
     */
    private var knoxPrivacyPolicyMap = HashMap<Int, Boolean>()

    /**
     * Starts as true, so the cover counts as open until the first cover callback arrives.
     */
    private var isCoverOpened = true

    fun initialize(context: Context) {
        NBLog.enter(TAG, "initialize")
        this.context = context
        phoneStatusReceiver = PhoneStatusBroadcastReceiver(context, this)
        coverStatusReceiver = CoverStatusReceiver(context, this)
        knoxPolicyReceiver = KnoxPolicyBroadcastReceiver(context, this)
        notificationHistoryReceiver = NotificationHistoryReceiver(context, this)
        MessageParser.setMessagePhoneCallback(this)
    }

    fun destroy() {
        NBLog.enter(TAG, "destroy")
        knoxPolicyReceiver.unregisterReceiver()
        coverStatusReceiver.unregisterReceiver()
        phoneStatusReceiver.unregisterReceiver()
        notificationHistoryReceiver.unregisterReceiver()
    }

    /**
     * Returns null for a user whose policy has not been reported yet, which is different from an
     * explicit false.
     */
    @Synchronized
    fun isKnoxPrivacyPolicy(userId: Int): Boolean? {
        return knoxPrivacyPolicyMap[userId]
    }

    private fun isScreenOn(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isInteractive
    }

    private fun isKeyLocked(context: Context): Boolean {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardLocked
    }

    private fun isDesktopMode(context: Context): Boolean {
        // Returns false on devices that are not Samsung, when the manager is missing, or on any
        // failure.
        try {
            if (CommonUtil.isSamsungDevice()) {
                val manager = context.getSystemService(SemDesktopModeManager::class.java)
                if (manager != null) {
                    // An enabled state of 3 or higher counts as desktop mode; any lower value
                    // returns false.
                    return 3 <= manager.desktopModeState.enabled
                } else {
                    NBLog.e(TAG, "isDesktopMode manager is null")
                }
            }
        } catch (e: Exception) {
            NBLog.e(TAG, "isDesktopMode exception: ${e.message}")
        } catch (e: Error) {
            NBLog.e(TAG, "isDesktopMode error: ${e.message}")
        }
        return false
    }

    /**
     * On a Samsung device, desktop mode alone makes the phone active. Otherwise the cover must
     * also be open. For example, with the cover open, the screen on and the keyguard locked, this
     * returns false. Off Samsung devices the cover flag is ignored.
     */
    fun isActive(context: Context): Boolean {
        val isScreenOn = isScreenOn(context)
        val isKeyLocked = isKeyLocked(context)
        if (CommonUtil.isSamsungDevice()) {
            if (isDesktopMode(context)) {
                NBLog.d(TAG, "isActive", "isDesktopMode is true")
                return true
            }
            NBLog.d(TAG, "isActive", "isScreenOn: $isScreenOn, isKeyLocked: $isKeyLocked, isCoverOpen: ${isCoverOpened}")
            return isCoverOpened && isScreenOn && !isKeyLocked
        } else {
            NBLog.d(TAG, "isActive", "isScreenOn: $isScreenOn, isKeyLocked: $isKeyLocked")
            return isScreenOn && !isKeyLocked
        }
    }

    /**
     * The cached flag is updated before the event is posted, so subscribers that call isActive see
     * the new cover state.
     */
    @Synchronized
    override fun onCoverStateChanged(state: Boolean){
        NBLog.d(TAG, "onCoverStateChanged", "state: $state")
        isCoverOpened = state
        EventBus.getDefault().post(BridgeFlushQueueEvent(FlushQueueReason.PHONE_COVER_EVENT, state))
    }

    override fun onDockStateChanged(isDocked: Boolean) {
        NBLog.d(TAG, "onDockStateChanged", "isDocked: $isDocked")
        EventBus.getDefault().post(BridgeFlushQueueEvent(FlushQueueReason.PHONE_DOCKED_EVENT, isDocked))
    }

    @Synchronized
    override fun onKnoxPolicyChanged(userId: Int, policy: Boolean) {
        // Replaces any earlier value for this user, then notifies subscribers with the same pair.
        NBLog.d(TAG, "onCoverStateChanged", "userId: $userId, policy: $policy")
        knoxPrivacyPolicyMap[userId] = policy
        EventBus.getDefault().post(KnoxUserPolicyChangeEvent(userId, policy))
    }

    /**
     * syncData is only logged. The flush event always carries true, whatever the request contains.
     */
    override fun onRequestMutePendingSync(nodeId: String, syncData: MutePendingSyncData) {
        NBLog.d(TAG, "onRequestMutePendingSync", "$nodeId : $syncData")
        EventBus.getDefault().post(BridgeFlushQueueEvent(FlushQueueReason.WATCH_REQUEST_MUTE_PENDING_SYNC, true))
    }

    override fun onScreenStateChanged(isOn: Boolean) {
        NBLog.d(TAG, "onScreenStateChanged", "isOn: $isOn")
        EventBus.getDefault().post(BridgeFlushQueueEvent(FlushQueueReason.PHONE_SCREEN_EVENT, isOn))
    }

    override fun onUserPresentEvent() {
        NBLog.d(TAG, "onUserPresentEvent", "unlocked")
        EventBus.getDefault().post(BridgeFlushQueueEvent(FlushQueueReason.PHONE_USER_PRESENT_EVENT, true))
    }

    /**
     * Queries live state each time it is called. It needs initialize to have set the context
     * first.
     */
    override fun toString(): String {
        val isScreenOn = isScreenOn(context)
        val isKeyLocked = isKeyLocked(context)
        var result = ""
        if (CommonUtil.isSamsungDevice()) {
            val isDesktopMode = isDesktopMode(context)
            result += "isScreenOn : $isScreenOn\n"
            result += "isKeyLocked : $isKeyLocked\n"
            result += "isCoverOpen: $isCoverOpened\n"
            result += "isDesktopMode: $isDesktopMode\n"
        } else {
            result += "isScreenOn : $isScreenOn\n"
            result += "isKeyLocked : $isKeyLocked\n"
        }

        return result
    }
}
