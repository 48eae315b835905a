/*
 * Parcels a single flag that tells whether a new dot should be shown. The flag is stored as one
 * byte, which the Parcel constructor turns back into a Boolean.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable

class TileNotationData @JvmOverloads
                             /**
                              * JvmOverloads adds a no-argument constructor for Java callers, and
                              * that constructor sets the flag to false.
                              */
                             constructor(private val ShowNewDot: Boolean = false) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (ShowNewDot) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TileNotationData> {
        override fun createFromParcel(parcel: Parcel): TileNotationData {
            return TileNotationData(parcel)
        }

        override fun newArray(size: Int): Array<TileNotationData?> {
            return arrayOfNulls(size)
        }
    }

    fun getShowNewDot() = ShowNewDot
}
