/*
 * Holds one integer layout type as the Parcelable payload of WatchAppsLayoutTypeRequest; it is
 * written and read as a single int, so any Int value passes through unchanged.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsLayoutTypeRequestData(val layoutType: Int) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(layoutType)
    }

    /**
     * Zero means the Parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppsLayoutTypeRequestData> {
        override fun createFromParcel(parcel: Parcel): WatchAppsLayoutTypeRequestData {
            return WatchAppsLayoutTypeRequestData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsLayoutTypeRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
