/*
 * Carries a reply to an order request: a message id, a type, integer result and reason codes, and
 * an optional payload listing order items. writeToParcel and the Parcel constructor share one
 * field order, a string, then three ints, then the nested object, so both must change together.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsOrderResponse(
        val msgId: String,
        val msgType: Int,
        val result: Int,
        val reason: Int,
        val data: WatchAppsOrderResponseData?)
    : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable<WatchAppsOrderResponseData>(WatchAppsOrderResponseData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
        // A null data is written as a null marker and read back as null, giving a reply without
        // items.
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsOrderResponse> {
        override fun createFromParcel(parcel: Parcel): WatchAppsOrderResponse {
            return WatchAppsOrderResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
