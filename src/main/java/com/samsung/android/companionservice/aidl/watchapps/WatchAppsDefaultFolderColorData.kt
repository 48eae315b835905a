/*
 * Pairs a folder color with an index and parcels them as two ints. Arrays of these items make up
 * the folderColorSet of WatchAppsDefaultFolderColorMessageData.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsDefaultFolderColorData(
    val folderColor: Int,
    val index: Int
) : Parcelable {
    /**
     * Both fields are ints, so reversing the read or write order would swap color and index
     * without any error. The order here must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(folderColor)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsDefaultFolderColorData> {
        override fun createFromParcel(parcel: Parcel): WatchAppsDefaultFolderColorData {
            return WatchAppsDefaultFolderColorData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsDefaultFolderColorData?> {
            return arrayOfNulls(size)
        }
    }
}
