/*
 * Parcels a request made of two strings, an action and a package id, writing and reading them in
 * the same order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppInfoRequest(
    val action: String,
    val package_id: String
    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    /**
     * Order matters: the constructor reads action first, then package_id, so swapping these writes
     * would swap the fields on the receiver.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(action)
        writeString(package_id)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<WatchAppInfoRequest> {
        override fun createFromParcel(parcel: Parcel): WatchAppInfoRequest {
            return WatchAppInfoRequest(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppInfoRequest?> {
            return arrayOfNulls(size)
        }
    }
}
