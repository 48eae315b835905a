/*
 * Carries a response with an id, a type, result and reason codes and an optional icon payload
 * between processes as a Parcelable. writeToParcel and the parcel constructor must handle the
 * fields in the same order, and the CREATOR companion rebuilds instances on the receiving side.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppIconsResponse(
    val msgId: String,
    val msgType: Int,
    val result: Int,
    val reason: Int,
    val data: WatchAppIconsResponseData?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(WatchAppIconsResponseData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
        // A null payload is written as a null marker, and the constructor's readParcelable reads
        // it back as null.
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppIconsResponse> {
        override fun createFromParcel(parcel: Parcel): WatchAppIconsResponse {
            return WatchAppIconsResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppIconsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
