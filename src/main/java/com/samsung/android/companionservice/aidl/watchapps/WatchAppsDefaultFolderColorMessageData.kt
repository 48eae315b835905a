/*
 * Bundles a default folder color with an optional array of per-index color entries and parcels
 * both, the int first and then the typed array.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsDefaultFolderColorMessageData(
    val defaultFolderColor: Int,
    val folderColorSet: Array<WatchAppsDefaultFolderColorData>?
) : Parcelable {
    /**
     * createTypedArray reads the length that writeTypedArray wrote and builds each element through
     * the WatchAppsDefaultFolderColorData companion CREATOR. A null array written on the other
     * side comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArray(WatchAppsDefaultFolderColorData)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(defaultFolderColor)
        parcel.writeTypedArray(folderColorSet, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsDefaultFolderColorMessageData> {
        override fun createFromParcel(parcel: Parcel): WatchAppsDefaultFolderColorMessageData {
            return WatchAppsDefaultFolderColorMessageData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsDefaultFolderColorMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
