/*
 * Packs a history entry into a Parcelable: an integer type, a long value and a pending reason
 * string. The parcel constructor overwrites the defaults through readFromParcel, which reads int,
 * long and string in the same order that writeToParcel writes them.
 */
package com.samsung.android.companionservice.aidl.notifications.attribute

import android.os.Parcel
import android.os.Parcelable

import com.samsung.android.companionservice.aidl.notifications.emptyIfNull

/**
 * Built without arguments, as newArray does for each slot, an instance has type -1, value 0 and an
 * empty reason.
 */
class HistoryData(
    var type: Int = -1,
    var value: Long = 0,
    var pendingReason: String = "",
) : Parcelable {

    private constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    private fun readFromParcel(inParcel: Parcel) {
        type = inParcel.readInt()
        value = inParcel.readLong()
        pendingReason = inParcel.readString().emptyIfNull()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "{type: $type, value: $value, pendingReason: $pendingReason}"
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeInt(type)
        outParcel.writeLong(value)
        outParcel.writeString(pendingReason)
    }

    companion object CREATOR : Parcelable.Creator<HistoryData> {
        override fun createFromParcel(parcel: Parcel): HistoryData {
            return HistoryData(parcel)
        }

        override fun newArray(size: Int): Array<HistoryData> {
            return Array(size) { HistoryData() }
        }
    }
}
