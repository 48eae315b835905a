/*
 * Wraps an optional array of WatchAppIcon values so the whole list crosses a parcel in one write
 * and one read, using the typed-array calls with WatchAppIcon.CREATOR.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchAppIconsResponseData(
    val icons: Array<WatchAppIcon>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArray(WatchAppIcon.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null icons array is written as length -1, which createTypedArray turns back into null.
        parcel.writeTypedArray(icons, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchAppIconsResponseData> {
        override fun createFromParcel(parcel: Parcel): WatchAppIconsResponseData {
            return WatchAppIconsResponseData(parcel)
        }

        override fun newArray(size: Int): Array<WatchAppIconsResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
