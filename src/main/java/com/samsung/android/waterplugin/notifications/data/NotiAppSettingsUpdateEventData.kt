/*
 * Describes one pending settings change for a notification app, sorts by event type alone, and can
 * be refreshed with a newer app and index while keeping its types.
 */
package com.samsung.android.waterplugin.notifications.data

class NotiAppSettingsUpdateEventData() : Comparable<NotiAppSettingsUpdateEventData> {
    private val INVALID = -1
    var index: Int = INVALID
        private set
    var adapterNotifyType: Int = INVALID
        private set
    var updateEventType: Int = INVALID
    /**
     * Set only by the full constructor or the refresh method; getUpdateNotiApp throws if neither
     * ran.
     */
    private lateinit var updatedNotiApp: NotiApp
    @get:JvmName("isWatchAppValue")
    @set:JvmName("isWatchAppValue")
    var isWatchApp = false

    constructor(
        updatedNotiApp: NotiApp,
        index: Int = -1,
        updateEventType: Int,
        adapterNotifyType: Int,
        isWatchApp: Boolean
    ) : this() {
        this.updatedNotiApp = updatedNotiApp
        this.index = index
        this.updateEventType = updateEventType
        this.adapterNotifyType = adapterNotifyType
        this.isWatchApp = isWatchApp
    }

    /**
     * Two events of the same type compare equal even for different apps, so 2 against 2 gives 0.
     */
    override fun compareTo(other: NotiAppSettingsUpdateEventData): Int {
        return this.updateEventType.compareTo(other.updateEventType)
    }

    fun getIsWatchApp(): Boolean {
        return isWatchApp
    }

    fun getUpdateNotiApp(): NotiApp {
        return updatedNotiApp
    }

    fun getupdateEventType(): Int {
        return updateEventType
    }

    fun updateExistingEventEqueueData(updatedNotiApp: NotiApp, index: Int) {
        this.updatedNotiApp = updatedNotiApp
        this.index = index
    }
}
