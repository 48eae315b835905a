/*
 * Wraps a tile notation status message: a message id, a type code and optional TileNotationData.
 * Construction from a parcel mirrors writeToParcel's order, and CREATOR delegates to that
 * constructor.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable

class TilesNotationStatus(val msgId: String, val msgType: Int, val data: TileNotationData?) : Parcelable {

    /**
     * msgId is read with a non-null assertion, so a parcel holding a null string there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(AddableTilesData::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeInt(msgType)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TilesNotationStatus> {
        override fun createFromParcel(parcel: Parcel): TilesNotationStatus {
            return TilesNotationStatus(parcel)
        }

        override fun newArray(size: Int): Array<TilesNotationStatus?> {
            return arrayOfNulls(size)
        }
    }
}
