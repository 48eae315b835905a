/*
 * Bundles the ordered WatchFolderAppsOrderItem array with an apps screen version and optional
 * AppsScreenSettingsInfo for parcelling, with settings defaulting to null when omitted. The three
 * fields are written and read in the same order.
 */
package com.samsung.android.companionservice.aidl.watchapps

import android.os.Parcel
import android.os.Parcelable

class WatchFolderAppsOrderResponseData(val apps: Array<WatchFolderAppsOrderItem>?, val appsScreenVersion: Int, val settings: AppsScreenSettingsInfo? = null) :
        Parcelable {

    /**
     * Unlike the items of WatchFolderAppsOrderItem, a null apps array is accepted here and comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArray(WatchFolderAppsOrderItem.CREATOR),
            parcel.readInt(),
            parcel.readParcelable(AppsScreenSettingsInfo::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedArray(apps, flags)
        parcel.writeInt(appsScreenVersion)
        // Written after appsScreenVersion to match the constructor's read order, and a null
        // settings stays null.
        parcel.writeParcelable(settings, flags)
    }

    companion object CREATOR : Parcelable.Creator<WatchFolderAppsOrderResponseData> {
        override fun createFromParcel(parcel: Parcel): WatchFolderAppsOrderResponseData {
            return WatchFolderAppsOrderResponseData(parcel)
        }

        override fun newArray(size: Int): Array<WatchFolderAppsOrderResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
