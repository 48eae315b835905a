/*
 * Holds the apps-screen settings, a featured-apps switch and a view type, parceled as one byte
 * followed by one int.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class AppsScreenSettingsInfo(val featuredApps: Boolean,val viewType: Int)  : Parcelable {
    /**
     * Any nonzero byte reads as true: the 1 from writeToParcel gives true, 0 gives false, and a
     * stray 2 would also give true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte()!=0.toByte(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (featuredApps) 1 else 0)
        parcel.writeInt(viewType)
    }

    companion object CREATOR : Parcelable.Creator<AppsScreenSettingsInfo> {
        override fun createFromParcel(parcel: Parcel): AppsScreenSettingsInfo {
            return AppsScreenSettingsInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppsScreenSettingsInfo?> {
            return arrayOfNulls(size)
        }
    }

}
