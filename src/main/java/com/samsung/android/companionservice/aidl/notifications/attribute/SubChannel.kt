/*
 * A Parcelable record pairing a virtual name with a real package name and an allowed flag, so it
 * can be passed between processes. writeToParcel and the Parcel constructor share one field order:
 * two strings, then a single byte for the flag.
 */
package com.samsung.android.companionservice.aidl.notifications.attribute

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionservice.aidl.notifications.emptyIfNull

class SubChannel(
    var virtualName: String = "",
    var realPackageName: String = "",
    var isAllowed: Boolean = true,
) : Parcelable {

    /**
     * Reads in the exact order writeToParcel writes; the flag byte is true only when above zero,
     * so the 1 written for true reads back as true and 0 as false.
     */
    constructor(parcel: Parcel) : this() {
        virtualName = emptyIfNull(parcel.readString())
        realPackageName = emptyIfNull(parcel.readString())
        isAllowed = parcel.readByte() > 0
    }

    override fun toString(): String {
        return ("name:" + virtualName + " | realP:" + realPackageName + " | isAllowed:" + isAllowed)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(virtualName)
        parcel.writeString(realPackageName)
        parcel.writeByte(if (isAllowed) 1.toByte() else 0.toByte())
    }

    companion object CREATOR : Parcelable.Creator<SubChannel> {
        override fun createFromParcel(parcel: Parcel): SubChannel {
            return SubChannel(parcel)
        }

        override fun newArray(size: Int): Array<SubChannel?> {
            return arrayOfNulls(size)
        }
    }

}
