/*
 * Carries a flag and an optional array of tile entries across a Parcel. writeToParcel writes them,
 * and the Parcel constructor that CREATOR calls reads them back. The read order, one byte and then
 * a typed array, must match the write order exactly, or every later value is misread.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable

class AddableTilesData(
                                private val NewAddableTileAdded: Boolean = false,
                                private val NewAddableTileList: Array<NewAddablieTileInfoList>?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArray(NewAddablieTileInfoList.CREATOR)) {
    }

    fun readFromParcel(reply: Parcel) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (NewAddableTileAdded) 1 else 0)
        parcel.writeTypedArray(NewAddableTileList, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddableTilesData> {
        override fun createFromParcel(parcel: Parcel): AddableTilesData {
            return AddableTilesData(parcel)
        }

        override fun newArray(size: Int): Array<AddableTilesData?> {
            return arrayOfNulls(size)
        }
    }

    val newAddableTileList get() = NewAddableTileList

    fun getNewAddableTileAdded() = NewAddableTileAdded
}
