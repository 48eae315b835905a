/*
 * Parcels a tile's page placement like the first metadata form, adding a nullable pCat string at
 * the end. The writer and CREATOR share one fixed order; pT must come back non-null, since the
 * reader asserts it, while pCat may be null.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable

data class TileRestoreVendorMetaDataV2(
    val pId: Int,
    val pT: String,
    val pR: Int,
    val pC: Int,
    val iDT: Boolean,
    var pCat: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(pId)
            writeString(pT)
            writeInt(pR)
            writeInt(pC)
            writeInt(if (iDT) 1 else 0)
            // pCat is last, so the first five fields keep the same layout as
            // TileRestoreVendorMetaData.
            writeString(pCat)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TileRestoreVendorMetaDataV2> {
        override fun createFromParcel(parcel: Parcel): TileRestoreVendorMetaDataV2 {
            return TileRestoreVendorMetaDataV2(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TileRestoreVendorMetaDataV2?> = arrayOfNulls(size)
    }
}
