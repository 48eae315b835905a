/*
 * Models a memory report holding a total, an available amount and a per-app list. Gson maps it by
 * the @SerializedName keys. In a Parcel it is two longs followed by a typed list of
 * MemoryWatchApp, read back in the same order.
 */
package com.samsung.android.companionservice.aidl.watchdevicecare.memory.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MemoryUsage(
    @SerializedName("total_mem")
    var memTotal : Long,

    @SerializedName("available")
    var memAvailable : Long,

    @SerializedName("memoryApps")
    var memoryApp : ArrayList<MemoryWatchApp>

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.createTypedArrayList(MemoryWatchApp.CREATOR) ?: ArrayList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(memTotal)
        parcel.writeLong(memAvailable)
        // Writes the list size, then each element through MemoryWatchApp.writeToParcel, matching
        // createTypedArrayList on read.
        parcel.writeTypedList(memoryApp)
    }

    companion object CREATOR : Parcelable.Creator<MemoryUsage> {
        override fun createFromParcel(parcel: Parcel): MemoryUsage {
            return MemoryUsage(parcel)
        }

        override fun newArray(size: Int): Array<MemoryUsage?> {
            return arrayOfNulls(size)
        }
    }

}
