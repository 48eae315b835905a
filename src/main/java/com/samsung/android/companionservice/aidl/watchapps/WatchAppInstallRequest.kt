/*
 * Parcels an install request: a message id, a message type and an optional
 * WatchAppInstallRequestData payload. Fields are written as a string, an int, then a nested
 * parcelable, and the parcel constructor reads them back in that order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppInstallRequest(
    val msgId: String,
    val msgType: Int,
    val data: WatchAppInstallRequestData?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readParcelable(WatchAppInstallRequestData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(msgId)
        writeInt(msgType)
        writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppInstallRequest> {
        override fun createFromParcel(parcel: Parcel): WatchAppInstallRequest {
            return WatchAppInstallRequest(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppInstallRequest?> {
            return arrayOfNulls(size)
        }
    }
}
