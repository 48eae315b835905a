/*
 * Builds one settings snapshot from stored preferences and pushes it to each connected node,
 * skipping nodes whose last acknowledged snapshot text matches. A single shared instance is
 * created lazily, and its sends and cache updates run under one lock so snapshots are built and
 * compared one at a time. A node is marked synced either when its send reports success or when
 * nothing changed, so a failed send leaves the node pending and a later call retries it. It also
 * tracks whether the hide-declined-event preference has changed since the last check.
 */
package com.samsung.android.companionapps.calendar

import android.content.Context

import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.DeviceFeature
import com.samsung.android.companionapps.calendar.common.message.MessageSender
import com.samsung.android.companionapps.calendar.common.message.SettingMessage
import com.samsung.android.companionapps.calendar.common.model.PreferenceModel
import com.samsung.android.companionapps.calendar.common.model.PreferenceModelImpl
import com.samsung.android.companionapps.calendar.common.model.SettingsSyncStateModelImpl
import com.samsung.android.companionapps.calendar.common.model.SyncStateModel
import com.samsung.android.feature.SemCscFeature

class CalendarSettingSynchronizer {
    companion object {

        private const val TAG = "CalendarSettingSynchronizer"

        // Singleton
        @Volatile
        private var instance: CalendarSettingSynchronizer? = null
        /**
         * Guards sending and the hide-declined cache; getInstance locks on the companion object
         * instead, so creation and sending never contend.
         */
        private val sLock = Any()

        /**
         * Double-checked locking: the volatile read skips the lock once created, and the second
         * null check inside stops two threads from both constructing.
         */
        fun getInstance(context: Context): CalendarSettingSynchronizer {
            return instance ?: synchronized(this) {
                instance ?: CalendarSettingSynchronizer(context).also { instance = it }
            }
        }

        /**
         * Runs from the sender's callback, after sendData has released the lock.
         */
        private fun handleSendResult(
            settingMessage: SettingMessage,
            settingSynchronizer: CalendarSettingSynchronizer,
            nodeId: String,
            isSuccess: Boolean
        ) {
            CLogger.i(TAG, "Send Setting Data : $isSuccess, $settingMessage")

            // Only success records the snapshot, so on failure hasChanged stays true for that node
            // and the next sendData resends it.
            if (isSuccess) {
                settingSynchronizer.mSyncStateModel.syncCompleted(nodeId, settingMessage.toString())
            }
        }
    }

    private val mPreferenceModel: PreferenceModel
    private val mSettingMessageSender: MessageSender
    private val mSyncStateModel: SyncStateModel
    private val mNotificationSetting: CalendarCompanionServiceConnection
    /**
     * Starts from the preference value read at construction, so the first
     * hasHideDeclinedEventChanged call compares against that.
     */
    private var mHideDeclinedEventCache: Boolean

    constructor(context: Context) {
        mPreferenceModel = PreferenceModelImpl(context)
        mSettingMessageSender = MessageSender(context)
        mSyncStateModel = SettingsSyncStateModelImpl(context)
        mNotificationSetting = CalendarCompanionServiceConnection.getInstance(context)
        mHideDeclinedEventCache = mPreferenceModel.isHideDeclinedEvent
    }

    fun sendData() {
        synchronized(sLock) {
            // Marks state changed first, then the per-node calls re-enter the same lock, which JVM
            // monitors allow.
            mSyncStateModel.dbChanged()

            mSettingMessageSender.connectedNodes.forEach { node ->
                sendData(node.id)
            }
        }
    }

    fun sendData(nodeId: String?) {
        if (nodeId == null) {
            CLogger.i(TAG, "NodeId is null.")
            return
        }

        synchronized(sLock) {
            val settingMessage: SettingMessage = getSettingMessage()
            CLogger.i(TAG, "Setting : $settingMessage")

            // Comparison is on the toString text, so only fields that appear in that text can
            // trigger a send.
            if (hasChanged(nodeId, settingMessage.toString())) {
                mSettingMessageSender.sendMessage(
                    nodeId,
                    settingMessage
                ) { success ->
                    handleSendResult(settingMessage, this@CalendarSettingSynchronizer, nodeId, success == true)
                }
            } else {
                CLogger.i(TAG, "No Setting Data changed.")
                // Records the snapshot even without sending, so the node's state reads as synced.
                mSyncStateModel.syncCompleted(nodeId, settingMessage.toString())
            }
        }
    }

    private fun getSettingMessage(): SettingMessage {
        val message = SettingMessage().apply {
            type = "/c_calendar/setting_sync"
            timeZone = mPreferenceModel.cTimeZone
            firstDayOfWeek = mPreferenceModel.firstDayOfWeek
            alertType = mPreferenceModel.alertType
            isShowCompletedReminder = mPreferenceModel.isShowCompletedReminder
            // The second argument is the fallback used when the key has no stored value, passed as
            // text.
            defaultReminder = mPreferenceModel.defaultReminder(
                "preferences_default_reminder",
                "10"
            )
            defaultReminderAllDay = mPreferenceModel.defaultReminder(
                "preferences_default_reminder_allday",
                "420"
            )
            defaultCalendarId = mPreferenceModel.defaultCalendar().calendarId
            alternateCalendar = mPreferenceModel.alternateCalendar
            islamCorrection = mPreferenceModel.islamCorrection
            hidePastEvent = mPreferenceModel.hidePastEvent
        }

        // Without the feature, region keeps whatever default SettingMessage gives it.
        if (DeviceFeature.isSamsungFeatureSupported()) {
            // Both Exception and Error collapse to an empty region, so a failing feature lookup
            // never aborts building the message.
            message.region = try {
                SemCscFeature.getInstance().getString("CscFeature_Calendar_EnableLocalHolidayDisplay") ?: ""
            } catch (exception: Exception) {
                ""
            } catch (error: Error) {
                ""
            }
        }

        return message
    }

    fun hasChanged(nodeId: String?, data: String): Boolean {
        // A null node reports unchanged, so callers won't send to it.
        if (nodeId == null) {
            CLogger.e(TAG, "[hasChanged] NodeId is null.")
            return false
        }

        return mSyncStateModel.hasChanged(nodeId, data)
    }

    /**
     * Updates the cache on every call, so a change is reported once: false then true returns true,
     * and the next call returns false until the preference flips again.
     */
    fun hasHideDeclinedEventChanged(): Boolean {
        synchronized(sLock) {
            val current: Boolean = mPreferenceModel.isHideDeclinedEvent
            val last: Boolean = mHideDeclinedEventCache
            val changed = last != current
            CLogger.i(TAG, "hideDeclinedEvent : $current, $last ($changed)")
            mHideDeclinedEventCache = current

            return changed
        }
    }
}
