/*
 * Parcels an install response with a message id, a type, result and reason codes and an optional
 * WatchAppInstallResponseData payload. It has the same layout as the icons response: a string,
 * three ints, then the nested parcelable. The parcel constructor reads them back in that order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppInstallResponse(
    val msgId: String,
    val msgType: Int,
    val result: Int,
    val reason: Int,
    val data: WatchAppInstallResponseData?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(WatchAppInstallResponseData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(msgId)
        writeInt(msgType)
        writeInt(result)
        writeInt(reason)
        // Written last to match the constructor, which reads the payload after the three ints.
        writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppInstallResponse> {
        override fun createFromParcel(parcel: Parcel): WatchAppInstallResponse {
            return WatchAppInstallResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppInstallResponse?> {
            return arrayOfNulls(size)
        }
    }
}
