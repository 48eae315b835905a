/*
 * Packs a message id, an integer message type and an optional order-change payload into a Parcel.
 * The array of order items inside travels as a nested Parcelable and is restored through CREATOR
 * and the Parcel constructor.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsOrderRequest(val msgId: String, val msgType: Int, val data: WatchAppsOrderChangedRequestData?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readParcelable(WatchAppsOrderChangedRequestData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        // The nested payload is written together with its class name, so readParcelable can pick
        // the matching CREATOR.
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsOrderRequest> {
        override fun createFromParcel(parcel: Parcel): WatchAppsOrderRequest {
            return WatchAppsOrderRequest(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsOrderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
