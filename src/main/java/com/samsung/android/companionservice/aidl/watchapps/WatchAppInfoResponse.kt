/*
 * Parcels per-package figures for memory, battery, storage and background activity, alongside an
 * action and a package id. The constructor reads the six fields in the order writeToParcel writes
 * them: two strings, a long, an int, a long, an int.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppInfoResponse(
    val action: String?,
    val package_id: String?,
    val memory_info: Long?,
    val battery_info: Int?,
    val storage_info: Long?,
    val background_activity_info: Int?

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt()
    ) {
    }

    // Always writes every field so the layout matches the parcel constructor
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        writeString(action)
        writeString(package_id)
        // A null number is written as zero, so the receiver gets 0 rather than null and cannot
        // tell the two apart; for example memory_info = null arrives as 0L.
        parcel.writeLong(memory_info ?: 0L)
        parcel.writeInt(battery_info ?: 0)
        parcel.writeLong(storage_info ?: 0L)
        parcel.writeInt(background_activity_info ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppInfoResponse> {
        override fun createFromParcel(parcel: Parcel): WatchAppInfoResponse {
            return WatchAppInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
