/*
 * Caches, for one device, settings read through CompanionServiceClient, so repeated search reads
 * do not call the service each time. Every getter follows one pattern: return the cached field if
 * set, otherwise fetch, store the result and return it. Each reset method clears one field so the
 * next read fetches again. Parcel values are kept only when the fetch returns non-null, so a
 * failed fetch is retried on the next read, while Boolean and Int values are kept whatever they
 * are until reset.
 */
package com.samsung.android.waterplugin.searchable.datasource.cache

import com.samsung.android.companionservice.aidl.notifications.Device
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.settings.accessibility.AccessibilityParcel
import com.samsung.android.companionservice.aidl.settings.advanced.AdvancedParcel
import com.samsung.android.companionservice.aidl.settings.display.DisplaySettingsParcel
import com.samsung.android.companionservice.aidl.settings.general.GeneralSettingsParcel
import com.samsung.android.companionservice.aidl.settings.soundsettings.SoundSettingsParcel
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.utils.SearchLog

/**
 * deviceId is fixed for the instance and passed to each fetch except the auto backup read, so a
 * cache for another device needs a new instance.
 */
class SearchActionControllerCache(private val deviceId: String) {

    /**
     * null in any of these fields means the value was not fetched yet or has been reset.
     */
    private var cachedAccessibility: AccessibilityParcel? = null
    private var cachedGeneralSettings: GeneralSettingsParcel? = null
    private var cachedDisplaySettings: DisplaySettingsParcel? = null
    private var cachedSoundSettings: SoundSettingsParcel? = null
    private var cachedNotificationSettings: NotificationSettings? = null
    private var cachedAdvanced: AdvancedParcel? = null

    /**
     * Boxed so that null can mean not fetched, apart from a fetched false or 0.
     */
    private var cachedAutoBackupSwitchValue: Boolean? = null
    private var cachedCloudSyncOnOff: Boolean? = null
    private var cachedUniversalGestureOn: Boolean? = null
    private var cachedPsmStatus: Int? = null

    /**
     * On the first read the value is fetched from the service. If that returns a parcel, it is
     * stored and later reads return it with no call. If it returns null, nothing is stored and the
     * next read calls again.
     */
    val accessibility: AccessibilityParcel?
        get() {
            var data = cachedAccessibility
            if (data == null) {
                data = CompanionServiceClient.getInstance().getAccessibility2(deviceId)
                if (data != null) {
                    SearchLog.d(TAG, "getAccessibility() value is null.")
                    cachedAccessibility = data
                }
            }
            return data
        }

    val advanced: AdvancedParcel?
        get() {
            var data = cachedAdvanced
            if (data == null) {
                data = CompanionServiceClient.getInstance().getAdvanced2(deviceId)
                if (data != null) {
                    SearchLog.d(TAG, "getAdvanced() value is null.")
                    cachedAdvanced = data
                }
            }
            return data
        }

    val autoBackupSwitchValue: Boolean
        get() {
            val data: Boolean
            val value = cachedAutoBackupSwitchValue
            if (value != null) {
                data = value
            } else {
                // Unlike the other fetches, this one takes no deviceId.
                data = CompanionServiceClient.getInstance().isAutoBackupSwitchOn2
                SearchLog.d(TAG, "getAutoBackupSwitchValue() value is null.")
                // false is stored as well, so a fetched false is served from the cache until
                // resetAutoBackupSwitchValue.
                cachedAutoBackupSwitchValue = data
            }

            return data
        }

    val cloudSyncOnOff: Boolean
        get() {
            val data: Boolean
            val value = cachedCloudSyncOnOff
            if (value != null) {
                data = value
            } else {
                data = CompanionServiceClient.getInstance().getCloudSyncOnOff(deviceId)
                SearchLog.d(TAG, "getCloudSyncOnOff() value is null.")
                cachedCloudSyncOnOff = data
            }
            return data
        }

    val displaySettings: DisplaySettingsParcel?
        get() {
            var data = cachedDisplaySettings
            if (data == null) {
                data = CompanionServiceClient.getInstance().getDisplaySettings2(deviceId)
                if (data != null) {
                    SearchLog.d(TAG, "getDisplaySettings() value is null.")
                    cachedDisplaySettings = data
                }
            }
            return data
        }

    val generalSettings: GeneralSettingsParcel?
        get() {
            var data = cachedGeneralSettings
            if (data == null) {
                data = CompanionServiceClient.getInstance().getGeneralSettings2(deviceId)
                if (data != null) {
                    SearchLog.d(TAG, "getGeneralSettings() value is null.")
                    cachedGeneralSettings = data
                }
            }
            return data
        }

    val notificationSettings: NotificationSettings?
        get() {
            // A Device is built on each read, even when the cached value is returned.
            val device = Device(deviceId, true)
            var data = cachedNotificationSettings
            if (data == null) {
                // If companionService is null, the safe call yields null; storing that leaves the
                // field empty, so the next read tries again.
                data = CompanionServiceClient.getInstance().companionService?.getNotificationSettings(device)
                SearchLog.d(TAG, "getNotificationSettings() value is null.")
                cachedNotificationSettings = data
            }
            return data
        }

    /**
     * Same pattern as the Boolean getters, but exposed as a function; the fetched status is cached
     * whatever its value until resetPSMValue.
     */
    fun getPSMValue(): Int {
        val data: Int
        val value = cachedPsmStatus
        if (value != null) {
            data = value
        } else {
            data = CompanionServiceClient.getInstance().getPsmStatus(deviceId)
            SearchLog.d(TAG, "getPSMValue() value is null.")
            cachedPsmStatus = data
        }
        return data
    }

    val soundSettings: SoundSettingsParcel?
        get() {
            var data = cachedSoundSettings
            if (data == null) {
                data = CompanionServiceClient.getInstance().getSoundSettings2(deviceId)
                if (data != null) {
                    SearchLog.d(TAG, "getSoundSettings() value is null.")
                    cachedSoundSettings = data
                }
            }
            return data
        }

    val universalGestureOn: Boolean
        get() {
            val data: Boolean
            val value = cachedUniversalGestureOn
            if (value != null) {
                data = value
            } else {
                data = CompanionServiceClient.getInstance().isUniversalGesturesOn(deviceId)
                SearchLog.d(TAG, "getUniversalGestureOn() value is null.")
                cachedUniversalGestureOn = data
            }
            return data
        }

    companion object {
        /**
         * This tag differs from the class name, so log filters must use this string.
         */
        private const val TAG = "SearchActionControllerCacheData"
    }

    /**
     * Each reset method clears just its own field, and nothing is fetched again until the matching
     * getter is next read.
     */
    fun resetAccessibility() {
        SearchLog.d(TAG, "resetAccessibility() enter.")
        cachedAccessibility = null
    }

    fun resetAdvanced() {
        SearchLog.d(TAG, "resetAdvanced() enter.")
        cachedAdvanced = null
    }

    fun resetAutoBackupSwitchValue() {
        SearchLog.d(TAG, "resetAutoBackupSwitchValue() enter.")
        cachedAutoBackupSwitchValue = null
    }

    fun resetCouldSyncOnOff() {
        SearchLog.d(TAG, "resetCouldSyncOnOff() enter.")
        cachedCloudSyncOnOff = null
    }

    fun resetDisplaySettings() {
        SearchLog.d(TAG, "resetDisplaySettings() enter.")
        cachedDisplaySettings = null
    }

    fun resetGeneralSettings() {
        SearchLog.d(TAG, "resetGeneralSettings() enter.")
        cachedGeneralSettings = null
    }

    fun resetNotificationSettings() {
        SearchLog.d(TAG, "resetNotificationSettings() enter.")
        cachedNotificationSettings = null
    }

    fun resetPSMValue() {
        SearchLog.d(TAG, "resetPSMValue() enter.")
        cachedPsmStatus = null
    }

    fun resetSoundSettings() {
        SearchLog.d(TAG, "resetSoundSettings() enter.")
        cachedSoundSettings = null
    }
}
