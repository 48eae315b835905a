/*
 * Holds the "when phone not in use" choice plus a power-saving flag, parcels both as single bytes,
 * and renders the choice as JSON. powerSavingMode is private and marked @Exclude, and only
 * setPowerSavingMode or a parcel read can change it. It is still written to the parcel, ahead of
 * whenPhoneNotInUse.
 */
package com.samsung.android.companionservice.aidl.notifications.attribute

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.plugin.sharedlib.consant.notifications.DefaultValue
import com.samsung.android.plugin.sharedlib.notification.annotation.Exclude

import org.json.JSONObject

class ShowPhoneNotificationsOnWatch(
    @Exclude
    private var powerSavingMode: Boolean = false,
    var whenPhoneNotInUse: Boolean = DefaultValue.WhenPhoneNotInUse.normal
) : Parcelable {

    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    private fun readFromParcel(inParcel: Parcel) {
        powerSavingMode = inParcel.readByte() > 0
        whenPhoneNotInUse = inParcel.readByte() > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    fun setPowerSavingMode(value: Boolean) {
        powerSavingMode = value
    }

    /**
     * Inverts the flag into a number: true gives {"value": 0} and false gives {"value": 1}.
     */
    fun getJson(): JSONObject {
        return JSONObject()
            .put("value", if (whenPhoneNotInUse) 0 else 1)
    }

    /**
     * Prints only whenPhoneNotInUse and leaves powerSavingMode out.
     */
    override fun toString(): String {
        return "{WhenPhoneNotInUse: $whenPhoneNotInUse}"
    }

    /**
     * The byte order, power saving first and then the choice, must match readFromParcel.
     */
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeByte(if (powerSavingMode) 1.toByte() else 0.toByte())
        outParcel.writeByte(if (whenPhoneNotInUse) 1.toByte() else 0.toByte())
    }

    companion object CREATOR : Parcelable.Creator<ShowPhoneNotificationsOnWatch> {
        override fun createFromParcel(parcel: Parcel): ShowPhoneNotificationsOnWatch {
            return ShowPhoneNotificationsOnWatch(parcel)
        }

        override fun newArray(size: Int): Array<ShowPhoneNotificationsOnWatch> {
            return Array(size) { ShowPhoneNotificationsOnWatch() }
        }
    }
}
