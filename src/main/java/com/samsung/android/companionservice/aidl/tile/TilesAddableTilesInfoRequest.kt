/*
 * Wraps a request message for addable tiles: a message id, a type code and optional
 * AddableTilesData. The secondary constructor reads the parcel in the same order writeToParcel
 * writes it, and CREATOR simply delegates to that constructor.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable

class TilesAddableTilesInfoRequest(val msgId: String, val msgType: Int, val data: AddableTilesData?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(AddableTilesData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        // writeParcelable also handles a null data value, which readParcelable gives back as null.
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TilesAddableTilesInfoRequest> {
        override fun createFromParcel(parcel: Parcel): TilesAddableTilesInfoRequest {
            return TilesAddableTilesInfoRequest(parcel)
        }

        override fun newArray(size: Int): Array<TilesAddableTilesInfoRequest?> {
            return arrayOfNulls(size)
        }
    }
}
