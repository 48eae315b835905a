/*
 * Holds a watch's notification settings, moves them through a Parcel, and applies or exports
 * single settings named by SettingsAttribute. On-watch display options sit in
 * ShowPhoneNotificationsOnWatch and the rest in AdvancedSettings, and the powerSavingMode setter
 * pushes its value into both. Smart device selection availability, decided from watchOneUIVersion,
 * the SDK level and a device check, ties phone muting to whenPhoneNotInUse: setAttribute,
 * isChangeValue, getMuteOnPhone, makeAttributeAndAddData and the parceled mute byte all switch on
 * it. isChangeValue writes a value only when it differs and reports whether it did, while
 * makeAttributeAndAddData turns current values into JSON attached to an attribute for a node.
 */
package com.samsung.android.companionservice.aidl.notifications

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.samsung.android.companionservice.aidl.notifications.attribute.AdvancedSettings
import com.samsung.android.companionservice.aidl.notifications.attribute.ShowPhoneNotificationsOnWatch
import com.samsung.android.plugin.sharedlib.consant.notifications.DefaultValue
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.plugin.sharedlib.notification.annotation.Exclude
import com.samsung.android.plugin.sharedlib.notification.annotation.Optional
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import org.json.JSONObject

/**
 * Initializing the powerSavingMode property from this argument does not run its setter, so
 * agreement with the sub-objects comes only from the defaults being built from the same argument;
 * passing your own sub-objects skips that.
 */
class NotificationSettings(
    powerSavingMode: Boolean = false,
    @Exclude var watchSoundMode: String = "",
    @Optional var dndSyncStatus: String = "",
    var showPhoneNotificationsOnWatch: ShowPhoneNotificationsOnWatch = ShowPhoneNotificationsOnWatch(
        powerSavingMode
    ),
    muteNotificationsOnPhone: Boolean = DefaultValue.MuteNotificationsOnPhone.normal,
    var advancedSettings: AdvancedSettings = AdvancedSettings(
        powerSavingMode
    ),
    var watchOneUIVersion: Float = 0.0F
    ) : Parcelable {
    @Exclude
    var powerSavingMode: Boolean = powerSavingMode
        set(value) {
            field = value

            showPhoneNotificationsOnWatch.setPowerSavingMode(value)
            advancedSettings.powerSavingMode = value
        }
    var muteNotificationsOnPhone: Boolean = muteNotificationsOnPhone
    /**
     * Instance field used as the log tag in isSmartDeviceSelectionAvailable.
     */
    private val TAG = "Notification4_ ${NotificationSettings::class.simpleName}"

    /**
     * Starts from all defaults, then overwrites every field from the parcel; used by
     * CREATOR.createFromParcel.
     */
    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    /**
     * Byte written to the parcel for muting: when smart device selection is available it mirrors
     * whenPhoneNotInUse instead of the field, e.g. whenPhoneNotInUse true gives 1 even if
     * muteNotificationsOnPhone is false.
     */
    private fun muteNotificationsOnPhoneFlag() = if (if (isSmartDeviceSelectionAvailable())
        showPhoneNotificationsOnWatch.whenPhoneNotInUse
    else
        muteNotificationsOnPhone) 1 else 0

    /**
     * Only IntReadNotificationAloud takes an Int; any other attribute is ignored without error.
     */
    fun setAttribute(attribute: SettingsAttribute, value: Int) {
        when (attribute) {
            SettingsAttribute.IntReadNotificationAloud -> advancedSettings.intReadNotificationAloud = value
            else -> {
                /* pass */
            }
        }
    }

    /**
     * Boolean variant; attributes not listed here, including IntReadNotificationAloud, are
     * ignored.
     */
    fun setAttribute(attribute: SettingsAttribute, value: Boolean) {
        when (attribute) {
            SettingsAttribute.WhenPhoneNotInUse -> {
                showPhoneNotificationsOnWatch.whenPhoneNotInUse = value
                // With smart device selection available, phone muting follows whenPhoneNotInUse,
                // so both receive the same value.
                if (isSmartDeviceSelectionAvailable()) {
                    muteNotificationsOnPhone = value
                }
            }
            SettingsAttribute.MuteNotificationOnPhone -> muteNotificationsOnPhone = value
            SettingsAttribute.ReadNotificationAloud -> advancedSettings.readNotificationAloud = value
            SettingsAttribute.Indicator -> advancedSettings.indicator = value
            SettingsAttribute.ShowWithDetails -> advancedSettings.showWithDetails = value
            SettingsAttribute.TurnOnScreen -> advancedSettings.turnOnScreen = value
            SettingsAttribute.TurnOnForNewApps -> advancedSettings.turnOnNewApps = value
            SettingsAttribute.WatchBixbyEnableState -> advancedSettings.watchBixbyEnableState = value
            else -> { /* pass */ }
        }
    }

    /**
     * Read order must equal writeToParcel order; a null string or parcelable makes the !! throw
     * NullPointerException.
     */
    private fun readFromParcel(inParcel: Parcel) {
        // Runs the setter on the default sub-objects from this(), which the reads below then
        // replace with the parceled ones.
        powerSavingMode = inParcel.readByte() > 0
        watchSoundMode = inParcel.readString()!!
        dndSyncStatus = inParcel.readString()!!
        showPhoneNotificationsOnWatch = (inParcel.readParcelable<ShowPhoneNotificationsOnWatch>(ShowPhoneNotificationsOnWatch::class.java.classLoader))!!
        // Receives the byte from muteNotificationsOnPhoneFlag, so it may carry the sender's
        // whenPhoneNotInUse rather than its mute field.
        muteNotificationsOnPhone = inParcel.readByte() > 0
        advancedSettings = (inParcel.readParcelable<AdvancedSettings>(AdvancedSettings::class.java.classLoader))!!
        watchOneUIVersion = inParcel.readFloat()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns 1 for muted and 0 otherwise; with smart device selection available it is the inverse
     * of whenPhoneNotInUse, e.g. whenPhoneNotInUse false gives 1, and muteNotificationsOnPhone is
     * ignored.
     */
    fun getMuteOnPhone(): Int {
        val muteOn = if (muteNotificationsOnPhone) 1 else 0
        return if (isSmartDeviceSelectionAvailable()) {
            if (!showPhoneNotificationsOnWatch.whenPhoneNotInUse) 1 else 0
        } else {
            muteOn
        }
    }

    /**
     * True only when whenPhoneNotInUse and muteNotificationsOnPhone are both true; the infix and
     * evaluates both operands.
     */
    fun isSmartDeviceSelection(): Boolean {
        return (showPhoneNotificationsOnWatch.whenPhoneNotInUse and muteNotificationsOnPhone) == true
    }

    /**
     * All three checks must pass: the WatchOneUIVersion.B.isOverThan test on watchOneUIVersion,
     * the SharedCommonUtils device check, and an SDK level of at least Android 12 (S). Each
     * failure logs a warning and returns false, and nothing is cached, so every call repeats the
     * checks.
     */
    fun isSmartDeviceSelectionAvailable(): Boolean {
        if (!WatchOneUIVersion.B.isOverThan(watchOneUIVersion)) {
            Log.w(TAG, "isSmartDeviceSelectionAvailable - Under the B OS $watchOneUIVersion")
            return false
        }
        if (!SharedCommonUtils.isSamsungDevice()) {
            Log.w(TAG, "isSmartDeviceSelectionAvailable - Non samsung device")
            return false
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Log.w(TAG, "isSmartDeviceSelectionAvailable - Under the S OS")
            return false
        }
        return true
    }

    /**
     * Check if input notification settings value is changed and, if so, apply it
     *
     * @param attribute of notification settings
     * @param value to be compared with the actual value
     * @return true if value is changed, otherwise false
     */
    fun isChangeValue(attribute: SettingsAttribute, value: Any): Boolean {
        when (attribute) {
            // Here value is an Int where 0 means whenPhoneNotInUse is true, so the stored flag is
            // inverted before comparing; e.g. flag true gives 0, value 1 differs, so the flag
            // becomes false, muting becomes true when available, and true is returned. A non-Int
            // value throws ClassCastException.
            SettingsAttribute.WhenPhoneNotInUse -> if ((if (!showPhoneNotificationsOnWatch.whenPhoneNotInUse) 1 else 0) != (value as Int)) {
                if (isSmartDeviceSelectionAvailable()) {
                    muteNotificationsOnPhone = (value != 0)
                }
                showPhoneNotificationsOnWatch.whenPhoneNotInUse = (value == 0)
                return true
            }
            SettingsAttribute.MuteNotificationOnPhone -> {
                // With smart device selection available, muting is driven by WhenPhoneNotInUse, so
                // a direct change is refused and false is returned.
                if (isSmartDeviceSelectionAvailable()) {
                    return false
                }
                // Only 1 means mute; any other Int gives false.
                val tempValue: Boolean = ((value as Int) == 1)
                if (muteNotificationsOnPhone != tempValue) {
                    muteNotificationsOnPhone = tempValue
                    return true
                }
            }
            // Boolean attributes compare against the untyped value first, so a value of another
            // type counts as changed and then fails the cast with ClassCastException.
            SettingsAttribute.ReadNotificationAloud -> if (advancedSettings.readNotificationAloud != value) {
                advancedSettings.readNotificationAloud = value as Boolean
                return true
            }
            SettingsAttribute.IntReadNotificationAloud -> if (advancedSettings.intReadNotificationAloud != value) {
                advancedSettings.intReadNotificationAloud = value as Int
                return true
            }
            SettingsAttribute.Indicator -> if (advancedSettings.indicator != value) {
                advancedSettings.indicator = value as Boolean
                return true
            }
            SettingsAttribute.ShowWithDetails -> if (advancedSettings.showWithDetails != value) {
                advancedSettings.showWithDetails = value as Boolean
                return true
            }
            SettingsAttribute.TurnOnScreen -> if (advancedSettings.turnOnScreen != value) {
                advancedSettings.turnOnScreen = value as Boolean
                return true
            }
            SettingsAttribute.TurnOnForNewApps -> if (advancedSettings.turnOnNewApps != value) {
                advancedSettings.turnOnNewApps = value as Boolean
                return true
            }
            SettingsAttribute.WatchBixbyEnableState -> if (advancedSettings.watchBixbyEnableState != value) {
                advancedSettings.watchBixbyEnableState = value as Boolean
                return true
            }
            else -> { /* pass */ }
        }
        // Reached for unchanged values and for unlisted attributes alike.
        return false
    }

    /**
     * Attaches the current value of attribute as JSON for nodeId and returns that same attribute;
     * unlisted attributes come back without new data.
     */
    fun makeAttributeAndAddData(nodeId: String, attribute: SettingsAttribute): SettingsAttribute {
        when (attribute) {
            SettingsAttribute.IntReadNotificationAloud -> {
                attribute.setData(
                    advancedSettings.getValueJson(advancedSettings.intReadNotificationAloud),
                    nodeId
                )
            }
            SettingsAttribute.WhenPhoneNotInUse -> {
                attribute.setData(showPhoneNotificationsOnWatch.getJson(), nodeId)

                // Also loads the paired MuteNotificationOnPhone entry with whenPhoneNotInUse as 1
                // or 0; that entry is not the one returned.
                if (isSmartDeviceSelectionAvailable()) {
                    SettingsAttribute.MuteNotificationOnPhone.setData(
                        JSONObject().put("value", if (showPhoneNotificationsOnWatch.whenPhoneNotInUse) 1 else 0),
                        nodeId
                    )
                }
            }
            SettingsAttribute.MuteNotificationOnPhone -> {
                // Uses the raw field, unlike the parcel byte, which comes from
                // muteNotificationsOnPhoneFlag.
                attribute.setData(
                    JSONObject().put("value", if (muteNotificationsOnPhone) 1 else 0),
                    nodeId
                )
            }
            SettingsAttribute.ReadNotificationAloud -> {
                attribute.setData(
                    advancedSettings.getValueJson(advancedSettings.readNotificationAloud),
                    nodeId
                )
            }
            SettingsAttribute.Indicator -> {
                attribute.setData(advancedSettings.getValueJson(advancedSettings.indicator), nodeId)
            }
            SettingsAttribute.ShowWithDetails -> {
                attribute.setData(
                    advancedSettings.getValueJson(advancedSettings.showWithDetails),
                    nodeId
                )
            }
            SettingsAttribute.TurnOnScreen -> {
                attribute.setData(advancedSettings.getValueJson(advancedSettings.turnOnScreen), nodeId)
            }
            SettingsAttribute.TurnOnForNewApps -> {
                attribute.setData(advancedSettings.getValueJson(advancedSettings.turnOnNewApps), nodeId)
            }
            SettingsAttribute.WatchBixbyEnableState -> {
                attribute.setData(
                    advancedSettings.getValueJson(advancedSettings.watchBixbyEnableState),
                    nodeId
                )
            }
            else -> { /* pass */ }
        }

        return attribute
    }

    /**
     * Calls isSmartDeviceSelectionAvailable, so printing can log warnings; watchOneUIVersion is
     * not included.
     */
    override fun toString(): String {
        return "{isPowerSavingMode: ${powerSavingMode}, watchSoundMode: ${watchSoundMode}, " +
                "showPhoneNotificationsOnWatch: ${showPhoneNotificationsOnWatch}, " +
                "muteNotificationsOnPhone: ${muteNotificationsOnPhone}, " +
                "advancedSettings: ${advancedSettings}, dndSyncStatus: ${dndSyncStatus}, " +
                "isSmartDeviceSelectionAvailable: ${isSmartDeviceSelectionAvailable()}}"
    }

    /**
     * Order must match readFromParcel: power saving byte, two strings, display settings, mute
     * byte, advanced settings, version float.
     */
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.apply {
            writeByte((if (powerSavingMode) 1 else 0).toByte())
            writeString(watchSoundMode)
            writeString(dndSyncStatus)
            writeParcelable(showPhoneNotificationsOnWatch, flags)
            writeByte(muteNotificationsOnPhoneFlag().toByte())
            writeParcelable(advancedSettings, flags)
            writeFloat(watchOneUIVersion)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationSettings> {
            override fun createFromParcel(parcel: Parcel) = NotificationSettings(parcel)
            // Fills new arrays with default instances rather than nulls.
            override fun newArray(size: Int) = Array(size) { NotificationSettings() }
        }
    }
}
