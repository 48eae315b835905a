/*
 * Carries one tile's restore record across a Binder boundary: an id, two nullable strings and
 * optional V2 vendor metadata. The writer and CREATOR must mirror each other field for field,
 * since the parcel is read strictly in write order.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable

data class TileRestoreData(
    val id: Int,
    val packageName: String?,
    val className: String?,
    val vendorMetadata: TileRestoreVendorMetaDataV2?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(packageName)
            writeString(className)
            // A 0/1 presence flag goes first, so the reader builds metadata only after a 1; null
            // metadata adds just one int.
            if (vendorMetadata == null) {
                writeInt(0)
            } else {
                writeInt(1)
                vendorMetadata.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TileRestoreData> {
        override fun createFromParcel(parcel: Parcel): TileRestoreData {
            return TileRestoreData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else TileRestoreVendorMetaDataV2.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TileRestoreData?> = arrayOfNulls(size)
    }
}
