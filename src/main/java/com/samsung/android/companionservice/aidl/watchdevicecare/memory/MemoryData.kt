/*
 * Carries five memory figures across a Parcel as consecutive longs with no names or tags. The
 * Parcel constructor and writeToParcel must therefore list the fields in the same order.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.memory

import android.os.Parcel
import android.os.Parcelable

class MemoryData(
    var memHWTotal: Long,
    var memAvailable: Long,
    var memUsedTotal: Long,
    var memCleaned: Long,
    var memoryReserve: Long,
) : Parcelable {

    /**
     * Reads hardware total, available, used total, cleaned, then reserve; swapping any two reads
     * silently swaps those values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(memHWTotal)
        parcel.writeLong(memAvailable)
        parcel.writeLong(memUsedTotal)
        parcel.writeLong(memCleaned)
        parcel.writeLong(memoryReserve)
    }

    /**
     * The companion is named CREATOR so the Parcelable framework finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<MemoryData> {
        override fun createFromParcel(parcel: Parcel): MemoryData {
            return MemoryData(parcel)
        }

        override fun newArray(size: Int): Array<MemoryData?> {
            return arrayOfNulls(size)
        }
    }

}
