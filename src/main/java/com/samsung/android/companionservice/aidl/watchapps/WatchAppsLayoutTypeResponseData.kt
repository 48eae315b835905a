/*
 * Holds one integer layout type as the payload of WatchAppsLayoutTypeResponse; it is sent and read
 * back as a single int.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppsLayoutTypeResponseData (val layoutType: Int) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(layoutType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up to unparcel this type.
     */
    companion object CREATOR : Parcelable.Creator<WatchAppsLayoutTypeResponseData> {
        override fun createFromParcel(parcel: Parcel): WatchAppsLayoutTypeResponseData {
            return WatchAppsLayoutTypeResponseData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppsLayoutTypeResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
