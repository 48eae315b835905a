/*
 * Holds advanced notification settings as a Parcelable and builds small JSON wrappers for single
 * values. Every field, including the integer readNotificationAloud level, travels as one byte,
 * written and read in declaration order. The order in writeToParcel and readFromParcel must
 * therefore match. Defaults come from shared constant holders, and the parcel constructor
 * overwrites all of them. powerSavingMode carries the Exclude annotation and is left out of
 * toString.
 */
package com.samsung.android.companionservice.aidl.notifications.attribute

import android.os.Parcel
import android.os.Parcelable
import com.samsung.android.plugin.sharedlib.consant.notifications.DefaultIntValue
import com.samsung.android.plugin.sharedlib.consant.notifications.DefaultValue
import com.samsung.android.plugin.sharedlib.notification.annotation.Exclude
import org.json.JSONObject

class AdvancedSettings(
        @field:Exclude
        var powerSavingMode: Boolean = false,
        var indicator: Boolean = DefaultValue.Indicator.normal,
        var readNotificationAloud: Boolean = DefaultValue.ReadNotificationAloud.normal,
        var intReadNotificationAloud: Int = DefaultIntValue.IntReadNotificationAloud.normal,
        var showWithDetails: Boolean = DefaultValue.ShowWithDetails.normal,
        var turnOnScreen: Boolean = DefaultValue.TurnOnScreen.normal,
        var turnOnNewApps: Boolean = DefaultValue.TurnOnForNewApps.normal,
        var watchBixbyEnableState: Boolean = DefaultValue.WatchBixbyEnableState.normal
) : Parcelable {

    /**
     * Wraps a single setting as {"value": value}; for example, true becomes {"value":true}.
     */
    fun getValueJson(value: Boolean): JSONObject {
        return JSONObject().put("value", value)
    }

    fun getValueJson(value: Int): JSONObject {
        return JSONObject().put("value", value)
    }

    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    private fun readFromParcel(inParcel: Parcel) {
        // Any positive byte counts as true; the writer only ever emits 1 or 0.
        powerSavingMode = inParcel.readByte() > 0
        indicator = inParcel.readByte() > 0
        readNotificationAloud = inParcel.readByte() > 0
        // The byte is sign-extended, so only levels from -128 to 127 survive the round trip.
        // writeToParcel keeps just the low byte of the Int, so 300 comes back as 44.
        intReadNotificationAloud = inParcel.readByte().toInt()
        showWithDetails = inParcel.readByte() > 0
        turnOnScreen = inParcel.readByte() > 0
        turnOnNewApps = inParcel.readByte() > 0
        watchBixbyEnableState = inParcel.readByte() > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append("{")
            append("indicator: ").append(indicator)
            append(", readNotificationAloud: ").append(readNotificationAloud)
            append(", intReadNotificationAloud : ").append(intReadNotificationAloud)
            append(", showWithDetails : ").append(showWithDetails)
            append(", turnOnScreen: ").append(turnOnScreen)
            append(", turnOnNewApps: ").append(turnOnNewApps)
            append(", watchBixbyEnableState : ").append(watchBixbyEnableState)
            append("}")
        }.toString()
    }

    /**
     * This must write exactly eight bytes in the order readFromParcel reads them. Adding a field
     * to only one of the two shifts every later value.
     */
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeByte((if (powerSavingMode) 1 else 0).toByte())
        outParcel.writeByte((if (indicator) 1 else 0).toByte())
        outParcel.writeByte((if (readNotificationAloud) 1 else 0).toByte())
        outParcel.writeByte(intReadNotificationAloud.toByte())
        outParcel.writeByte((if (showWithDetails) 1 else 0).toByte())
        outParcel.writeByte((if (turnOnScreen) 1 else 0).toByte())
        outParcel.writeByte((if (turnOnNewApps) 1 else 0).toByte())
        outParcel.writeByte((if (watchBixbyEnableState) 1 else 0).toByte())
    }

    companion object CREATOR : Parcelable.Creator<AdvancedSettings> {
        override fun createFromParcel(parcel: Parcel): AdvancedSettings {
            return AdvancedSettings(parcel)
        }

        // Slots are filled with default instances rather than left null
        override fun newArray(size: Int): Array<AdvancedSettings?> {
            return Array(size) { AdvancedSettings() }
        }
    }
}
