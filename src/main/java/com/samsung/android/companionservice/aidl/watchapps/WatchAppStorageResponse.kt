/*
 * Returns storage figures for watch apps. It holds a message id and type, result and reason codes,
 * then an array of WatchAppStorageItem entries written with writeTypedArray.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppStorageResponse(val msgId: String, val msgType: Int, val result: Int, val reason: Int, val data: Array<WatchAppStorageItem>?) : Parcelable {
    /**
     * createTypedArray builds each entry through the item CREATOR. A null data array is written as
     * length -1 and comes back null, while an empty array comes back empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createTypedArray(WatchAppStorageItem.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeInt(result)
        parcel.writeInt(reason)
        parcel.writeTypedArray(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppStorageResponse> {
        override fun createFromParcel(parcel: Parcel): WatchAppStorageResponse {
            return WatchAppStorageResponse(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppStorageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
