/*
 * Parcels a tile's page placement: page id and title, row and column, and a default-title flag.
 * Fields are written and read in the same order, so adding or reordering one must change both
 * sides.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable

data class TileRestoreVendorMetaData(
    val pageId: Int,
    val pageTitle: String,
    val positionRow: Int,
    val positionColumn: Int,
    val isDefTitle: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(pageId)
            writeString(pageTitle)
            writeInt(positionRow)
            writeInt(positionColumn)
            // The flag travels as an int, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            writeInt(if (isDefTitle) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TileRestoreVendorMetaData> {
        override fun createFromParcel(parcel: Parcel): TileRestoreVendorMetaData {
            return TileRestoreVendorMetaData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TileRestoreVendorMetaData?> = arrayOfNulls(size)
    }
}
