/*
 * Parcels a versioned list of tile restore records. The array goes out as a presence flag, a
 * count, then each TileRestoreData written in place, and CREATOR reads them back in exactly that
 * order.
 */
package com.samsung.android.companionservice.aidl.tile

import android.os.Parcel
import android.os.Parcelable

import java.util.Arrays

data class TilesRestorationData(
    val tileRestoreVersion: Int,
    val data: Array<TileRestoreData>?
) : Parcelable {

    // The array is compared and hashed by its content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TilesRestorationData

        if (tileRestoreVersion != other.tileRestoreVersion) return false
        if (!Arrays.equals(data, other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tileRestoreVersion
        // Null data hashes as 0, and 31 folds in the version; for example, version 2 with null
        // data gives 62.
        result = 31 * result + (data?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(tileRestoreVersion)
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val length = data.size
                writeInt(length)
                // Each element is written without its own class name or flag, so every element
                // must be non-null and the reader must know it is a TileRestoreData.
                for (i in 0 until length)
                    data[i].writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TilesRestorationData> {
        override fun createFromParcel(parcel: Parcel): TilesRestorationData {
            val tileRestoreVersion = parcel.readInt()
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                val length = parcel.readInt()
                // The count read just before sizes the array, and each slot consumes one record
                // from the parcel in order.
                Array(length) {
                    TileRestoreData.CREATOR.createFromParcel(parcel)
                }
            }
            return TilesRestorationData(tileRestoreVersion, data)
        }

        override fun newArray(size: Int): Array<TilesRestorationData?> = arrayOfNulls(size)
    }
}
